/*
 * Keeps a poster's texture choice in the TYPE property of the block state, not in NBT, so the read
 * and write overrides add nothing of their own.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import net.melvotia.portalmodbetterstuff.block.DecorativePosterBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;

public class DecorativePosterTileEntity extends TileEntity {

    public DecorativePosterTileEntity() {
        super(BlockInit.DECORATIVE_POSTER_TILE.get());
    }

    public void syncTexture(int newType) {
        // Only the server changes the state. A newType outside the property's allowed values makes
        // the state change throw.
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            BlockState oldState = this.func_195044_w();
            // 1. Create the new state
            BlockState newState = oldState.func_206870_a(DecorativePosterBlock.TYPE, newType);
            // 2. Update the world
            this.field_145850_b.func_180501_a(this.field_174879_c, newState, 3);
            // Sent after the state is set so clients re-render the poster with its new texture.
            this.field_145850_b.func_184138_a(this.field_174879_c, oldState, newState, 3);

            this.func_70296_d();
        }
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        return super.func_189515_b(nbt);
    }
}
