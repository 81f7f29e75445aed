// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.ByteNBT, a byte tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteNBT extends NumberNBT {
    private final byte data;

    private ByteNBT(byte data) {
        this.data = data;
    }

    /**
     * Minecraft caches every byte value; this stub allocates on each call.
     */
    public static ByteNBT valueOf(byte data) {
        return new ByteNBT(data);
    }

    @Override
    public Number getAsNumber() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }

    @Override
    public void func_74734_a(DataOutput out) throws IOException {
        out.writeByte(data);
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
