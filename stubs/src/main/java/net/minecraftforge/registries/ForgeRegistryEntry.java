// Stand-in for Forge 36: net.minecraftforge.registries.ForgeRegistryEntry, written from the mod's callers.
package net.minecraftforge.registries;

public abstract class ForgeRegistryEntry<V extends IForgeRegistryEntry<V>> implements IForgeRegistryEntry<V> {
}
