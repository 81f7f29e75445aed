// Stand-in for Minecraft 1.16.5: net.minecraft.block.RedstoneBlock (the block of redstone), a power source for the host's world.
package net.minecraft.block;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

// Gives weak power 15 on every side.
public class RedstoneBlock extends Block {
    public RedstoneBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return 15;
    }
}
