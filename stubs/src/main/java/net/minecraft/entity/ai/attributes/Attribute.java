// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.attributes.Attribute, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Attribute extends ForgeRegistryEntry<Attribute> {
}
