// Stand-in for Forge 36: net.minecraftforge.common.MinecraftForge, written from the mod's callers.
package net.minecraftforge.common;

public class MinecraftForge {
}
