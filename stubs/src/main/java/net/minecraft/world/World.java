// Stand-in for Minecraft 1.16.5: net.minecraft.world.World, written from the mod's callers.
package net.minecraft.world;

public abstract class World implements IWorld {
}
