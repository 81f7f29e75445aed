// Stand-in for the net.portalmod mod: net.portalmod.common.blocks.FrameBlock, written from the mod's callers.
package net.portalmod.common.blocks;

import net.minecraft.block.Block;

public class FrameBlock extends Block {
}
