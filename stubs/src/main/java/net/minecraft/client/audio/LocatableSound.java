// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.LocatableSound, written from the mod's callers.
package net.minecraft.client.audio;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class LocatableSound implements ISound {
    @Nullable
    protected final SoundEvent soundEvent;
    protected final SoundCategory category;
    protected final ResourceLocation field_147664_a; // positionedSoundLocation
    protected float field_147662_b = 1.0F; // volume
    protected float field_147663_c = 1.0F; // pitch
    protected double field_147660_d;       // x
    protected double field_147661_e;       // y
    protected double field_147658_f;       // z
    protected boolean field_147659_g;      // repeat
    protected int field_147665_h;          // repeatDelay
    protected ISound.AttenuationType field_147666_i = ISound.AttenuationType.LINEAR; // attenuationType
    protected boolean field_204201_l;      // priority
    protected boolean field_217862_m;      // global

    protected LocatableSound(SoundEvent sound, SoundCategory category) {
        this.soundEvent = sound;
        this.category = category;
        this.field_147664_a = sound.func_187503_a();
    }

    protected LocatableSound(ResourceLocation location, SoundCategory category) {
        this.soundEvent = null;
        this.category = category;
        this.field_147664_a = location;
    }

    // stand-in: the SoundEvent it was made from (null when made from a location)
    @Nullable
    public SoundEvent getSoundEvent() {
        return soundEvent;
    }

    @Override
    public ResourceLocation func_147650_b() {
        return field_147664_a;
    }

    @Override
    public SoundCategory func_184365_d() {
        return category;
    }

    @Override
    public boolean func_147657_c() {
        return field_147659_g;
    }

    @Override
    public int func_147652_d() {
        return field_147665_h;
    }

    @Override
    public float func_147653_e() {
        return field_147662_b;
    }

    @Override
    public float func_147655_f() {
        return field_147663_c;
    }

    @Override
    public double func_147649_g() {
        return field_147660_d;
    }

    @Override
    public double func_147654_h() {
        return field_147661_e;
    }

    @Override
    public double func_147651_i() {
        return field_147658_f;
    }

    @Override
    public ISound.AttenuationType func_147656_j() {
        return field_147666_i;
    }

    @Override
    public boolean func_217861_m() {
        return field_217862_m;
    }

    // stand-in: whether it was marked priority
    public boolean isPriority() {
        return field_204201_l;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + field_147664_a + " " + category + " vol=" + field_147662_b + " pitch=" + field_147663_c
                + " at (" + field_147660_d + ", " + field_147661_e + ", " + field_147658_f + ")" + (field_147659_g ? " repeat" : "") + "]";
    }
}
