/*
 * Runs a lethal beam. While distance is above zero, each server tick builds a box running from the
 * block along its horizontal facing and kills every player inside who is not in creative or
 * spectator mode. The distance is saved to NBT and sent to clients through the update packet and
 * update tag. That lets the client renderer, which is never culled here, draw the beam.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.block.DeathFizzlerBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;

public class DeathFizzlerTileEntity extends TileEntity implements ITickableTileEntity {

    /**
     * Beam length in blocks; zero switches the beam off.
     */
    private int distance = 0;
    public static final int MAX_DISTANCE = 16;

    public DeathFizzlerTileEntity(TileEntityType<?> type) {
        super(type);
    }

    public DeathFizzlerTileEntity() {
        this(BlockInit.DEATH_FIZZLER_TILE.get());
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
        this.func_70296_d();
        if (this.field_145850_b != null) {
            BlockState state = this.func_195044_w();
            // Flag 3 resends the block so the new distance reaches clients through the update
            // packet.
            this.field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    @Override
    public void func_73660_a() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;
        if (this.distance > 0) {
            BlockState state = this.func_195044_w();
            if (state.func_177230_c() instanceof DeathFizzlerBlock) {
                Direction facing = state.func_177229_b(DeathFizzlerBlock.FACING);

                // Hitbox Logic
                double x1 = field_174879_c.func_177958_n(), y1 = field_174879_c.func_177956_o(), z1 = field_174879_c.func_177952_p();
                double x2 = field_174879_c.func_177958_n() + 1, y2 = field_174879_c.func_177956_o() + 2, z2 = field_174879_c.func_177952_p() + 1;

                // The base box is one block wide and two tall, and only the side it faces is
                // stretched. For example, EAST at x=10 with distance 5 spans x 10 to 16, while UP
                // or DOWN leave it at one block.
                switch(facing) {
                    case NORTH: z1 -= this.distance; break;
                    case SOUTH: z2 += this.distance; break;
                    case WEST:  x1 -= this.distance; break;
                    case EAST:  x2 += this.distance; break;
                    default: break;
                }

                // Shrinking by 0.1 on every side keeps players who only touch the outer faces from
                // being caught.
                AxisAlignedBB laserBox = new AxisAlignedBB(x1, y1, z1, x2, y2, z2).func_186664_h(0.1D);
                List<PlayerEntity> players = this.field_145850_b.func_217357_a(PlayerEntity.class, laserBox);

                for (PlayerEntity player : players) {
                    if (!player.func_184812_l_() && !player.func_175149_v()) {
                        // Void damage of the largest float kills whatever the player's health or
                        // armor.
                        player.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
                    }
                }
            }
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("Distance", this.distance);
        return compound;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        this.distance = compound.func_74762_e("Distance");
    }

    // --- RENDERER LOGIC  ---
    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {

        CompoundNBT nbt = new CompoundNBT();
        this.func_189515_b(nbt);
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        if (pkt != null && pkt.func_148857_g() != null) {
            this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
        }
    }

    @Override
    public CompoundNBT func_189517_E_() {
        // Starts from the base tag, which holds the type id and position, and adds Distance for
        // the chunk data sent to clients.
        CompoundNBT nbt = super.func_189517_E_();
        this.func_189515_b(nbt);
        return nbt;
    }

    @Override
    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        // Reads the tag sent with chunk data, so beams appear on clients as soon as the chunk
        // loads.
        this.func_230337_a_(state, tag);
    }

    @net.minecraftforge.api.distmarker.OnlyIn(net.minecraftforge.api.distmarker.Dist.CLIENT)
    public net.minecraft.util.math.AxisAlignedBB getRenderBoundingBox() {
        // An infinite box means the renderer is never skipped when the block itself is off-screen
        // but its beam is in view.
        return INFINITE_EXTENT_AABB;
    }
}
