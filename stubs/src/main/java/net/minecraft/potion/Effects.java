// Stand-in for Minecraft 1.16.5: net.minecraft.potion.Effects, written from the mod's callers.
package net.minecraft.potion;

public class Effects {
    public static final Effect field_76424_c = new Effect(EffectType.BENEFICIAL, 8171462).named("speed");
    public static final Effect field_76421_d = new Effect(EffectType.HARMFUL, 5926017).named("slowness");
    public static final Effect field_76431_k = new Effect(EffectType.HARMFUL, 5578058).named("nausea");
    public static final Effect field_76440_q = new Effect(EffectType.HARMFUL, 2039587).named("blindness");
    public static final Effect field_76439_r = new Effect(EffectType.BENEFICIAL, 2039713).named("night_vision");
}
