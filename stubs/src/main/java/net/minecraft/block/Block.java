// Stand-in for Minecraft 1.16.5: net.minecraft.block.Block, written from the mod's callers.
package net.minecraft.block;

import net.minecraft.item.IItemProvider;
import net.minecraftforge.common.extensions.IForgeBlock;

public class Block extends AbstractBlock implements IItemProvider, IForgeBlock {
}
