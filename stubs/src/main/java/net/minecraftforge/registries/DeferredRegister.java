// Stand-in for Forge 36: net.minecraftforge.registries.DeferredRegister, written from the mod's callers.
package net.minecraftforge.registries;

public class DeferredRegister<T extends IForgeRegistryEntry<T>> {
}
