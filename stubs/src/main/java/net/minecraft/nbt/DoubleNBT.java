// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.DoubleNBT, a double tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleNBT extends NumberNBT {
    private final double data;

    private DoubleNBT(double data) {
        this.data = data;
    }

    public static DoubleNBT valueOf(double data) {
        return new DoubleNBT(data);
    }

    @Override
    public Number getAsNumber() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        out.writeDouble(data);
    }

    @Override
    public String toString() {
        return data + "d";
    }
}
