// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.IFormattableTextComponent, written from the mod's callers.
package net.minecraft.util.text;

import java.util.function.UnaryOperator;

public interface IFormattableTextComponent extends ITextComponent {
    // setStyle
    IFormattableTextComponent func_230530_a_(Style style);

    // append a sibling
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);

    // appendString
    default IFormattableTextComponent func_240702_b_(String text) {
        return func_230529_a_(new StringTextComponent(text));
    }

    // modifyStyle
    default IFormattableTextComponent func_240700_a_(UnaryOperator<Style> op) {
        return func_230530_a_(op.apply(func_150256_b()));
    }

    // mergeStyle(Style)
    default IFormattableTextComponent func_230530_b_(Style style) {
        return func_230530_a_(func_150256_b().func_240717_a_(style));
    }

    // mergeStyle(formats...)
    default IFormattableTextComponent func_240701_a_(TextFormatting... formats) {
        return func_230530_a_(func_150256_b().func_240720_a_(formats));
    }

    // mergeStyle(format)
    default IFormattableTextComponent func_240699_a_(TextFormatting format) {
        return func_230530_a_(func_150256_b().func_240712_a_(format));
    }
}
