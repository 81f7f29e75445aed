// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.IFormattableTextComponent, written from the mod's callers.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    // setStyle
    IFormattableTextComponent func_230530_a_(Style style);

    // append a sibling
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);

    // mergeStyle(format)
    default IFormattableTextComponent func_240699_a_(TextFormatting format) {
        return func_230530_a_(func_150256_b().func_240712_a_(format));
    }
}
