// Stand-in for Minecraft 1.16.5: net.minecraft.network.IPacket, written from the mod's callers.
package net.minecraft.network;

public interface IPacket<T> {
}
