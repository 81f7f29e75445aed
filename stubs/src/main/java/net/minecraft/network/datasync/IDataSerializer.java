// Stand-in for Minecraft 1.16.5: net.minecraft.network.datasync.IDataSerializer, written from the mod's callers.
package net.minecraft.network.datasync;

public interface IDataSerializer<T> {
}
