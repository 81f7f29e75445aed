// Stand-in for Minecraft 1.16.5: net.minecraft.block.DirectionalBlock, written from the mod's callers.
package net.minecraft.block;

public abstract class DirectionalBlock extends Block {
}
