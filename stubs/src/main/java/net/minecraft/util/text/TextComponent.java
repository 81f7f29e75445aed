// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.TextComponent, the shared part of text components (siblings, style).
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponent implements IFormattableTextComponent {
    protected final List<ITextComponent> field_150264_a = new ArrayList<>(); // siblings
    private Style style = Style.field_240709_b_;

    @Override
    public IFormattableTextComponent func_230529_a_(ITextComponent sibling) {
        field_150264_a.add(sibling);
        return this;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return field_150264_a;
    }

    @Override
    public IFormattableTextComponent func_230530_a_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextComponent)) return false;
        TextComponent t = (TextComponent) o;
        return field_150264_a.equals(t.field_150264_a) && style.equals(t.style);
    }

    @Override
    public int hashCode() {
        return 31 * style.hashCode() + field_150264_a.hashCode();
    }

    @Override
    public String toString() {
        // This stub gives the plain text, while Minecraft's TextComponent prints its style and
        // siblings instead.
        return getString();
    }
}
