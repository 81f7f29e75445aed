// Stand-in for Minecraft 1.16.5: net.minecraft.util.SoundEvents, written from the mod's callers.
package net.minecraft.util;

import net.minecraftforge.registries.ForgeRegistries;

// The vanilla sounds the mod plays; each registers itself under minecraft: when this class initialises.
public class SoundEvents {
    public static final SoundEvent field_187617_cK = register("block.iron_trapdoor.open");
    public static final SoundEvent field_187750_dc = register("block.lever.click");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent e = new SoundEvent(id);
        e.setRegistryName(id);
        ForgeRegistries.SOUND_EVENTS.register(e);
        return e;
    }
}
