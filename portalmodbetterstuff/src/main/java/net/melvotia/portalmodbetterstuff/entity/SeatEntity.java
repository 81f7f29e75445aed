/*
 * Invisible ride entity that holds a seated player at a point above a block. sitPlayer reuses a
 * free seat at that exact point or spawns a new one, and on the server any seat without a
 * passenger removes itself on its tick. Nothing is saved, and dismounting picks a free
 * neighbouring column.
 */
package net.melvotia.portalmodbetterstuff.entity;

import java.util.List;

import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public class SeatEntity extends Entity {

    public SeatEntity(EntityType<?> type, World world) {
        super(type, world);
        this.field_70145_X = true;
    }

    public SeatEntity(World world, double x, double y, double z) {
        this(EntityInit.SEAT.get(), world);
        func_70107_b(x, y, z);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Server only, so a seat left after dismount, or loaded with no rider, is gone within one
        // tick.
        if (!field_70170_p.field_72995_K && func_184188_bt().isEmpty()) {
            func_70106_y();
        }
    }

    public Vector3d func_230268_c_(LivingEntity passenger) {
        BlockPos pos = this.func_233580_cy_();
        IBlockReader world = this.field_70170_p;

        // The first horizontal direction with room wins, and the player lands 0.05 above the
        // bottom of that free block.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos checkPos = pos.func_177972_a(direction);
            // Dismount to a neighbouring column whose block and the one above it have no collision
            if (world.func_180495_p(checkPos).func_196952_d(world, checkPos).func_197766_b() && 
                    world.func_180495_p(checkPos.func_177984_a()).func_196952_d(world, checkPos.func_177984_a()).func_197766_b()) {
                
                return new Vector3d(checkPos.func_177958_n() + 0.5D, checkPos.func_177956_o() + 0.05D, checkPos.func_177952_p() + 0.5D);
            }
        }
        // Fallback
        return new Vector3d(this.func_226277_ct_(), this.func_226278_cu_() + 1.0D, this.func_226281_cx_());
    }

    public static boolean sitPlayer(World world, BlockPos pos, PlayerEntity player, double heightOffset) {
        double x = pos.func_177958_n() + 0.5D;
        double y = pos.func_177956_o() + heightOffset;
        double z = pos.func_177952_p() + 0.5D;

        // Searches within 0.1 of the seat point; e.g. pos (3, 64, -2) with offset 0.4 gives (3.5,
        // 64.4, -1.5). Only the first seat found is checked, and false means it already has a
        // rider.
        List<SeatEntity> seats = world.func_217357_a(SeatEntity.class, new AxisAlignedBB(x - 0.1D, y - 0.1D, z - 0.1D, x + 0.1D, y + 0.1D, z + 0.1D));
        if (seats.isEmpty()) {
            SeatEntity seat = new SeatEntity(world, x, y, z);
            world.func_217376_c(seat);
            player.func_184220_m(seat);
            return true;
        } else {
            SeatEntity existingSeat = seats.get(0);
            if (existingSeat.func_184188_bt().isEmpty()) {
                player.func_184220_m(existingSeat);
                return true;
            }
        }
        return false;
    }

    @Override protected void func_70088_a() {}
    @Override protected void func_70037_a(CompoundNBT nbt) {}
    @Override protected void func_213281_b(CompoundNBT nbt) {}
    
    @Override
    public IPacket<?> func_213297_N() {
        // Forge's spawning packet is used so this non-living entity appears on clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
