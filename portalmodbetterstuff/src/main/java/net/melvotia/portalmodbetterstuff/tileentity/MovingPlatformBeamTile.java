/*
 * Pairs this beam block with another moving-platform beam block on the same non-zero FREQUENCY,
 * found within ±15 blocks on x and z and ±10 on y. On the server it draws a cyan dust line to that
 * partner every other game tick. Only the pair's master end, the lower position by x, then z, then
 * y, drives the platform. That end moves a platform block one step every 40 ticks, back and forth
 * between the spots above each end, and carries the entities on it. platformPos, forward and
 * wasLinked are saved to NBT, and link starts and ends are logged.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.List;

import net.melvotia.portalmodbetterstuff.block.MovingPlatformBeamBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MovingPlatformBeamTile extends TileEntity implements ITickableTileEntity {

    private static final Logger LOGGER = LogManager.getLogger();
    
    /**
     * Counts ticks toward the next 40-tick move. It is not saved, so it restarts at 0 after a
     * reload.
     */
    private int timer = 0;
    /**
     * Where the platform block is now. It is null until the first move, and null after a load that
     * lacks "px".
     */
    private BlockPos platformPos = null;
    /**
     * True while the platform heads for the spot above the partner. It flips on each arrival.
     */
    private boolean forward = true;
    
    /**
     * Used only to log the change between linked and unlinked once, not every tick.
     */
    private boolean wasLinked = false;

    public MovingPlatformBeamTile() {
        super(BlockInit.MOVING_PLATFORM_BEAM_TILE.get());
    }

    @Override
    public void func_73660_a() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;

        BlockState state = this.func_195044_w();
        if (!(state.func_177230_c() instanceof MovingPlatformBeamBlock)) return;

        int freq = state.func_177229_b(MovingPlatformBeamBlock.FREQUENCY);
        
        // Frequency 0 means unlinked. Nothing is scanned, drawn or moved.
        if (freq == 0) {
            if (wasLinked) {
                LOGGER.info("[PortalMod] Link ended: Freq reset to 0 at {}", this.field_174879_c);
                wasLinked = false;
            }
            return;
        }

        // The partner is searched again every tick, across 31 × 21 × 31 = 19,871 positions.
        BlockPos target = findTarget(freq);

        updateLinkLogs(target, freq);
        if (target == null) return;

        if (this.field_145850_b.func_82737_E() % 2 == 0) {
            spawnParticles(target);
        }

        // Both ends compute isMaster against each other, and the order is strict, so only one of
        // the two moves the platform.
        if (isMaster(target)) {
            this.timer++;
            if (this.timer >= 40) {
                this.timer = 0;
                movePlatform(target);
            }
        }
    }

    private void movePlatform(BlockPos target) {
        // A missing or replaced platform is placed again above this block, overwriting whatever
        // block is there.
        if (platformPos == null || this.field_145850_b.func_180495_p(platformPos).func_177230_c() != BlockInit.MOVING_PLATFORM.get()) {
            platformPos = this.field_174879_c.func_177984_a();
            this.field_145850_b.func_180501_a(platformPos, BlockInit.MOVING_PLATFORM.get().func_176223_P(), 3);
        }
        
        BlockPos destination = forward ? target.func_177984_a() : this.field_174879_c.func_177984_a();
        // On arrival the direction flips and the platform waits for the next 40-tick cycle before
        // moving back.
        if (platformPos.equals(destination)) { forward = !forward; return; }

        // The step moves one block on each axis that differs, so paths can go diagonally. Example:
        // from (0,65,0) toward (3,66,-2) the step is (+1,+1,-1).
        BlockPos nextStep = getStep(platformPos, destination);

        // The platform moves only into air. If blocked it stays put and tries again 40 ticks
        // later.
        if (this.field_145850_b.func_175623_d(nextStep)) {
            // The box spans from 0.1 above the platform's bottom to 2.1 above it. It catches
            // entities standing on the block or overlapping it.
            AxisAlignedBB box = new AxisAlignedBB(platformPos)
                .func_72317_d(0, 0.1, 0)
                .func_72321_a(0, 1.0, 0);
            
            List<Entity> passengers = this.field_145850_b.func_217357_a(Entity.class, box);

            double mx = nextStep.func_177958_n() - platformPos.func_177958_n();
            double my = nextStep.func_177956_o() - platformPos.func_177956_o();
            double mz = nextStep.func_177952_p() - platformPos.func_177952_p();

            // The old block is removed before the new one is placed, and the passengers were
            // collected before either change.
            this.field_145850_b.func_217377_a(platformPos, false);
            this.field_145850_b.func_180501_a(nextStep, BlockInit.MOVING_PLATFORM.get().func_176223_P(), 3);

            for (Entity e : passengers) {
                net.minecraft.util.math.vector.Vector3d p = e.func_213303_ch();
                // Each passenger is shifted by the same whole-block offset as the platform. Its
                // fall distance is reset so the move does no fall damage.
                e.func_70634_a(p.field_72450_a + mx, p.field_72448_b + my, p.field_72449_c + mz);
                e.field_70143_R = 0;
            }
            platformPos = nextStep;
        }
    }

    /**
     * The lower position, comparing x, then z, then y, is the master. Two distinct positions
     * always differ on one of these.
     */
    private boolean isMaster(BlockPos target) {
        if (this.field_174879_c.func_177958_n() != target.func_177958_n()) 
            return this.field_174879_c.func_177958_n() < target.func_177958_n();
        if (this.field_174879_c.func_177952_p() != target.func_177952_p()) 
            return this.field_174879_c.func_177952_p() < target.func_177952_p();
        return this.field_174879_c.func_177956_o() < target.func_177956_o();
    }

    private BlockPos getStep(BlockPos cur, BlockPos dest) {
        int x = Integer.compare(dest.func_177958_n(), cur.func_177958_n());
        int y = Integer.compare(dest.func_177956_o(), cur.func_177956_o());
        int z = Integer.compare(dest.func_177952_p(), cur.func_177952_p());
        return cur.func_177982_a(x, y, z);
    }

    /**
     * The first matching block in scan order is returned. It is made immutable because the scan's
     * positions are reused mutable objects.
     */
    private BlockPos findTarget(int freq) {
        for (BlockPos p : BlockPos.func_218278_a(this.field_174879_c.func_177982_a(-15, -10, -15), this.field_174879_c.func_177982_a(15, 10, 15))) {
            if (p.equals(this.field_174879_c)) continue;
            BlockState s = this.field_145850_b.func_180495_p(p);
            if (s.func_177230_c() == BlockInit.MOVING_PLATFORM_BEAM.get() && s.func_177229_b(MovingPlatformBeamBlock.FREQUENCY) == freq) {
                return p.func_185334_h();
            }
        }
        return null;
    }

    private void updateLinkLogs(BlockPos target, int freq) {
        if (target != null && !wasLinked) {
            LOGGER.info("[PortalMod] Link started: {} -> {} (Freq: {})", this.field_174879_c, target, freq);
            wasLinked = true;
        } else if (target == null && wasLinked) {
            LOGGER.info("[PortalMod] Link ended: Partner lost at {} (Freq: {})", this.field_174879_c, freq);
            wasLinked = false;
        }
    }

    private void spawnParticles(BlockPos target) {
        if (this.field_145850_b instanceof net.minecraft.world.server.ServerWorld) {
            net.minecraft.world.server.ServerWorld sw = (net.minecraft.world.server.ServerWorld) this.field_145850_b;
            double dX = target.func_177958_n() - this.field_174879_c.func_177958_n();
            double dY = target.func_177956_o() - this.field_174879_c.func_177956_o();
            double dZ = target.func_177952_p() - this.field_174879_c.func_177952_p();
            net.minecraft.particles.RedstoneParticleData cyanDust = new net.minecraft.particles.RedstoneParticleData(0.0f, 0.8f, 1.0f, 1.0f);
            // Places 11 points at fractions 0, 0.1 … 1 between the two ends, offset to each
            // block's centre on x and z and 0.75 up.
            for (int i = 0; i <= 10; i++) {
                double r = i / 10.0;
                sw.func_195598_a(cyanDust, this.field_174879_c.func_177958_n() + 0.5 + (dX * r), this.field_174879_c.func_177956_o() + 0.75 + (dY * r), this.field_174879_c.func_177952_p() + 0.5 + (dZ * r), 1, 0, 0, 0, 0);
            }
        }
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // The platform position is restored only when "px" is present. Absent "fw" and "lk" read
        // as false.
        if (nbt.func_74764_b("px")) {
            this.platformPos = new BlockPos(nbt.func_74762_e("px"), nbt.func_74762_e("py"), nbt.func_74762_e("pz"));
        }
        this.forward = nbt.func_74767_n("fw");
        this.wasLinked = nbt.func_74767_n("lk");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        // The platform coordinates are written only when set, which matches how they are read
        // back.
        if (this.platformPos != null) {
            nbt.func_74768_a("px", this.platformPos.func_177958_n());
            nbt.func_74768_a("py", this.platformPos.func_177956_o());
            nbt.func_74768_a("pz", this.platformPos.func_177952_p());
        }
        nbt.func_74757_a("fw", this.forward);
        nbt.func_74757_a("lk", this.wasLinked);
        return super.func_189515_b(nbt);
    }
}
