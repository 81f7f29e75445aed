// Stand-in for Minecraft 1.16.5: net.minecraft.world.IWorldWriter, written from the mod's callers.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public interface IWorldWriter {
    // setBlockState
    boolean func_180501_a(BlockPos pos, BlockState state, int flags);

    // removeBlock
    boolean func_217377_a(BlockPos pos, boolean isMoving);

    // destroyBlock
    boolean func_175655_b(BlockPos pos, boolean dropBlock);

    // addEntity
    boolean func_217376_c(Entity entity);
}
