// Stand-in for Minecraft 1.16.5: net.minecraft.client.gui.AbstractGui, written from the mod's callers.
package net.minecraft.client.gui;

public abstract class AbstractGui {
}
