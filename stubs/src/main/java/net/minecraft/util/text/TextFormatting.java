// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.TextFormatting, written from the mod's callers.
package net.minecraft.util.text;

public enum TextFormatting {
    GOLD('6'),
    GRAY('7'),
    GREEN('a'),
    RED('c'),
    YELLOW('e'),
    WHITE('f');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
