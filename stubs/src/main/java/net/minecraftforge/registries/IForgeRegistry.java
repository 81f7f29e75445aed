// Stand-in for Forge 36: net.minecraftforge.registries.IForgeRegistry, written from the mod's callers.
package net.minecraftforge.registries;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {
}
