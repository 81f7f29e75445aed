// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.ITickableSound, written from the mod's callers.
package net.minecraft.client.audio;

public interface ITickableSound extends ISound {
    // isDonePlaying
    boolean func_147667_k();

    // tick, once per client tick while playing
    void func_73660_a();
}
