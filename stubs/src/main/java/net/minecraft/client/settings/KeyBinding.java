// Stand-in for Minecraft 1.16.5: net.minecraft.client.settings.KeyBinding, written from the mod's callers.
package net.minecraft.client.settings;

public class KeyBinding {
}
