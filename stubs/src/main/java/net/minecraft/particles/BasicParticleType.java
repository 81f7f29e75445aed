// Stand-in for Minecraft 1.16.5: net.minecraft.particles.BasicParticleType, written from the mod's callers.
package net.minecraft.particles;

public class BasicParticleType implements IParticleData {
    private final String name;
    private final boolean alwaysShow;

    public BasicParticleType(String name, boolean alwaysShow) {
        this.name = name;
        this.alwaysShow = alwaysShow;
    }

    public String getName() {
        return name;
    }

    public boolean getAlwaysShow() {
        return alwaysShow;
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
