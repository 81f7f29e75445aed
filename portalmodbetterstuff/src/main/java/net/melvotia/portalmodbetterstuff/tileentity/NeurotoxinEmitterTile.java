/*
 * Runs each tick on the server only, and only while the block's ENABLED property is true. It
 * places a cube 12 blocks wide whose centre sits 6.5 blocks out from the emitter's centre along
 * its field_176387_N direction. Each run scatters 40 dust particles at random points inside that
 * cube. On runs where func_82737_E() is a multiple of 20, it also deals 1 damage to each player
 * found in the cube.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.List;
import java.util.Random;

import net.melvotia.portalmodbetterstuff.block.NeurotoxinEmitterBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

public class NeurotoxinEmitterTile extends TileEntity implements ITickableTileEntity {
    private final Random random = new Random();


    public NeurotoxinEmitterTile() {
        super(BlockInit.NEUROTOXIN_EMITTER_TILE.get());
    }

    @Override
    public void func_73660_a() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;
        if (!(this.func_195044_w().func_177229_b(NeurotoxinEmitterBlock.ENABLED))) return;
        Direction dir = this.func_195044_w().func_177229_b(NeurotoxinEmitterBlock.field_176387_N);
        Vector3d blockCenter = Vector3d.func_237489_a_(this.field_174879_c);
        // Example: an emitter at 10,64,10 with direction north (0,0,-1) gives blockCenter
        // 10.5,64.5,10.5 and zoneCenter 10.5,64.5,4.0. With RANGE 6 the box spans z from -2.0 to
        // 10.0, so its edge ends at the emitter's own face.
        Vector3d zoneCenter = blockCenter.func_178787_e(Vector3d.func_237491_b_(dir.func_176730_m()).func_186678_a(6.5D));
        final double RANGE = 6.0D;
        AxisAlignedBB toxinZone = new AxisAlignedBB(
                zoneCenter.field_72450_a - RANGE, zoneCenter.field_72448_b - RANGE, zoneCenter.field_72449_c - RANGE,
                zoneCenter.field_72450_a + RANGE, zoneCenter.field_72448_b + RANGE, zoneCenter.field_72449_c + RANGE
        );

        if (this.field_145850_b instanceof ServerWorld) {
            ServerWorld sw = (ServerWorld) this.field_145850_b;

            RedstoneParticleData toxinParticule = new RedstoneParticleData(0.15F, 0.3F, 0.05F, 2.0F);
            for (int i = 0; i < 40; i++) {
                // 12.0 is twice RANGE, so each coordinate lands anywhere across the box; if RANGE
                // changes and this does not, particles spill outside the box or miss part of it.
                double px = toxinZone.field_72340_a + random.nextDouble() * 12.0F;
                double py = toxinZone.field_72338_b + random.nextDouble() * 12.0F;
                double pz = toxinZone.field_72339_c + random.nextDouble() * 12.0F;
                sw.func_195598_a(toxinParticule, px, py, pz, 1, 0.2D, 0.2D, 0.2D, 0.01D);
            }
        }

        List<PlayerEntity> players = this.field_145850_b.func_217357_a(PlayerEntity.class, toxinZone);
        for (PlayerEntity player : players) {
            // The time check sits inside the loop but gives the same answer for every player, so
            // either all players in the zone are hit on this run or none are.
            if (field_145850_b.func_82737_E() % 20 == 0) {
                player.func_70097_a(DamageSource.field_76376_m, 1.0F);
            }
        }
    }
}
