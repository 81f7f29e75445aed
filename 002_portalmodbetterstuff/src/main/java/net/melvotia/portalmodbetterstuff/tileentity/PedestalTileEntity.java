/*
 * Holds one item stack on a pedestal. Each change is saved under "StoredItem" and pushed to
 * clients by a block update, whose packet carries the full saved tag and is read back in
 * onDataPacket.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;

public class PedestalTileEntity extends TileEntity {
    /**
     * The empty stack here means nothing is stored.
     */
    private ItemStack storedItem = ItemStack.field_190927_a;

    public PedestalTileEntity() {
        super(TileEntityInit.PEDESTAL.get());
    }

    public void setStoredItem(ItemStack stack) {
        // A copy is kept, so later changes to the caller's stack leave the pedestal unchanged.
        this.storedItem = stack.func_77946_l();
        this.func_70296_d();
        if (field_145850_b != null) {
            BlockState state = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    public ItemStack getStoredItem() {
        return storedItem;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // A tag without the key keeps the current item rather than clearing it.
        if (nbt.func_74764_b("StoredItem")) {
            this.storedItem = ItemStack.func_199557_a(nbt.func_74775_l("StoredItem"));
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        // An empty stack is written too, so saved data always holds the key.
        nbt.func_218657_a("StoredItem", this.storedItem.func_77955_b(new CompoundNBT()));
        return nbt;
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
    }

    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
    }
}
