// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.ISound, written from the mod's callers.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public interface ISound {
    // getSoundLocation
    ResourceLocation func_147650_b();

    // canRepeat
    boolean func_147657_c();

    // getVolume
    float func_147653_e();

    // getX / getZ
    double func_147649_g();

    double func_147651_i();
}
