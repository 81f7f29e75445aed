// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.LongNBT, a long tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongNBT extends NumberNBT {
    private final long data;

    private LongNBT(long data) {
        this.data = data;
    }

    /**
     * Minecraft caches small values; this stub always allocates anew.
     */
    public static LongNBT valueOf(long data) {
        return new LongNBT(data);
    }

    @Override
    public Number getAsNumber() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 4;
    }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        out.writeLong(data);
    }

    @Override
    public String toString() {
        return data + "L";
    }
}
