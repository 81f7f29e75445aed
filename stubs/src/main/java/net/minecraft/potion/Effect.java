// Stand-in for Minecraft 1.16.5: net.minecraft.potion.Effect, written from the mod's callers.
package net.minecraft.potion;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Effect extends ForgeRegistryEntry<Effect> {
    private final EffectType type;
    private final int liquidColor;
    private String name = "effect";

    public Effect(EffectType type, int liquidColor) {
        this.type = type;
        this.liquidColor = liquidColor;
    }

    Effect named(String name) {
        this.name = name;
        return this;
    }

    public EffectType func_220303_e() {
        return type;
    }

    public int func_76401_j() {
        return liquidColor;
    }

    public boolean func_188408_i() {
        return type == EffectType.BENEFICIAL;
    }

    public String func_76393_a() {
        return "effect.minecraft." + name;
    }

    @Override
    public String toString() {
        return name;
    }
}
