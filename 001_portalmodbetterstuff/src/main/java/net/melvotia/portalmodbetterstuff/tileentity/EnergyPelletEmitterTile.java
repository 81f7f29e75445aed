/*
 * Simulates an energy pellet as a moving point, not an entity, on the server. Each tick the
 * emitter counts down, sets its block's LAUNCH state, then creates a pellet in front of its facing
 * that moves 0.30 blocks per tick. Every step first checks entities near the next position: open
 * portals teleport the pellet, cube or sign entities reverse it, and living entities are killed.
 * It then ray-traces blocks: a receiver is notified and the emitter pauses, custom stairs redirect
 * the pellet, and any other block reflects it. The pellet expires after about 405 ticks, and only
 * the id, pause flag and reset timer are saved.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.List;
import java.util.UUID;

import net.melvotia.portalmodbetterstuff.block.CustomStairsBlock;
import net.melvotia.portalmodbetterstuff.block.EnergyPelletBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

public class EnergyPelletEmitterTile extends TileEntity implements ITickableTileEntity {
    /**
     * Null means no pellet is in flight, and the spawn countdown only runs in that case.
     */
    private Vector3d pelletPos = null;
    private Vector3d pelletVelocity = null;
    private int lifeTime = 0;
    /**
     * Ticks left until the next launch; it is set back to 20 at every launch.
     */
    private int spawnTimer = 20; 
    /**
     * A random id for each new tile. Loading saved data keeps it, and it is handed to the receiver
     * that the pellet hits.
     */
    private UUID emitterID = UUID.randomUUID();
    private boolean isPaused = false;
    /**
     * Ticks during which portals are ignored after a pass, so a pellet that just came out of a
     * portal cannot go through again within 4 ticks.
     */
    private int portalCooldown = 0; 
    /**
     * Ticks until LAUNCH is switched off; -1 means nothing is pending.
     */
    private int launchResetTimer = -1; 

    public EnergyPelletEmitterTile() {
        super(BlockInit.PELLET_EMITTER_TILE.get());
    }

    /**
     * Plays at the pellet's current position, on the server only. Nothing plays if the sound id is
     * not registered or no pellet exists.
     */
    private void playEffectSound(String soundName, float volume, float pitch) {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("portalmodbetterstuff", soundName));
            if (sound != null && pelletPos != null) {
                field_145850_b.func_184148_a(null, pelletPos.field_72450_a, pelletPos.field_72448_b, pelletPos.field_72449_c, sound, SoundCategory.BLOCKS, volume, pitch);
            }
        }
    }

    @Override
    public void func_73660_a() {
        // All simulation is server side. Clients see only the block state changes, particles and
        // sounds it produces.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        // Turns the LAUNCH state back off some ticks after a pellet was fired, also while paused
        if (launchResetTimer > 0) {
            launchResetTimer--;
            // A launch sets this timer to 30, so LAUNCH turns off 30 ticks after the pellet
            // leaves. The property check avoids rewriting a state that is already off or a block
            // that has been replaced.
            if (launchResetTimer == 0) {
                BlockState state = func_195044_w();
                if (state.func_177230_c() instanceof EnergyPelletBlock && state.func_177229_b(EnergyPelletBlock.LAUNCH)) {
                    field_145850_b.func_180501_a(field_174879_c, state.func_206870_a(EnergyPelletBlock.LAUNCH, false), 3);
                }
                launchResetTimer = -1;
            }
        }
        // The pause check comes after the reset, so a paused emitter still turns LAUNCH off.
        if (isPaused) return;

        if (pelletPos == null) {
            // Starting from 20, LAUNCH is switched on when the count reaches 5 and the pellet
            // appears when it reaches 0, which is 15 and 20 ticks later.
            spawnTimer--;
            
            BlockState state = func_195044_w();
            if (state.func_177230_c() instanceof EnergyPelletBlock) {
                if (spawnTimer == 5) {
                    if (!state.func_177229_b(EnergyPelletBlock.LAUNCH)) {
                        field_145850_b.func_180501_a(field_174879_c, state.func_206870_a(EnergyPelletBlock.LAUNCH, true), 3);
                    }
                }
            }
            
            if (spawnTimer <= 0) {
                if (state.func_235901_b_(EnergyPelletBlock.field_176387_N)) {
                    Direction facing = state.func_177229_b(EnergyPelletBlock.field_176387_N);
                    double startX = this.field_174879_c.func_177958_n() + 0.5;
                    double startY = this.field_174879_c.func_177956_o() + 0.5;
                    double startZ = this.field_174879_c.func_177952_p() + 0.5;
                    // The velocity is the facing's unit vector times 0.30; facing north gives (0,
                    // 0, -0.3).
                    pelletVelocity = new Vector3d(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e()).func_186678_a(0.30);
                    Direction rightDir = facing.func_176740_k().func_200128_b() ? Direction.EAST : facing.func_176746_e();
                    // Worked example for north: rightDir is east, so offsetX = -0.5, offsetY = 0.5
                    // and offsetZ = -0.45. The pellet starts at (x, y+1, z+0.05) relative to the
                    // block corner.
                    double offsetX = -rightDir.func_82601_c() * 0.5 + facing.func_82601_c() * 0.45;
                    double offsetY = facing.func_176740_k().func_200128_b() ? facing.func_96559_d() * 0.5 : 0.5;
                    double offsetZ = -rightDir.func_82599_e() * 0.5 + facing.func_82599_e() * 0.45;
                    pelletPos = new Vector3d(startX + offsetX, startY + offsetY, startZ + offsetZ);
                    lifeTime = 0;
                    spawnTimer = 20;
                    portalCooldown = 0;
                    // Each launch resets lifetime, spawn delay and portal cooldown, and schedules
                    // the LAUNCH reset.
                    launchResetTimer = 30;
                    playEffectSound("energy_launch", 1.0f, 1.0f);
                }
            }
            return; 
        }

        if (portalCooldown > 0) portalCooldown--;

        // The hum plays at lifetimes 0, 15, ..., 390, which is 27 times, and stops before the
        // explosion sound.
        if (lifeTime % 15 == 0 && lifeTime < 400) {
            playEffectSound("energy_sound", 0.6f, 1.0f);
        }

        if (field_145850_b instanceof ServerWorld) {
            ServerWorld sw = (ServerWorld) field_145850_b;
            RedstoneParticleData center = new RedstoneParticleData(1.0f, 1.0f, 0.5f, 1.0f);
            RedstoneParticleData edge = new RedstoneParticleData(0.7f, 0.0f, 1.0f, 1.2f);
            sw.func_195598_a(edge, pelletPos.field_72450_a, pelletPos.field_72448_b, pelletPos.field_72449_c, 3, 0.05, 0.05, 0.05, 0.0);
            sw.func_195598_a(center, pelletPos.field_72450_a, pelletPos.field_72448_b, pelletPos.field_72449_c, 1, 0.01, 0.01, 0.01, 0.0);
        }

        lifeTime++;
        // The position the pellet would reach this tick; entity and block checks both test this
        // point or the segment leading to it.
        Vector3d nextPos = pelletPos.func_178787_e(pelletVelocity);

        // A cube 0.4 blocks wide centred on the next position.
        AxisAlignedBB area = new AxisAlignedBB(nextPos.field_72450_a - 0.2, nextPos.field_72448_b - 0.2, nextPos.field_72449_c - 0.2, 
                                               nextPos.field_72450_a + 0.2, nextPos.field_72448_b + 0.2, nextPos.field_72449_c + 0.2);
        List<Entity> targets = field_145850_b.func_72839_b(null, area);

        for (Entity e : targets) {
            if (e instanceof PortalEntity) {
                PortalEntity portal = (PortalEntity) e;
                // Position and velocity are mapped through the portal, then pushed 0.65 along the
                // new direction. Returning skips the block trace and the normal move, so the next
                // tick starts from the exit side.
                if (portal.isOpen() && portalCooldown <= 0) {
                    Vector3d oldVel = this.pelletVelocity;
                    this.pelletVelocity = portal.teleportVector(new Vec3(oldVel)).to3d();
                    this.pelletPos = portal.teleportPoint(new Vec3(this.pelletPos)).to3d();
                    this.pelletPos = this.pelletPos.func_178787_e(this.pelletVelocity.func_72432_b().func_186678_a(0.65));
                    this.portalCooldown = 4; 
                    func_70296_d();
                    return; 
                }
            }

            // Matching is by substring of the registry id, so any id containing "cube" or
            // "chamber_sign" reflects the pellet.
            if (e.func_200600_R().getRegistryName() == null) continue;
            String name = e.func_200600_R().getRegistryName().toString();
            // Cubes and signs reflect the pellet, living entities are killed
            if (name.contains("cube") || name.contains("chamber_sign")) {
                // Because of the early return, the pellet stays in place this tick and travels
                // back along its path from the next tick.
                this.pelletVelocity = this.pelletVelocity.func_186678_a(-1.0); 
                nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);
                playEffectSound("energy_bounce", 0.8f, 1.1f);
                func_70296_d();
                return;
            } else if (e instanceof LivingEntity) {
                ((LivingEntity) e).func_174812_G();
            }
        }

        // Traces from the current to the next position against collision shapes, ignoring fluids.
        RayTraceContext context = new RayTraceContext(this.pelletPos, nextPos, 
                RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, null);
        BlockRayTraceResult ray = field_145850_b.func_217299_a(context);

        if (ray.func_216346_c() == RayTraceResult.Type.BLOCK) {
            BlockPos hitPos = ray.func_216350_a();
            BlockState hitState = field_145850_b.func_180495_p(hitPos);
            
            BlockPos actualTargetPos = hitPos;
            BlockState actualTargetState = hitState;

            // A dummy part was hit: look for the main pellet block next to it
            if (hitState.func_177230_c() == BlockInit.ENERGY_PELLET_DUMMY.get()) {
                Direction facing = hitState.func_177229_b(EnergyPelletBlock.field_176387_N);
                BlockPos[] checkPositions;
                
                // For a vertical dummy, the candidates are south, east and south-east of the hit.
                // For a horizontal one, they are below, clockwise of facing, and
                // below-and-clockwise. The first pellet block found is used.
                if (facing.func_176740_k().func_200128_b()) {
                    Direction generalDir = Direction.NORTH;
                    Direction sideDir = generalDir.func_176735_f();
                    checkPositions = new BlockPos[] {
                        hitPos.func_177972_a(generalDir.func_176734_d()),
                        hitPos.func_177972_a(sideDir.func_176734_d()),
                        hitPos.func_177972_a(generalDir.func_176734_d()).func_177972_a(sideDir.func_176734_d())
                    };
                } else {
                    Direction rightDir = facing.func_176746_e();
                    checkPositions = new BlockPos[] {
                        hitPos.func_177977_b(),
                        hitPos.func_177972_a(rightDir),
                        hitPos.func_177977_b().func_177972_a(rightDir)
                    };
                }

                for (BlockPos checkPos : checkPositions) {
                    BlockState checkState = field_145850_b.func_180495_p(checkPos);
                    if (checkState.func_177230_c() instanceof EnergyPelletBlock) {
                        actualTargetPos = checkPos;
                        actualTargetState = checkState;
                        break;
                    }
                }
            }

            // A receiver is a pellet block whose EMITTER property is false. Hitting one notifies
            // it with this emitter's id, removes the pellet and pauses the emitter.
            if (actualTargetState.func_177230_c() instanceof EnergyPelletBlock && actualTargetState.func_235901_b_(EnergyPelletBlock.EMITTER) && !actualTargetState.func_177229_b(EnergyPelletBlock.EMITTER)) {
                EnergyPelletBlock pelletBlock = (EnergyPelletBlock) actualTargetState.func_177230_c();
                pelletBlock.onPelletHit(field_145850_b, actualTargetPos, emitterID);
                isPaused = true;     
                pelletPos = null;    
                func_70296_d();
                return;
            } else if (hitState.func_177230_c() instanceof CustomStairsBlock) {
                Direction targetDir = hitState.func_177229_b(CustomStairsBlock.FACING);
                double speed = pelletVelocity.func_72433_c();
                // The speed is kept but the direction becomes the stairs' facing. For example, a
                // speed of 0.3 and a facing of east gives (0.3, 0, 0), and the pellet first moves
                // 0.15 along it.
                pelletVelocity = new Vector3d(targetDir.func_82601_c(), targetDir.func_96559_d(), targetDir.func_82599_e()).func_186678_a(speed);
                pelletPos = pelletPos.func_178787_e(pelletVelocity.func_72432_b().func_186678_a(0.15));
                nextPos = pelletPos.func_178787_e(pelletVelocity);
            } else {
                Direction side = ray.func_216354_b();
                double vx = pelletVelocity.field_72450_a;
                double vy = pelletVelocity.field_72448_b;
                double vz = pelletVelocity.field_72449_c;
                // Only the velocity component on the hit face's axis is flipped. For example,
                // (0.3, 0, 0) hitting a west face becomes (-0.3, 0, 0), and the pellet then moves
                // from its current spot, not from the hit point.
                if (side.func_176740_k() == Direction.Axis.X) vx = -vx;
                else if (side.func_176740_k() == Direction.Axis.Y) vy = -vy;
                else if (side.func_176740_k() == Direction.Axis.Z) vz = -vz;
                
                this.pelletVelocity = new Vector3d(vx, vy, vz);
                nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);
            }
            playEffectSound("energy_bounce", 0.8f, 1.0f);
        }

        pelletPos = nextPos;
        // The explosion sound plays at lifetime 400, and the pellet is cleared once lifetime
        // passes 405. Because spawnTimer is already 20, the next pellet follows 20 ticks later.
        if (lifeTime == 400) playEffectSound("energy_explosion", 1.0f, 1.0f);
        if (lifeTime > 405) pelletPos = null;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // The id and reset timer are replaced only when present. The pellet's position and
        // velocity are not stored, so a pellet in flight is gone after a reload.
        if (nbt.func_186855_b("emitterID")) emitterID = nbt.func_186857_a("emitterID");
        isPaused = nbt.func_74767_n("isPaused");
        if (nbt.func_74764_b("launchResetTimer")) {
            launchResetTimer = nbt.func_74762_e("launchResetTimer");
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        nbt.func_186854_a("emitterID", emitterID);
        nbt.func_74757_a("isPaused", isPaused);
        nbt.func_74768_a("launchResetTimer", launchResetTimer);
        return super.func_189515_b(nbt);
    }
}
