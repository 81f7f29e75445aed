// Stand-in for Forge 36: net.minecraftforge.common.extensions.IForgeTileEntity, written from the mod's callers.
package net.minecraftforge.common.extensions;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public interface IForgeTileEntity {
    AxisAlignedBB INFINITE_EXTENT_AABB = new AxisAlignedBB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
            Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

    default TileEntity getTileEntity() {
        return (TileEntity) this;
    }

    // applies the update packet's tag to the tile
    default void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        // Forge's default is empty; here the packet's tag is loaded with the current state.
        TileEntity te = getTileEntity();
        te.func_230337_a_(te.func_195044_w(), pkt.func_148857_g());
    }

    default void handleUpdateTag(BlockState state, CompoundNBT tag) {
        getTileEntity().func_230337_a_(state, tag);
    }

    // called when the tile is added to a world
    default void onLoad() {
    }

    default AxisAlignedBB getRenderBoundingBox() {
        // Always one block; Forge sizes this box from the block.
        BlockPos pos = getTileEntity().func_174877_v();
        return new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }
}
