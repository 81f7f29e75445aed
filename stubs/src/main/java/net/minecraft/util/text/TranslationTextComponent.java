// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.TranslationTextComponent, written from the mod's callers.
package net.minecraft.util.text;

public class TranslationTextComponent implements IFormattableTextComponent {
}
