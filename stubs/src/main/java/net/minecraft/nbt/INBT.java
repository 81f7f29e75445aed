// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.INBT, written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface INBT {
    // getId: 1 byte, 3 int, 4 long, 5 float, 8 string, 10 compound, 11 int array
    byte func_74732_a();

    // copy
    INBT func_74737_b();

    // write the payload
    void func_74734_a(DataOutput out) throws IOException;

    // getString: the value as text (strings unquoted)
    default String func_150285_a_() {
        return toString();
    }
}
