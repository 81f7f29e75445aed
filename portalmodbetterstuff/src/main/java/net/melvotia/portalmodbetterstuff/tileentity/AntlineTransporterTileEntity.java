/*
 * Stores a link id for an antline transporter and keeps clients in step with the server. Changing
 * the id saves it and triggers a block update, and the update packet and update tag carry the same
 * NBT that is written to disk.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

public class AntlineTransporterTileEntity extends TileEntity {

    /**
     * Starts at 1, the same fallback used when the NBT has no LinkId key.
     */
    private int linkId = 1;

    public AntlineTransporterTileEntity(TileEntityType<?> type) {
        super(type);
    }

    public AntlineTransporterTileEntity() {
        this(BlockInit.ANTLINE_TRANSPORTER_TILE.get());
    }

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
        this.func_70296_d();
        if (field_145850_b != null) {
            // Flag 3 with the unchanged state makes the server resend this block, which sends the
            // update packet built below so clients see the new id.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    // Load/save the link ID; defaults to 1 when missing
    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        this.linkId = nbt.func_74764_b("LinkId") ? nbt.func_74762_e("LinkId") : 1;
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("LinkId", this.linkId);
        return nbt;
    }

    // Sync TileEntity data between server and client
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, this.func_189517_E_());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        if (this.field_145850_b != null) {
            // Reads the data with the block state found at the packet's position in the client
            // world.
            this.func_230337_a_(this.field_145850_b.func_180495_p(pkt.func_179823_a()), pkt.func_148857_g());
        }
    }
}
