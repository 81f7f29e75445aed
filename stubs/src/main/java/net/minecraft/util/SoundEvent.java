// Stand-in for Minecraft 1.16.5: net.minecraft.util.SoundEvent, written from the mod's callers.
package net.minecraft.util;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class SoundEvent extends ForgeRegistryEntry<SoundEvent> {
}
