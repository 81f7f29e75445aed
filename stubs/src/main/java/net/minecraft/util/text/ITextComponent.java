// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.ITextComponent, written from the mod's callers.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent {
    // getStyle
    Style func_150256_b();

    // getUnformattedComponentText: this component's own text, without siblings
    String func_150265_g();

    // getSiblings
    List<ITextComponent> func_150253_a();

    // getString: own text followed by the siblings' text, no format codes
    default String getString() {
        StringBuilder sb = new StringBuilder(func_150265_g());
        for (ITextComponent s : func_150253_a()) sb.append(s.getString());
        return sb.toString();
    }
}
