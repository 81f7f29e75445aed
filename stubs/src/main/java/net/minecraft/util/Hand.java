// Stand-in for Minecraft 1.16.5: net.minecraft.util.Hand, written from the mod's callers.
package net.minecraft.util;

public enum Hand {
    MAIN_HAND,
    OFF_HAND;
}
