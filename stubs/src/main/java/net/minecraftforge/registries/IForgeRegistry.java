// Stand-in for Forge 36: net.minecraftforge.registries.IForgeRegistry, written from the mod's callers.
package net.minecraftforge.registries;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {

    Class<V> getRegistrySuperType();

    // The entry must carry its registry name.
    void register(V value);

    boolean containsKey(ResourceLocation key);

    // The entry under key; a defaulted registry (blocks, items: minecraft:air) answers its default for an unknown key.
    @Nullable
    V getValue(ResourceLocation key);

    Set<ResourceLocation> getKeys();
}
