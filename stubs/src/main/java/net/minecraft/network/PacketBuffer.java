// Stand-in for Minecraft 1.16.5: net.minecraft.network.PacketBuffer, written from the mod's callers.
package net.minecraft.network;

public class PacketBuffer extends io.netty.buffer.UnpooledHeapByteBuf {
    public PacketBuffer() {
        super(io.netty.buffer.UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }
}
