// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.ISound, written from the mod's callers.
package net.minecraft.client.audio;

public interface ISound {
}
