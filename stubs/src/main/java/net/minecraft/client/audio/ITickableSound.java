// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.ITickableSound, written from the mod's callers.
package net.minecraft.client.audio;

public interface ITickableSound extends ISound {
}
