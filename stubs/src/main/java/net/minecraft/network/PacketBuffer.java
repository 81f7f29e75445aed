// Stand-in for Minecraft 1.16.5: net.minecraft.network.PacketBuffer, written from the mod's callers.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import net.minecraft.util.math.BlockPos;

// A growable byte buffer with Minecraft's encodings (VarInt, UTF-8 strings, packed block positions).
public class PacketBuffer extends io.netty.buffer.UnpooledHeapByteBuf {
    private static final int MAX_STRING = 32767;

    /**
     * Minecraft's PacketBuffer wraps a ByteBuf passed to its constructor and delegates to it; this
     * stub is itself a heap buffer, starting at 256 bytes.
     */
    public PacketBuffer() {
        super(io.netty.buffer.UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public PacketBuffer writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int readVarInt() {
        int result = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            result |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) {
                throw new IllegalStateException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return result;
    }

    // writeBlockPos: x (26 bits), z (26 bits), y (12 bits) packed into one long
    public PacketBuffer func_179255_a(BlockPos pos) {
        long x = pos.func_177958_n() & ((1L << 26) - 1);
        long y = pos.func_177956_o() & ((1L << 12) - 1);
        long z = pos.func_177952_p() & ((1L << 26) - 1);
        writeLong(x << 38 | z << 12 | y);
        return this;
    }

    // readBlockPos
    public BlockPos func_179259_c() {
        long packed = readLong();
        int x = (int) (packed >> 38);
        int z = (int) (packed << 26 >> 38);
        int y = (int) (packed << 52 >> 52);
        return new BlockPos(x, y, z);
    }

    // writeString (at most 32767 bytes)
    public PacketBuffer func_180714_a(String string) {
        return writeString(string, MAX_STRING);
    }

    public PacketBuffer writeString(String string, int maxLength) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength) {
            // Minecraft throws netty's EncoderException here, not IllegalArgumentException.
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength + ")");
        }
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    // readString (at most 32767 characters)
    public String func_218666_n() {
        return readString(MAX_STRING);
    }

    public String readString(int maxLength) {
        int len = readVarInt();
        if (len > maxLength * 4) {
            // Minecraft throws netty's DecoderException for each of these three checks, not
            // IllegalStateException.
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 4 + ")");
        }
        if (len < 0) {
            throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        }
        byte[] bytes = new byte[len];
        readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }
}
