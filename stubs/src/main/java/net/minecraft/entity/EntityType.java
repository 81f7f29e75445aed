// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntityType, written from the mod's callers.
package net.minecraft.entity;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static class Builder<T extends Entity> {
    }
    public interface IFactory<T extends Entity> {
    }
}
