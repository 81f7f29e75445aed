// Stand-in for Forge 36: net.minecraftforge.registries.IForgeRegistryEntry, written from the mod's callers.
package net.minecraftforge.registries;

public interface IForgeRegistryEntry<V> {
}
