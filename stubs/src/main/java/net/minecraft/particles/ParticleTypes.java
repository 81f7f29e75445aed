// Stand-in for Minecraft 1.16.5: net.minecraft.particles.ParticleTypes, written from the mod's callers.
package net.minecraft.particles;

public class ParticleTypes {
    public static final BasicParticleType field_197590_A = new BasicParticleType("minecraft:instant_effect");
    public static final BasicParticleType field_197601_L = new BasicParticleType("minecraft:smoke");
    public static final BasicParticleType field_239813_am_ = new BasicParticleType("minecraft:white_ash");
    // stand-in: used by the world's explosions
    public static final BasicParticleType field_197627_t = new BasicParticleType("minecraft:explosion");
}
