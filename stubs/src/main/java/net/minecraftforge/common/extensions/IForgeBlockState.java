// Stand-in for Forge 36: net.minecraftforge.common.extensions.IForgeBlockState, written from the mod's callers.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public interface IForgeBlockState {
    default boolean isAir(IBlockReader world, BlockPos pos) {
        BlockState state = (BlockState) this;
        return state.func_177230_c().isAir(state, world, pos);
    }

    default boolean hasTileEntity() {
        BlockState state = (BlockState) this;
        return state.func_177230_c().hasTileEntity(state);
    }

    @Nullable
    default TileEntity createTileEntity(IBlockReader world) {
        BlockState state = (BlockState) this;
        return state.func_177230_c().createTileEntity(state, world);
    }
}
