// Stand-in for Minecraft 1.16.5: net.minecraft.network.IPacket, written from the mod's callers.
package net.minecraft.network;

/** A packet: written to and read from a PacketBuffer, then handled by a handler of type T. */
public interface IPacket<T> {
    /** Writes the packet's fields to the buffer. */
    default void func_148840_b(PacketBuffer buf) {
    }
}
