// Stand-in for Minecraft 1.16.5: net.minecraft.block.StairsBlock, written from the mod's callers.
package net.minecraft.block;

public class StairsBlock extends Block {
}
