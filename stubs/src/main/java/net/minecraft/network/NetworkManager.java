// Stand-in for Minecraft 1.16.5: net.minecraft.network.NetworkManager, written from the mod's callers.
package net.minecraft.network;

/** A connection end. There is no socket here: a sent packet is encoded as for the wire, then dropped. */
public class NetworkManager {
    public void func_179290_a(IPacket<?> packet) {
        packet.func_148840_b(new PacketBuffer());
    }
}
