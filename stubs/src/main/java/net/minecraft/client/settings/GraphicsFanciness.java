// Stand-in for Minecraft 1.16.5: net.minecraft.client.settings.GraphicsFanciness, written from the mod's callers.
package net.minecraft.client.settings;

public enum GraphicsFanciness {
    FAST,
    FANCY
}
