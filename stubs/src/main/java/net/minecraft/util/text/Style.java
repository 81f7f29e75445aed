// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.Style, the colour of a text component.
package net.minecraft.util.text;

import javax.annotation.Nullable;

public final class Style {
    public static final Style field_240709_b_ = new Style(null); // EMPTY

    @Nullable
    private final TextFormatting color;

    private Style(@Nullable TextFormatting color) {
        this.color = color;
    }

    /**
     * This stub gives the TextFormatting that was applied, or null; Minecraft's Style keeps a
     * Color here, so the type differs.
     */
    @Nullable
    public TextFormatting getColor() {
        return color;
    }

    // applyFormatting: a colour replaces the colour
    public Style func_240712_a_(TextFormatting f) {
        return new Style(f);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Style && color == ((Style) o).color);
    }

    @Override
    public int hashCode() {
        return color == null ? 0 : color.hashCode();
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? null : color.name().toLowerCase(java.util.Locale.ROOT)) + "}";
    }
}
