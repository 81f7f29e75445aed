// Stand-in for Forge 36: net.minecraftforge.registries.ForgeRegistries, written from the mod's callers.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
