/*
 * Fires and steers one energy pellet at a time, server side only. After a countdown it launches a
 * pellet from the face of the block it sits on. Each tick it moves the pellet one step, draws it
 * with particles and plays sounds. The pellet passes through open portals, bounces off cubes,
 * stairs and other blocks, and kills living entities in its way. A hit on a pellet block whose
 * EMITTER property is false hands this emitter's ID to that block and pauses the emitter. The
 * pellet exists only as the position and velocity fields, and a null position means none is in
 * flight.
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
import net.minecraft.entity.player.PlayerEntity;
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
     * Null while no pellet is in flight; the tick branches on this between counting down to a
     * launch and moving the pellet.
     */
    private Vector3d pelletPos = null;
    /**
     * Displacement per tick, 0.3 blocks along the facing at launch; stairs, face reflections and
     * cube bounces keep its length and only change its direction.
     */
    private Vector3d pelletVelocity = null;
    /**
     * Ticks of flight; the hum, explosion sound and removal thresholds are all counted on it.
     */
    private int lifeTime = 0;
    /**
     * Counts down only while no pellet exists; the launch happens at 0, and each launch resets it
     * to 20.
     */
    private int spawnTimer = 20; 
    /**
     * Random for a new instance but replaced by the saved value on read, so the ID given to a hit
     * block stays the same across reloads.
     */
    private UUID emitterID = UUID.randomUUID();
    /**
     * Set when a pellet reaches a receiver; while true, each tick stops after the launch-reset
     * countdown, so no new pellet is fired.
     */
    private boolean isPaused = false;
    /**
     * Ticks left before a portal may move the pellet again, so it is not sent straight back
     * through the portal it just left.
     */
    private int portalCooldown = 0;
    /**
     * -1 means idle; a positive value counts down to clearing LAUNCH.
     */
    private int launchResetTimer = -1;

    public EnergyPelletEmitterTile() {

        super(BlockInit.PELLET_EMITTER_TILE.get());
    }

	/**
	 * Plays a sound from this mod's namespace at the pellet's current position. Nothing plays on
	 * the client, for an unregistered name or with no pellet, so callers must set the pellet
	 * position first, as the launch does.
	 */
	private void playEffectSound(String soundName, float volume, float pitch) {

        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {

			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("portalmodbetterstuff", soundName));
			
			if (sound != null && this.pelletPos != null) {

				this.field_145850_b.func_184148_a(null, this.pelletPos.field_72450_a, this.pelletPos.field_72448_b, this.pelletPos.field_72449_c, sound, SoundCategory.BLOCKS, volume, pitch);
			}
		}
	}

    /**
     * Each server tick first advances the launch-reset countdown. Then, unless paused, it either
     * counts toward a new launch or moves the existing pellet by one velocity step.
     */
    @Override

    public void func_73660_a() {

        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {

            return;
        }

		// This countdown also runs while a pellet is in flight or the emitter is paused. It is set
		// to 30 at launch, so LAUNCH is cleared 30 ticks after the pellet leaves.
		if (this.launchResetTimer > 0) {

			this.launchResetTimer--;

			if (this.launchResetTimer == 0) {

				BlockState state = this.func_195044_w();

				// Clear the launch state only if it is still set on a pellet block
				if (state.func_177230_c() instanceof EnergyPelletBlock && state.func_177229_b(EnergyPelletBlock.LAUNCH)) {
					
					this.field_145850_b.func_180501_a(this.field_174879_c, state.func_206870_a(EnergyPelletBlock.LAUNCH, false), 3);
				}

				this.launchResetTimer = -1;
			}
		}

        if (this.isPaused) {

            return;
        }

        if (this.pelletPos == null) {

            // Decremented before the checks, so from 20 the launch happens on the 20th tick with
            // no pellet, and LAUNCH is set on the 15th.
            this.spawnTimer--;

            BlockState state = this.func_195044_w();
            
			// Set the launch state a few ticks before the pellet spawns
			if (state.func_177230_c() instanceof EnergyPelletBlock && !state.func_177229_b(EnergyPelletBlock.LAUNCH) && this.spawnTimer == 5) {
				this.field_145850_b.func_180501_a(this.field_174879_c, state.func_206870_a(EnergyPelletBlock.LAUNCH, true), 3);
			}

            if (this.spawnTimer > 0) {
				return;
			}

            // Without a facing property nothing fires; spawnTimer is not reset, so it keeps
            // falling below zero and the launch is retried each tick.
            if (state.func_235901_b_(EnergyPelletBlock.field_176387_N)) {

                Direction facing = state.func_177229_b(EnergyPelletBlock.field_176387_N);

                double startX = this.field_174879_c.func_177958_n() + 0.5;
                double startY = this.field_174879_c.func_177956_o() + 0.5;
                double startZ = this.field_174879_c.func_177952_p() + 0.5;

                // Unit facing offsets scaled to 0.3, e.g. (0, 0, -0.3) for NORTH.
                this.pelletVelocity = new Vector3d(
                    facing.func_82601_c(),
                    facing.func_96559_d(),
                    facing.func_82599_e()
                ).func_186678_a(0.3);

                double offsetX = 0.5;
                double offsetY = 0.5;
                double offsetZ = 0.5;

                // Vertical facings use fixed offsets from the block centre: DOWN starts the pellet
                // at (x, y + 0.4, z) and UP at (x, y + 1.6, z + 1).
                if (facing == Direction.DOWN) {

                    offsetX = -0.5;
                    offsetY = -0.1;
                    offsetZ = -0.5;
                } else if (facing == Direction.UP) {

                    offsetX = -0.5;
                    offsetY = 1.1;
                    offsetZ = 0.5;
                } else {

                    // Horizontal facings start 0.45 toward the front and half a block against the
                    // clockwise side, one block up; for NORTH the clockwise side is EAST, so
                    // offsetX = 0 - 0.5 = -0.5 and offsetZ = -0.45, giving (x, y + 1, z + 0.05).
                    Direction rightDir = facing.func_176746_e();
                    offsetX = (facing.func_82601_c() * 0.45) - (rightDir.func_82601_c() * 0.5);
                    offsetY = 0.5;
                    offsetZ = (facing.func_82599_e() * 0.45) - (rightDir.func_82599_e() * 0.5);
                }

                this.pelletPos = new Vector3d(startX + offsetX, startY + offsetY, startZ + offsetZ);

                // Starts a fresh flight and arms the countdown that later clears LAUNCH.
                this.lifeTime = 0;
                this.spawnTimer = 20;
                this.portalCooldown = 0;     
                this.launchResetTimer = 30; 

                playEffectSound("energy_launch", 1.0f, 1.0f);
            }
            // A new pellet is not moved until the next tick.
            return;
        }

        if (this.portalCooldown > 0) {
            this.portalCooldown--;
        }

        // Checked before lifeTime is incremented, so the hum plays at flight ticks 0, 15, ...,
        // 390.
        if (this.lifeTime % 15 == 0 && this.lifeTime < 400) {

            playEffectSound("energy_sound", 0.6f, 1.0f);
        }

        // Draws the pellet through the server world as red-dust particles: three spread edge
        // particles and one tighter centre particle at the current position.
        if (this.field_145850_b instanceof ServerWorld) {

            ServerWorld sw = (ServerWorld) this.field_145850_b;

            RedstoneParticleData center = new RedstoneParticleData(1.0f, 1.0f, 0.5f, 1.0f);
            RedstoneParticleData edge = new RedstoneParticleData(0.7f, 0.0f, 1.0f, 1.2f);

            sw.func_195598_a(edge,
                this.pelletPos.field_72450_a, this.pelletPos.field_72448_b, this.pelletPos.field_72449_c,
                3, 0.05, 0.05, 0.05, 0.0);

            sw.func_195598_a(center,
                this.pelletPos.field_72450_a, this.pelletPos.field_72448_b, this.pelletPos.field_72449_c,
                1, 0.01, 0.01, 0.01, 0.0);
        }

        // Counted before any movement, so ticks that end early at a portal or a cube still count
        // toward the lifetime.
        this.lifeTime++;

        // The position one step ahead; entities are tested in a 0.4-block cube around it, and
        // blocks along the segment leading to it.
        Vector3d nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);
        AxisAlignedBB area = new AxisAlignedBB(
            nextPos.field_72450_a - 0.2, nextPos.field_72448_b - 0.2, nextPos.field_72449_c - 0.2,
            nextPos.field_72450_a + 0.2, nextPos.field_72448_b + 0.2, nextPos.field_72449_c + 0.2
        );

        List<Entity> targets = this.field_145850_b.func_72839_b((Entity) null, area);

        for (Entity e : targets) {

            // An open portal takes the pellet once the cooldown is over. Position and velocity are
            // mapped through it, and the pellet is pushed 0.65 blocks along its new direction. The
            // tick then ends with no block trace and no further entities checked.
            if (e instanceof PortalEntity && ((PortalEntity)e).isOpen() && this.portalCooldown <= 0) {

                PortalEntity portal = (PortalEntity) e;

                Vector3d oldVel = this.pelletVelocity;

                this.pelletVelocity = portal.teleportVector(new Vec3(oldVel)).to3d();
                this.pelletPos = portal.teleportPoint(new Vec3(this.pelletPos)).to3d();

                this.pelletPos = this.pelletPos.func_178787_e(this.pelletVelocity.func_72432_b().func_186678_a(0.65));

                this.portalCooldown = 4;
                this.func_70296_d();
                return;
            }

            if (e.func_200600_R().getRegistryName() != null) {

                String name = e.func_200600_R().getRegistryName().toString();
                // Names containing "cube" or "chamber_sign" reverse the pellet. The tick ends
                // before the position is advanced, so the pellet holds still this tick and moves
                // back along its path from the next one.
                if (name.contains("cube") || name.contains("chamber_sign")) {

                    this.pelletVelocity = this.pelletVelocity.func_186678_a(-1.0);
                    nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);

                    playEffectSound("energy_bounce", 0.8f, 1.1f);

                    this.func_70296_d();
                    return;
                }

                // Living entities touched by the pellet are killed, except players in creative
                // mode, who are skipped.
                if (e instanceof LivingEntity) {

                    LivingEntity living = (LivingEntity) e;

                    if (living instanceof PlayerEntity && ((PlayerEntity) living).func_184812_l_()) continue;

                    living.func_174812_G();
                }
            }
        }

        // Traces block colliders along this tick's step, ignoring fluids.
        BlockRayTraceResult ray = this.field_145850_b.func_217299_a(new RayTraceContext(
            this.pelletPos, nextPos,
            RayTraceContext.BlockMode.COLLIDER,
            RayTraceContext.FluidMode.NONE,
            null
        ));

        if (ray.func_216346_c() == RayTraceResult.Type.BLOCK) {

            BlockPos hitPos = ray.func_216350_a();
            BlockState hitState = this.field_145850_b.func_180495_p(hitPos);

            BlockPos actualTargetPos = hitPos;
            BlockState actualTargetState = hitState;

            // A dummy block is resolved to a neighbouring pellet block, taking the first match in
            // order. For vertical facings the order is south, east, south-east; for horizontal
            // ones it is below, the clockwise side, then below that.
            if (hitState.func_177230_c() == BlockInit.ENERGY_PELLET_DUMMY.get()) {

                Direction facing = hitState.func_177229_b(EnergyPelletBlock.field_176387_N);
                BlockPos[] checkPositions;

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

                    BlockState checkState = this.field_145850_b.func_180495_p(checkPos);
                    if (checkState.func_177230_c() instanceof EnergyPelletBlock) {

                        actualTargetPos = checkPos;
                        actualTargetState = checkState;
                        break;
                    }
                }
            }

            // A receiver is only a pellet block whose EMITTER property exists and is false. It
            // gets this emitter's ID, the pellet is dropped and the emitter pauses.
            if (actualTargetState.func_177230_c() instanceof EnergyPelletBlock && actualTargetState.func_235901_b_(EnergyPelletBlock.EMITTER) && !actualTargetState.func_177229_b(EnergyPelletBlock.EMITTER)) {

                EnergyPelletBlock pb = (EnergyPelletBlock) actualTargetState.func_177230_c();
                pb.onPelletHit(this.field_145850_b, actualTargetPos, this.emitterID);

                this.isPaused = true;
                this.pelletPos = null;
                this.func_70296_d();
                return;      
            }

            // Stairs turn the pellet to their FACING at unchanged speed and nudge it 0.15 blocks
            // that way before the next position is recomputed.
            if (hitState.func_177230_c() instanceof CustomStairsBlock) {

                Direction targetDir = hitState.func_177229_b(CustomStairsBlock.FACING);
                double speed = this.pelletVelocity.func_72433_c();

                this.pelletVelocity = new Vector3d(
                    targetDir.func_82601_c(),
                    targetDir.func_96559_d(),
                    targetDir.func_82599_e()
                ).func_186678_a(speed);

                this.pelletPos = this.pelletPos.func_178787_e(this.pelletVelocity.func_72432_b().func_186678_a(0.15));
                nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);

            } else {

                // Any other block flips the velocity on the axis of the face hit, e.g. (0.3, 0, 0)
                // on a west face becomes (-0.3, 0, 0). The next position is then taken from the
                // unmoved position, so the pellet moves away from the face this tick.
                Direction side = ray.func_216354_b();

                double vx = this.pelletVelocity.field_72450_a;
                double vy = this.pelletVelocity.field_72448_b;
                double vz = this.pelletVelocity.field_72449_c;

                if (side.func_176740_k() == Direction.Axis.X) vx = -vx;
                else if (side.func_176740_k() == Direction.Axis.Y) vy = -vy;
                else if (side.func_176740_k() == Direction.Axis.Z) vz = -vz;

                this.pelletVelocity = new Vector3d(vx, vy, vz);
                nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);
            }

            playEffectSound("energy_bounce", 0.8f, 1.0f);
        } 

        this.pelletPos = nextPos;

        // lifeTime was already incremented, so the explosion sound plays once, on flight tick 400.
        // The pellet is dropped when lifeTime reaches 406, which restarts the launch countdown.
        if (this.lifeTime == 400) playEffectSound("energy_explosion", 1.0f, 1.0f);

        if (this.lifeTime > 405) this.pelletPos = null;
    }

    /**
     * Only the ID, the pause flag and a pending LAUNCH reset are stored; the pellet and spawnTimer
     * are not, so after a reload an unpaused emitter starts a fresh countdown of 20.
     */
    @Override

    public void func_230337_a_(BlockState state, CompoundNBT nbt) {

        super.func_230337_a_(state, nbt);

        if (nbt.func_186855_b("emitterID")) {

            this.emitterID = nbt.func_186857_a("emitterID");
        }

        this.isPaused = nbt.func_74767_n("isPaused");
		
		if (nbt.func_74764_b("launchResetTimer")) {

			this.launchResetTimer = nbt.func_74762_e("launchResetTimer");
		}
    }

    /**
     * Writes the three stored values, then lets the parent add its own data to the same tag.
     */
    @Override

    public CompoundNBT func_189515_b(CompoundNBT nbt) {

        nbt.func_186854_a("emitterID", this.emitterID);
        nbt.func_74757_a("isPaused", this.isPaused);
		nbt.func_74768_a("launchResetTimer", this.launchResetTimer);
		
        return super.func_189515_b(nbt);
    }
}
