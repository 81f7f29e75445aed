// Stand-in for Minecraft 1.16.5: net.minecraft.util.text.IFormattableTextComponent, written from the mod's callers.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
}
