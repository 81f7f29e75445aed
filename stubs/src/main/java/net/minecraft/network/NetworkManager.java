// Stand-in for Minecraft 1.16.5: net.minecraft.network.NetworkManager, written from the mod's callers.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

/** A connection end. There is no socket here: every sent packet is encoded and kept, so a run can read it. */
public class NetworkManager {
    public final List<IPacket<?>> sentPackets = new ArrayList<>();
    public final List<byte[]> sentBytes = new ArrayList<>();
    private boolean open = true;

    public void func_179290_a(IPacket<?> packet) {
        if (!open) return;
        PacketBuffer buf = new PacketBuffer();
        packet.func_148840_b(buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        sentBytes.add(bytes);
        sentPackets.add(packet);
    }

    public boolean func_150724_d() {
        return open;
    }

    public void close() {
        open = false;
    }
}
