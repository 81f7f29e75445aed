// Stand-in for Forge 36: net.minecraftforge.fml.config.ModConfig, written from the mod's callers.
package net.minecraftforge.fml.config;

import com.mojang.datafixers.types.Type;

public class ModConfig {
    public static enum Type {
        ;
    }
}
