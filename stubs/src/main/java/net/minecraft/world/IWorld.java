// Stand-in for Minecraft 1.16.5: net.minecraft.world.IWorld, written from the mod's callers.
package net.minecraft.world;

public interface IWorld extends IWorldReader, IWorldWriter {
}
