// Stand-in for Minecraft 1.16.5: net.minecraft.util.SoundCategory, written from the mod's callers.
package net.minecraft.util;

public enum SoundCategory {
    RECORDS,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
