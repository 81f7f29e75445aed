// Stand-in for Minecraft 1.16.5: net.minecraft.client.audio.TickableSound, written from the mod's callers.
package net.minecraft.client.audio;

public abstract class TickableSound extends LocatableSound implements ITickableSound {
}
