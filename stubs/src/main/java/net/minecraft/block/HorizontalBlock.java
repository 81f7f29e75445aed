// Stand-in for Minecraft 1.16.5: net.minecraft.block.HorizontalBlock, written from the mod's callers.
package net.minecraft.block;

import net.minecraft.state.DirectionProperty;
import net.minecraft.state.properties.BlockStateProperties;

public abstract class HorizontalBlock extends Block {
    // HORIZONTAL_FACING (subclasses add it to their state container)
    public static final DirectionProperty field_185512_D = BlockStateProperties.field_208157_J;

    protected HorizontalBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
