/*
 * Holds one item stack for a pedestal and saves it under the NBT key StoredItem. The same NBT
 * serves as the client update tag and packet, and the read method rebuilds the item from it when a
 * packet arrives. setStoredItem marks the tile dirty and calls func_184138_a so the change goes
 * out. getCorrectedMuzzlePosition returns a point above the block, shifted by its horizontal
 * facing.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class PedestalTileEntity extends TileEntity {
    /**
     * Starts as ItemStack.field_190927_a, so the field is never null and saving has a stack to
     * write even before any item is set.
     */
    private ItemStack storedItem = ItemStack.field_190927_a;

    public PedestalTileEntity() {
        super(TileEntityInit.PEDESTAL.get());
    }

    /**
     * The base point is the block's x and z centre, 1.45 above its bottom. For a north-facing
     * pedestal at 0,0,0 this gives 0.375, 1.45, 0.46875; south gives 0.625, 1.45, 0.53125. Without
     * a world or a facing property, the centred point is returned as is.
     */
    public Vector3d getCorrectedMuzzlePosition() {
        double spawnX = this.field_174879_c.func_177958_n() + 0.5D;
        double spawnY = this.field_174879_c.func_177956_o() + 1.45D;
        double spawnZ = this.field_174879_c.func_177952_p() + 0.5D;

        if (this.field_145850_b != null) {
            BlockState state = this.func_195044_w();
            // Checks for the property first, since asking a state for a property it lacks would
            // fail.
            if (state.func_235901_b_(HorizontalBlock.field_185512_D)) {
                Direction facing = state.func_177229_b(HorizontalBlock.field_185512_D);
                switch (facing) {
                    case NORTH:
                        spawnX += -0.125D;
                        spawnZ -= 0.03125D;
                        break;
                    case SOUTH:
                        spawnX -= -0.125D;
                        spawnZ += 0.03125D;
                        break;
                    case EAST:
                        spawnX += 0.03125D;
                        spawnZ -= -0.125D;
                        break;
                    case WEST:
                        spawnX -= 0.03125D;
                        spawnZ += -0.125D;
                        break;
                }
            }
        }
        return new Vector3d(spawnX, spawnY, spawnZ);
    }

    public void setStoredItem(ItemStack stack) {
        this.storedItem = stack.func_77946_l();
        this.func_70296_d();

        if (this.field_145850_b != null) {
            BlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            // Passes the same state as old and new with flag 3, so no block changes but an update
            // notification goes out and clients receive the new item.
            this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
        }
    }

    public ItemStack getStoredItem() {
        return this.storedItem;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // Replaces the item only when the key exists, so NBT without StoredItem keeps the current
        // stack.
        if (nbt.func_74764_b("StoredItem")) {
            this.storedItem = ItemStack.func_199557_a(nbt.func_74775_l("StoredItem"));
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        nbt.func_218657_a("StoredItem", this.storedItem.func_77955_b(new CompoundNBT()));
        return nbt;
    }

    @Override
    public CompoundNBT func_189517_E_() {
        // The update tag is the full save data, so clients receive StoredItem in the same form
        // that is written to disk.
        return this.func_189515_b(new CompoundNBT());
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, SUpdateTileEntityPacket packet) {
        // Loads the packet's NBT through the normal read path, passing the current block state.
        this.func_230337_a_(this.func_195044_w(), packet.func_148857_g());
    }
}
