/*
 * Drops gel from a block. While a gel type other than "none" is set, every third tick the server
 * spawns a droplet entity of that type just under the block's centre and sends it downward. The
 * gel type and timer go into both the saved data and the update packet, and the client reads the
 * packet back through the same read path.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import net.melvotia.portalmodbetterstuff.entity.GelDropEntity;
import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;

public class GelDropperTileEntity extends TileEntity implements ITickableTileEntity {
    private String gelType = "none";
    /**
     * Ticks since the last droplet; it resets on reaching 3, on the client too, where nothing is
     * spawned.
     */
    private int timer = 0;

    public GelDropperTileEntity() {
		super(TileEntityInit.GEL_DROPPER_TILE.get());
	}

    @Override
    public void func_73660_a() {
    	if(this.field_145850_b == null || this.gelType.equals("none")) {
			return;
		}
        this.timer++;
        if(timer >= 3) { // Spawn a gel droplet every 3 ticks
            if(!this.field_145850_b.field_72995_K) { // Only spawn on the server
                // Centred on the block and 0.1 below its bottom face, so the droplet starts
                // outside the block.
                double spawnX = this.field_174879_c.func_177958_n() + 0.5;
                double spawnY = this.field_174879_c.func_177956_o() - 0.1;
                double spawnZ = this.field_174879_c.func_177952_p() + 0.5;
                
                GelDropEntity gel = new GelDropEntity(
					this.field_145850_b,
					spawnX,
					spawnY,
					spawnZ,
					gelType
				);
				
                gel.func_213293_j(0.0, -0.6, 0.0); // Ensure downward velocity
                
				this.field_145850_b.func_217376_c(gel);
				// Requests a block update with unchanged state after each spawn; flag 3 sends it
				// to clients as well.
				this.field_145850_b.func_184138_a(
					this.field_174879_c,
					this.func_195044_w(),
					this.func_195044_w(),
					3
				);
            }
            this.timer = 0;
        }
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT compound) {
    	super.func_230337_a_(state, compound);
	    this.gelType = compound.func_74779_i("GelType");
	    this.timer = compound.func_74762_e("Timer");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
	    compound.func_74778_a("GelType", this.gelType);
	    compound.func_74768_a("Timer", this.timer);
	    return super.func_189515_b(compound);
    }

    @Override
	public SUpdateTileEntityPacket func_189518_D_() {
    	// The packet carries the full saved data, so clients receive both the gel type and the
    	// timer.
    	return new SUpdateTileEntityPacket(
			this.field_174879_c,
			0,
			this.func_189517_E_()
		);
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
	public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
		// Applies the packet's data with the save-loading method, replacing gel type and timer.
		BlockState blockState = this.field_145850_b.func_180495_p(pkt.func_179823_a());
		this.func_230337_a_(blockState, pkt.func_148857_g());
    }
    
    /**
     * On the server this also marks the data for saving and pushes a block update so clients learn
     * the new type; on a client, or with no world, only the field changes.
     */
    public void setGelType(String type) {
    	this.gelType = type;
    	if(this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
			this.func_70296_d();
			this.field_145850_b.func_184138_a(
					this.field_174879_c,
					this.func_195044_w(),
					this.func_195044_w(),
					3
			);
    	}
    }

    public String getGelType() {
	    return this.gelType;
    }

    public int getTimer() {
	    return this.timer;
    }
}
