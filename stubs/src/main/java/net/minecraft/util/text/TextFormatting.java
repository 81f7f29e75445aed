// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.TextFormatting, written from the mod's callers.
package net.minecraft.util.text;

public enum TextFormatting {
    ;
}
