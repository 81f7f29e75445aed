// Stand-in for Forge 36: net.minecraftforge.common.extensions.IForgeBlock, written from the mod's callers.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public interface IForgeBlock {
    default boolean hasTileEntity(BlockState state) {
        return false;
    }

    @Nullable
    default TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return null;
    }

    default boolean isAir(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_196958_f();
    }
}
