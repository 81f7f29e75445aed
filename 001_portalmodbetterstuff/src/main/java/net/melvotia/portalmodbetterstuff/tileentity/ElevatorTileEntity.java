/*
 * Runs an elevator pad on the server. A sender pad counts how long a player stands on it, blinds
 * them near the end and then moves them to a receiver pad with the same link id, while a receiver
 * only serves as a destination. The teleport and the wrench-triggered particle line both find
 * their partner by scanning the world's loaded tile entities for a different receiver with a
 * matching id. The link id and role are saved in NBT and set through setLinkId, but the countdown
 * lives only in memory.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ElevatorTileEntity extends TileEntity implements ITickableTileEntity {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Zero means unlinked: the tick and the teleport both stop on it, and a missing NBT key reads
     * back as zero.
     */
    private int linkid = 0;
    private int timer = 0;
    private boolean isReceiver = false;

    public ElevatorTileEntity(TileEntityType<?> type) {
        super(type);
    }

    public ElevatorTileEntity() {
        this(TileEntityInit.ELEVATOR_TILE.get());
    }

    @Override
    public void func_73660_a() {
        // All work happens on the server and needs a link, so clients and unlinked pads exit here.
        if (field_145850_b == null || field_145850_b.field_72995_K || linkid == 0) return;

        if (!isReceiver && field_145850_b instanceof ServerWorld) {
            // --- VISUAL LINK ---
            boolean showParticles = false;
            // Find players holding the wrench
            java.util.List<PlayerEntity> nearbyPlayers = field_145850_b.func_217357_a(PlayerEntity.class,
                    new net.minecraft.util.math.AxisAlignedBB(field_174879_c).func_186662_g(16));

            // The search box is the block grown by 16 on every side, a 33-block cube. One player
            // holding an item whose registry name contains "wrench" in either hand is enough.
            for (PlayerEntity p : nearbyPlayers) {
                if (p.func_184586_b(net.minecraft.util.Hand.MAIN_HAND).func_77973_b().getRegistryName().toString().contains("wrench") ||
                        p.func_184586_b(net.minecraft.util.Hand.OFF_HAND).func_77973_b().getRegistryName().toString().contains("wrench")) {
                    showParticles = true;
                    break;
                }
            }

            // Draws only on every fifth game tick. The line goes to the first matching receiver
            // found in the loaded list.
            if (showParticles && field_145850_b.func_82737_E() % 5 == 0) {
                for (TileEntity te : field_145850_b.field_147482_g) {
                    if (te instanceof ElevatorTileEntity) {
                        ElevatorTileEntity target = (ElevatorTileEntity) te;
                        if (target != this && target.getLinkId() == linkid && target.isReceiver()) {
                            spawnLinkParticles((ServerWorld) field_145850_b, target.func_174877_v());
                            break;
                        }
                    }
                }
            }
        }

        if (isReceiver) return; // Receivers don't teleport players

        // --- TELEPORT LOGIC ---
        // Adjusting hitbox slightly to catch player properly
        net.minecraft.util.math.AxisAlignedBB box = new net.minecraft.util.math.AxisAlignedBB(field_174879_c)
                .func_72314_b(0.5, 0, 0.5).func_72321_a(0, 2, 0);

        // The box widens the block by 0.5 on each horizontal side and raises its top by 2, so it
        // covers x-0.5 to x+1.5 and y to y+3.
        java.util.List<PlayerEntity> players = field_145850_b.func_217357_a(PlayerEntity.class, box);
        if (!players.isEmpty()) {
            // Only the first player in the box is handled. At 20 ticks per second, blinding starts
            // 3 seconds in and the teleport fires at tick 100, 5 seconds in.
            timer++;
            PlayerEntity player = players.get(0);

            if (timer >= 60 && timer < 100) {
                // Reapplied every tick from 60 to 99, each time as 40 ticks of blindness at
                // amplifier 1 with no particles, so it outlasts the teleport.
                player.func_195064_c(new EffectInstance(Effects.field_76440_q, 40, 1, false, false));
            }

            if (timer >= 100) {
                teleportPlayer(player);
                timer = 0;
            }
        } else timer = 0;
    }


    private void spawnLinkParticles(ServerWorld sw, BlockPos targetPos) {


        net.minecraft.particles.RedstoneParticleData blue = new net.minecraft.particles.RedstoneParticleData(0.0f, 0.6f, 1.0f, 1.0f);
        Vector3d start = new Vector3d(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 1.2, field_174879_c.func_177952_p() + 0.5);
        Vector3d end = new Vector3d(targetPos.func_177958_n() + 0.5, targetPos.func_177956_o() + 1.2, targetPos.func_177952_p() + 0.5);

        double dist = start.func_72438_d(end);

        // Example: pads 10 blocks apart give 20 steps and 21 particles, with t running 0, 0.05 ...
        // 1, so both ends are drawn.
        int points = (int)(dist * 2); // 2 particles per block for smooth line
        for (int i = 0; i <= points; i++) {
            double t = (double)i / points;
            double x = start.field_72450_a + (end.field_72450_a - start.field_72450_a) * t;
            double y = start.field_72448_b + (end.field_72448_b - start.field_72448_b) * t;
            double z = start.field_72449_c + (end.field_72449_c - start.field_72449_c) * t;

            sw.func_195598_a(blue, x, y, z, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Uses the first different receiver with this link id in the loaded list. If none is loaded,
     * nothing happens, though the caller still resets the timer.
     */
    private void teleportPlayer(PlayerEntity player) {
        if (linkid == 0) return;

        for (TileEntity te : field_145850_b.field_147482_g) {
            if (te instanceof ElevatorTileEntity) {
                ElevatorTileEntity target = (ElevatorTileEntity) te;
                if (target != this && target.getLinkId() == linkid && target.isReceiver()) {
                    BlockPos dest = target.func_174877_v();

                    LOGGER.info("[Elevator] Match found! ID: {} -> Teleporting to {}", linkid, dest);

                    // Horizontal center of the block, slightly above its base
                    player.func_70634_a(dest.func_177958_n() + 0.5, dest.func_177956_o() + 0.2, dest.func_177952_p() + 0.5);
                    player.func_195064_c(new EffectInstance(Effects.field_76440_q, 25, 1, false, false));
                    return;
                }
            }
        }
    }

    public int getLinkId() { return linkid; }

    public void setLinkId(int id, boolean receiver) {
        this.linkid = id;
        this.isReceiver = receiver;
        this.func_70296_d();
    }

    public boolean isReceiver() { return isReceiver; }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // Missing keys read as 0 and false, which leaves an unlinked sender.
        this.linkid = nbt.func_74762_e("linkid");
        this.isReceiver = nbt.func_74767_n("isReceiver");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        nbt.func_74768_a("linkid", linkid);
        nbt.func_74757_a("isReceiver", isReceiver);
        return super.func_189515_b(nbt);
    }
}
