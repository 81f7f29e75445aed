// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.TextFormatting, written from the mod's callers.
package net.minecraft.util.text;

import java.util.regex.Pattern;
import javax.annotation.Nullable;

public enum TextFormatting {
    BLACK("BLACK", '0', 0x000000),
    DARK_BLUE("DARK_BLUE", '1', 0x0000AA),
    DARK_GREEN("DARK_GREEN", '2', 0x00AA00),
    DARK_AQUA("DARK_AQUA", '3', 0x00AAAA),
    DARK_RED("DARK_RED", '4', 0xAA0000),
    DARK_PURPLE("DARK_PURPLE", '5', 0xAA00AA),
    GOLD("GOLD", '6', 0xFFAA00),
    GRAY("GRAY", '7', 0xAAAAAA),
    DARK_GRAY("DARK_GRAY", '8', 0x555555),
    BLUE("BLUE", '9', 0x5555FF),
    GREEN("GREEN", 'a', 0x55FF55),
    AQUA("AQUA", 'b', 0x55FFFF),
    RED("RED", 'c', 0xFF5555),
    LIGHT_PURPLE("LIGHT_PURPLE", 'd', 0xFF55FF),
    YELLOW("YELLOW", 'e', 0xFFFF55),
    WHITE("WHITE", 'f', 0xFFFFFF),
    OBFUSCATED("OBFUSCATED", 'k', true),
    BOLD("BOLD", 'l', true),
    STRIKETHROUGH("STRIKETHROUGH", 'm', true),
    UNDERLINE("UNDERLINE", 'n', true),
    ITALIC("ITALIC", 'o', true),
    RESET("RESET", 'r', -1);

    private static final Pattern CODES = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    private final String name;
    private final char code;
    private final boolean fancy;
    @Nullable
    private final Integer color;

    TextFormatting(String name, char code, int color) {
        this(name, code, false, color < 0 ? null : color);
    }

    TextFormatting(String name, char code, boolean fancy) {
        this(name, code, fancy, null);
    }

    TextFormatting(String name, char code, boolean fancy, @Nullable Integer color) {
        this.name = name;
        this.code = code;
        this.fancy = fancy;
        this.color = color;
    }

    // the format code character
    public char func_211165_c() {
        return code;
    }

    // isFancyStyling
    public boolean func_96301_b() {
        return fancy;
    }

    // isColor
    public boolean func_96302_c() {
        return !fancy && this != RESET;
    }

    // getColor (rgb), null for styles
    @Nullable
    public Integer func_211163_e() {
        return color;
    }

    // getFriendlyName
    public String func_96297_d() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    // getTextWithoutFormattingCodes
    @Nullable
    public static String func_110646_a(@Nullable String text) {
        return text == null ? null : CODES.matcher(text).replaceAll("");
    }

    // getValueByName
    @Nullable
    public static TextFormatting func_96300_b(@Nullable String friendlyName) {
        if (friendlyName == null) return null;
        for (TextFormatting f : values()) if (f.func_96297_d().equals(friendlyName.toLowerCase(java.util.Locale.ROOT))) return f;
        return null;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
