// Stand-in for Minecraft 1.16.5: net.minecraft.util.SoundEvent, written from the mod's callers.
package net.minecraft.util;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class SoundEvent extends ForgeRegistryEntry<SoundEvent> {
    private final ResourceLocation field_187506_b; // name

    public SoundEvent(ResourceLocation name) {
        this.field_187506_b = name;
    }

    // getName
    public ResourceLocation func_187503_a() {
        return field_187506_b;
    }

    @Override
    public String toString() {
        return "SoundEvent{" + field_187506_b + "}";
    }
}
