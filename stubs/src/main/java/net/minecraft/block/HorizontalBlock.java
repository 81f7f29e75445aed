// Stand-in for Minecraft 1.16.5: net.minecraft.block.HorizontalBlock, written from the mod's callers.
package net.minecraft.block;

public abstract class HorizontalBlock extends Block {
}
