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

    default String func_150261_e() {
        return getString();
    }

    // the text with \u00a7 format codes for each part's style
    default String getFormattedText() {
        StringBuilder sb = new StringBuilder();
        appendFormatted(this, Style.field_240709_b_, sb);
        return sb.toString();
    }

    static void appendFormatted(ITextComponent c, Style parent, StringBuilder sb) {
        Style s = c.func_150256_b().func_240717_a_(parent);
        String own = c.func_150265_g();
        if (!own.isEmpty()) {
            String codes = s.formattingCodes();
            if (!codes.isEmpty()) sb.append(codes);
            sb.append(own);
            if (!codes.isEmpty()) sb.append(TextFormatting.RESET);
        }
        for (ITextComponent sib : c.func_150253_a()) appendFormatted(sib, s, sb);
    }
}
