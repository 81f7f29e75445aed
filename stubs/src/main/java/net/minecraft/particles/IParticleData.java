// Stand-in for Minecraft 1.16.5: net.minecraft.particles.IParticleData, written from the mod's callers.
package net.minecraft.particles;

public interface IParticleData {
    // getParameters: the particle's name and parameters as text
    String func_197555_a();
}
