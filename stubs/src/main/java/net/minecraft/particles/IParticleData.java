// Stand-in for Minecraft 1.16.5: net.minecraft.particles.IParticleData, written from the mod's callers.
package net.minecraft.particles;

public interface IParticleData {
}
