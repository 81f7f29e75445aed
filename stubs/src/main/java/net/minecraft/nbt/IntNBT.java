// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.IntNBT, a int tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntNBT extends NumberNBT {
    private final int data;

    private IntNBT(int data) {
        this.data = data;
    }

    /**
     * Minecraft caches small values; this stub always allocates.
     */
    public static IntNBT valueOf(int data) {
        return new IntNBT(data);
    }

    @Override
    public Number getAsNumber() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        out.writeInt(data);
    }

    @Override
    public String toString() {
        return data + "";
    }
}
