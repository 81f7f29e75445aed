// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.StringTextComponent, written from the mod's callers.
package net.minecraft.util.text;

/**
 * Unlike Minecraft's StringTextComponent, this stub has no shared EMPTY instance.
 */
public class StringTextComponent extends TextComponent {
    private final String text;

    public StringTextComponent(String text) {
        this.text = text;
    }

    // getText
    public String func_150265_g() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTextComponent && text.equals(((StringTextComponent) o).text) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + text.hashCode();
    }
}
