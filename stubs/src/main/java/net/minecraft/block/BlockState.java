// Stand-in for Minecraft 1.16.5: net.minecraft.block.BlockState, written from the mod's callers.
package net.minecraft.block;

import net.minecraftforge.common.extensions.IForgeBlockState;

public class BlockState extends AbstractBlock.AbstractBlockState implements IForgeBlockState {
}
