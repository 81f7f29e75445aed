// Stand-in for Minecraft 1.16.5: net.minecraft.world.ITickList, written from the mod's callers.
package net.minecraft.world;

public interface ITickList<T> {
}
