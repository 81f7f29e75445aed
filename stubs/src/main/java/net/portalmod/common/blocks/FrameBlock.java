// Stand-in for the net.portalmod mod: net.portalmod.common.blocks.FrameBlock, written from the mod's callers.
package net.portalmod.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;

/** A cold iron frame; a barred (or meshed) frame does not take portals. */
public class FrameBlock extends Block {
    private final boolean barred;

    public FrameBlock(AbstractBlock.Properties properties, boolean barred) {
        super(properties);
        this.barred = barred;
    }

    public boolean isBarred() {
        return barred;
    }
}
