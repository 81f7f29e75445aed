// Stand-in for Minecraft 1.16.5: net.minecraft.util.HandSide, written from the mod's callers.
package net.minecraft.util;

public enum HandSide {
    LEFT,
    RIGHT;
}
