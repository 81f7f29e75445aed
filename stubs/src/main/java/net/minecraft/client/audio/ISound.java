// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.ISound, written from the mod's callers.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

public interface ISound {
    // getSoundLocation
    ResourceLocation func_147650_b();

    // getCategory
    SoundCategory func_184365_d();

    // canRepeat
    boolean func_147657_c();

    // getRepeatDelay
    int func_147652_d();

    // getVolume
    float func_147653_e();

    // getPitch
    float func_147655_f();

    // getX / getY / getZ
    double func_147649_g();

    double func_147654_h();

    double func_147651_i();

    // getAttenuationType
    ISound.AttenuationType func_147656_j();

    // isGlobal (position relative to the listener)
    boolean func_217861_m();

    public static enum AttenuationType {
        NONE,
        LINEAR
    }
}
