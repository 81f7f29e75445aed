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

    // copyRaw: this component without siblings
    IFormattableTextComponent func_230531_f_();

    // deepCopy: with style and copies of the siblings
    default IFormattableTextComponent func_230532_e_() {
        IFormattableTextComponent c = func_230531_f_();
        c.func_230530_a_(func_150256_b());
        for (ITextComponent s : func_150253_a()) c.func_230529_a_(s.func_230532_e_());
        return c;
    }

    // getString: own text followed by the siblings' text, no format codes
    default String getString() {
        StringBuilder sb = new StringBuilder(func_150265_g());
        for (ITextComponent s : func_150253_a()) sb.append(s.getString());
        return sb.toString();
    }
}
