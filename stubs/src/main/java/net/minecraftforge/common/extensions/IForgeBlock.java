// Stand-in for Forge 36: net.minecraftforge.common.extensions.IForgeBlock, written from the mod's callers.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public interface IForgeBlock {
    default boolean hasTileEntity(BlockState state) {
        return false;
    }

    @Nullable
    default TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return null;
    }

    // whether an entity may sleep in this block (the stand-in has no vanilla bed)
    default boolean isBed(BlockState state, IBlockReader world, BlockPos pos, @Nullable Entity player) {
        return false;
    }

    // called on a bed when a sleeper lies down in it or gets up
    default void setBedOccupied(BlockState state, World world, BlockPos pos, LivingEntity sleeper, boolean occupied) {
    }
}
