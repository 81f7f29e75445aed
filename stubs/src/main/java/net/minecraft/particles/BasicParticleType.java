// Stand-in for Minecraft 1.16.5: net.minecraft.particles.BasicParticleType, written from the mod's callers.
package net.minecraft.particles;

public class BasicParticleType implements IParticleData {
    private final String name;

    public BasicParticleType(String name) {
        this.name = name;
    }

    @Override
    public String func_197555_a() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
