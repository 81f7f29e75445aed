// Stand-in for Minecraft 1.16.5: net.minecraft.potion.Effect, written from the mod's callers.
package net.minecraft.potion;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Effect extends ForgeRegistryEntry<Effect> {
}
