// Stand-in for Minecraft 1.16.5: net.minecraft.particles.RedstoneParticleData, written from the mod's callers.
package net.minecraft.particles;

import java.util.Locale;

public class RedstoneParticleData implements IParticleData {
    private final float red;
    private final float green;
    private final float blue;
    private final float scale; // called alpha in 1.16, used as the dust size

    public RedstoneParticleData(float red, float green, float blue, float scale) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override
    public String func_197555_a() {
        return String.format(Locale.ROOT, "minecraft:dust %.2f %.2f %.2f %.2f", red, green, blue, scale);
    }

    @Override
    public String toString() {
        return func_197555_a();
    }
}
