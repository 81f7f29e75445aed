// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.Style, the colour and styles of a text component.
package net.minecraft.util.text;

import java.util.EnumSet;
import java.util.Set;
import javax.annotation.Nullable;

public final class Style {
    public static final Style field_240709_b_ = new Style(null, EnumSet.noneOf(TextFormatting.class)); // EMPTY

    @Nullable
    private final TextFormatting color;
    private final Set<TextFormatting> styles; // fancy formats: bold, italic, ...

    private Style(@Nullable TextFormatting color, Set<TextFormatting> styles) {
        this.color = color;
        this.styles = styles;
    }

    @Nullable
    public TextFormatting getColor() {
        return color;
    }

    // isBold / isItalic / getUnderlined / isStrikethrough / isObfuscated
    public boolean func_150223_b() {
        return styles.contains(TextFormatting.BOLD);
    }

    public boolean func_150242_c() {
        return styles.contains(TextFormatting.ITALIC);
    }

    public boolean func_150234_e() {
        return styles.contains(TextFormatting.UNDERLINE);
    }

    public boolean func_150236_d() {
        return styles.contains(TextFormatting.STRIKETHROUGH);
    }

    public boolean func_150233_f() {
        return styles.contains(TextFormatting.OBFUSCATED);
    }

    public boolean func_150229_g() {
        return this.equals(field_240709_b_);
    }

    // applyFormatting: a colour replaces the colour, a style is added, RESET clears all
    public Style func_240712_a_(TextFormatting f) {
        if (f == TextFormatting.RESET) return field_240709_b_;
        if (f.func_96301_b()) {
            Set<TextFormatting> s = styles.isEmpty() ? EnumSet.noneOf(TextFormatting.class) : EnumSet.copyOf(styles);
            s.add(f);
            return new Style(color, s);
        }
        return new Style(f, styles);
    }

    // setFormatting: apply each in turn
    public Style func_240720_a_(TextFormatting... fs) {
        Style s = this;
        for (TextFormatting f : fs) s = s.func_240712_a_(f);
        return s;
    }

    // mergeStyle: fill what this style leaves unset from the parent
    public Style func_240717_a_(Style parent) {
        if (this == field_240709_b_) return parent;
        Set<TextFormatting> s = EnumSet.noneOf(TextFormatting.class);
        s.addAll(parent.styles);
        s.addAll(styles);
        return new Style(color != null ? color : parent.color, s);
    }

    // the format codes of this style, colour first
    public String formattingCodes() {
        StringBuilder sb = new StringBuilder();
        if (color != null) sb.append(color);
        for (TextFormatting f : styles) sb.append(f);
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Style)) return false;
        Style s = (Style) o;
        return color == s.color && styles.equals(s.styles);
    }

    @Override
    public int hashCode() {
        return 31 * (color == null ? 0 : color.hashCode()) + styles.hashCode();
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? null : color.func_96297_d()) + ", styles=" + styles + "}";
    }
}
