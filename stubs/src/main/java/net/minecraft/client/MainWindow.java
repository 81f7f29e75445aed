// Stand-in for Minecraft 1.16.5: net.minecraft.client.MainWindow, written from the mod's callers.
package net.minecraft.client;

public final class MainWindow {
}
