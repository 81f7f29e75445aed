// Stand-in for Minecraft 1.16.5: net.minecraft.block.DirectionalBlock, written from the mod's callers.
package net.minecraft.block;

import net.minecraft.state.DirectionProperty;
import net.minecraft.state.properties.BlockStateProperties;

public abstract class DirectionalBlock extends Block {
    // FACING, all six directions (subclasses add it to their state container)
    public static final DirectionProperty field_176387_N = BlockStateProperties.field_208155_H;

    protected DirectionalBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
