// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.FloatNBT, a float tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatNBT extends NumberNBT {
    private final float data;

    private FloatNBT(float data) {
        this.data = data;
    }

    /**
     * Minecraft reuses one ZERO instance for 0; this stub always allocates.
     */
    public static FloatNBT valueOf(float data) {
        return new FloatNBT(data);
    }

    @Override
    public Number getAsNumber() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        out.writeFloat(data);
    }

    @Override
    public String toString() {
        return data + "f";
    }
}
