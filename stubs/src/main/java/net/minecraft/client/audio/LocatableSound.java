// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.LocatableSound, written from the mod's callers.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class LocatableSound implements ISound {
    protected final SoundCategory category;
    protected final ResourceLocation field_147664_a; // positionedSoundLocation
    protected float field_147662_b = 1.0F; // volume
    protected float field_147663_c = 1.0F; // pitch
    protected double field_147660_d;       // x
    protected double field_147661_e;       // y
    protected double field_147658_f;       // z
    protected boolean field_147659_g;      // repeat
    protected int field_147665_h;          // repeatDelay
    protected boolean field_204201_l;      // priority
    protected boolean field_217862_m;      // global

    protected LocatableSound(SoundEvent sound, SoundCategory category) {
        this.category = category;
        this.field_147664_a = sound.func_187503_a();
    }

    @Override
    public ResourceLocation func_147650_b() {
        return field_147664_a;
    }

    @Override
    public boolean func_147657_c() {
        return field_147659_g;
    }

    /**
     * The volume comes back as set, whereas Minecraft multiplies it by the volume of the sound
     * variant picked from resources.
     */
    @Override
    public float func_147653_e() {
        return field_147662_b;
    }

    @Override
    public double func_147649_g() {
        return field_147660_d;
    }

    @Override
    public double func_147651_i() {
        return field_147658_f;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + field_147664_a + " " + category + " vol=" + field_147662_b + " pitch=" + field_147663_c
                + " at (" + field_147660_d + ", " + field_147661_e + ", " + field_147658_f + ")" + (field_147659_g ? " repeat" : "") + "]";
    }
}
