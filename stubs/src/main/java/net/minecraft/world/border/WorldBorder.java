// Stand-in for Minecraft 1.16.5: net.minecraft.world.border.WorldBorder, written from the mod's callers.
package net.minecraft.world.border;

public class WorldBorder {
}
