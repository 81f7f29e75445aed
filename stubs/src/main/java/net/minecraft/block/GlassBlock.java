// Stand-in for Minecraft 1.16.5: net.minecraft.block.GlassBlock, written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public class GlassBlock extends Block {
    public GlassBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    // light passes through glass
    @Override
    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        return true;
    }

    @Override
    public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) {
        return 1.0F;
    }
}
