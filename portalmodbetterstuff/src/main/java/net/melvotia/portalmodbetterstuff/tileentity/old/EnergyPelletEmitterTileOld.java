/*
 * Runs one energy pellet at a time, entirely in the server tick. While no pellet is in flight, a
 * countdown raises the block's LAUNCH flag with 5 ticks left. At zero it spawns a pellet just
 * inside the emitter's facing side, moving 0.3 blocks per tick. Each flight tick plays sound and
 * particles, then lets open portals teleport the pellet, cubes and chamber signs reverse it, and
 * other living entities die; otherwise a block ray trace hands the pellet to a receiver, redirects
 * it off stairs, or reflects it. A pellet expires after 405 flight ticks and the countdown
 * restarts; only emitterID, isPaused and launchResetTimer survive a save.
 */
package net.melvotia.portalmodbetterstuff.tileentity.old;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.melvotia.portalmodbetterstuff.block.CustomStairsBlock;
import net.melvotia.portalmodbetterstuff.block.old.EnergyPelletBlockOld;
import net.melvotia.portalmodbetterstuff.init.BlockInitOld;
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

public class EnergyPelletEmitterTileOld extends TileEntity implements ITickableTileEntity {
      /**
       * Null means no pellet is in flight, and the tick uses this to choose between the spawn
       * countdown and moving the pellet; velocity is in blocks per tick.
       */
      private Vector3d pelletPos = null;
      private Vector3d pelletVelocity = null;
      private int lifeTime = 0;
      /**
       * Ticks left before the next launch; it is reset to 20 on each spawn, and LAUNCH is raised
       * when it reaches 5.
       */
      private int spawnTimer = 20;
      /**
       * Handed to the receiver when the pellet arrives; random for a new instance, then replaced
       * by the saved value on load so it stays the same across reloads.
       */
      private UUID emitterID = UUID.randomUUID();
      private boolean isPaused = false;
      /**
       * While positive, open portals get no teleport and fall through to the same name checks as
       * any other entity; set to 4 after each teleport.
       */
      private int portalCooldown = 0;
      /**
       * Ticks until LAUNCH is dropped after a launch; -1 means no reset is pending.
       */
      private int launchResetTimer = -1;

      public EnergyPelletEmitterTileOld() {
            super(BlockInitOld.HIGH_ENERGY_PELLET_EMITTER_TILE_OLD.get());
      }

      /**
       * Plays a sound registered under this mod's namespace at the pellet's position, only on the
       * server and only while a pellet exists; an unregistered name plays nothing.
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
       * Only clears LAUNCH while paused. isPaused is set only when the pellet reaches a receiver,
       * and nothing in this class clears it.
       */
      public void func_73660_a() {
            if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
                  // Counts down 30 ticks from each launch, then drops LAUNCH if the block still
                  // has it and parks the timer at -1.
                  if (this.launchResetTimer > 0) {
                        --this.launchResetTimer;
                        if (this.launchResetTimer == 0) {
                              BlockState state = this.func_195044_w();
                              if (state.func_177230_c() instanceof EnergyPelletBlockOld && state.func_177229_b(EnergyPelletBlockOld.LAUNCH)) {
                                    this.field_145850_b.func_180501_a(this.field_174879_c, state.func_206870_a(EnergyPelletBlockOld.LAUNCH, false), 3);
                              }

                              this.launchResetTimer = -1;
                        }
                  }

                  if (!this.isPaused) {
                        if (this.pelletPos == null) {
                              // Example: starting from 20, LAUNCH is raised on the 15th tick
                              // (timer 5) and the pellet spawns on the 20th (timer 0).
                              --this.spawnTimer;
                              BlockState state = this.func_195044_w();
                              if (state.func_177230_c() instanceof EnergyPelletBlockOld && this.spawnTimer == 5 && !state.func_177229_b(EnergyPelletBlockOld.LAUNCH)) {
                                    this.field_145850_b.func_180501_a(this.field_174879_c, state.func_206870_a(EnergyPelletBlockOld.LAUNCH, true), 3);
                              }

                              if (this.spawnTimer <= 0 && state.func_235901_b_(EnergyPelletBlockOld.field_176387_N)) {
                                    Direction facing = state.func_177229_b(EnergyPelletBlockOld.field_176387_N);
                                    // The pellet spawns 0.45 from the block centre along the
                                    // facing, still inside the emitter; facing east from block
                                    // (10, 64, 10) gives position (10.95, 64.5, 10.5) and velocity
                                    // (0.3, 0, 0).
                                    double startX = this.field_174879_c.func_177958_n() + 0.5;
                                    double startY = this.field_174879_c.func_177956_o() + 0.5;
                                    double startZ = this.field_174879_c.func_177952_p() + 0.5;
                                    this.pelletVelocity = (new Vector3d(facing.func_82601_c(), facing.func_96559_d(), facing.func_82599_e())).func_186678_a(0.3);
                                    this.pelletPos = new Vector3d(startX + facing.func_82601_c() * 0.45, startY + facing.func_96559_d() * 0.45, startZ + facing.func_82599_e() * 0.45);
                                    // Each launch restarts the flight state and schedules the
                                    // LAUNCH reset 30 ticks out.
                                    this.lifeTime = 0;
                                    this.spawnTimer = 20;
                                    this.portalCooldown = 0;
                                    this.launchResetTimer = 30;
                                    this.playEffectSound("energy_launch", 1.0F, 1.0F);
                              }
                        } else {
                              if (this.portalCooldown > 0) {
                                    --this.portalCooldown;
                              }

                              // The hum plays on flight ticks 0, 15, 30 … 390, stopping before the
                              // explosion sound at 400.
                              if (this.lifeTime % 15 == 0 && this.lifeTime < 400) {
                                    this.playEffectSound("energy_sound", 0.6F, 1.0F);
                              }

                              if (this.field_145850_b instanceof ServerWorld) {
                                    ServerWorld sw = (ServerWorld)this.field_145850_b;
                                    // Two dust effects at the pellet: three wider particles of the
                                    // second colour and one tight particle of the first.
                                    RedstoneParticleData center = new RedstoneParticleData(1.0F, 1.0F, 0.5F, 1.0F);
                                    RedstoneParticleData edge = new RedstoneParticleData(0.7F, 0.0F, 1.0F, 1.2F);
                                    sw.func_195598_a(edge, this.pelletPos.field_72450_a, this.pelletPos.field_72448_b, this.pelletPos.field_72449_c, 3, 0.05, 0.05, 0.05, 0.0);
                                    sw.func_195598_a(center, this.pelletPos.field_72450_a, this.pelletPos.field_72448_b, this.pelletPos.field_72449_c, 1, 0.01, 0.01, 0.01, 0.0);
                              }

                              // Entities are looked up in a 0.4-block cube around where the pellet
                              // would be after this tick, not where it is now.
                              ++this.lifeTime;
                              Vector3d nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);
                              AxisAlignedBB area = new AxisAlignedBB(nextPos.field_72450_a - 0.2, nextPos.field_72448_b - 0.2, nextPos.field_72449_c - 0.2, nextPos.field_72450_a + 0.2, nextPos.field_72448_b + 0.2, nextPos.field_72449_c + 0.2);
                              List<Entity> targets = this.field_145850_b.func_72839_b((Entity)null, area);
                              Iterator targetIterator = targets.iterator();

                              Entity e;
                              while(true) {
                                    if (targetIterator.hasNext()) {
                                          e = (Entity)targetIterator.next();
                                          // Only an open portal outside the cooldown teleports the
                                          // pellet; anything else, including a closed portal, goes
                                          // through the name checks below.
                                          if (!(e instanceof PortalEntity) || !((PortalEntity)e).isOpen() || this.portalCooldown > 0) {
                                                // Entities whose type has no registry name are
                                                // skipped.
                                                if (e.func_200600_R().getRegistryName() == null) {
                                                      continue;
                                                }

                                                // Cubes and chamber signs reflect the pellet; anything else living is killed
                                                String name = e.func_200600_R().getRegistryName().toString();
                                                if (!name.contains("cube") && !name.contains("chamber_sign")) {
                                                      if (e instanceof LivingEntity) {
                                                            ((LivingEntity)e).func_174812_G();
                                                      }
                                                      continue;
                                                }

                                                // Reversal ends the tick without moving the pellet,
                                                // so next tick it starts from its current spot with
                                                // the flipped velocity.
                                                this.pelletVelocity = this.pelletVelocity.func_186678_a(-1.0);
                                                nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);
                                                this.playEffectSound("energy_bounce", 0.8F, 1.1F);
                                                this.func_70296_d();
                                                return;
                                          }

                                          // The pellet takes the portal's mapping of both velocity
                                          // and position, is pushed 0.65 blocks along the new
                                          // direction, and starts the 4-tick cooldown; the tick
                                          // ends without the block trace.
                                          PortalEntity portal = (PortalEntity)e;
                                          Vector3d oldVel = this.pelletVelocity;
                                          this.pelletVelocity = portal.teleportVector(new Vec3(oldVel)).to3d();
                                          this.pelletPos = portal.teleportPoint(new Vec3(this.pelletPos)).to3d();
                                          this.pelletPos = this.pelletPos.func_178787_e(this.pelletVelocity.func_72432_b().func_186678_a(0.65));
                                          this.portalCooldown = 4;
                                          this.func_70296_d();
                                          return;
                                    }

                                    // Reached only when no entity caused an early return; the
                                    // trace covers the straight move from the current to the next
                                    // position, colliding with block shapes and ignoring fluids.
                                    BlockRayTraceResult ray = this.field_145850_b.func_217299_a(new RayTraceContext(this.pelletPos, nextPos, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, null));
                                    if (ray.func_216346_c() == RayTraceResult.Type.BLOCK) {
                                          BlockPos hitPos = ray.func_216350_a();
                                          BlockState hitState = this.field_145850_b.func_180495_p(hitPos);
                                          // A pellet block whose EMITTER is false counts as a
                                          // receiver: it is told which emitter hit it, the pellet
                                          // is removed and this emitter pauses.
                                          if (hitState.func_177230_c() instanceof EnergyPelletBlockOld && hitState.func_235901_b_(EnergyPelletBlockOld.EMITTER) && !hitState.func_177229_b(EnergyPelletBlockOld.EMITTER)) {
                                                EnergyPelletBlockOld pb = (EnergyPelletBlockOld)hitState.func_177230_c();
                                                pb.onPelletHit(this.field_145850_b, hitPos, this.emitterID);
                                                this.isPaused = true;
                                                this.pelletPos = null;
                                                this.func_70296_d();
                                                return;
                                          }

                                          if (hitState.func_177230_c() instanceof CustomStairsBlock) {
                                                Direction targetDir = hitState.func_177229_b(CustomStairsBlock.FACING);
                                                double speed = this.pelletVelocity.func_72433_c();
                                                // Stairs turn the pellet toward their facing at the
                                                // same speed, then nudge it 0.15 blocks ahead; speed
                                                // 0.3 into stairs facing north gives velocity (0, 0,
                                                // -0.3).
                                                this.pelletVelocity = new Vector3d(targetDir.func_82601_c(), targetDir.func_96559_d(), targetDir.func_82599_e()).func_186678_a(speed);
                                                this.pelletPos = this.pelletPos.func_178787_e(this.pelletVelocity.func_72432_b().func_186678_a(0.15));
                                                nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);
                                          } else {
                                                // Other blocks reflect only the component on the hit
                                                // face's axis; (0.3, 0, 0) hitting a west face
                                                // becomes (-0.3, 0, 0), and nextPos then steps back
                                                // away from the block.
                                                Direction side = ray.func_216354_b();
                                                double vx = this.pelletVelocity.field_72450_a;
                                                double vy = this.pelletVelocity.field_72448_b;
                                                double vz = this.pelletVelocity.field_72449_c;
                                                if (side.func_176740_k() == Direction.Axis.X) {
                                                      vx = -vx;
                                                } else if (side.func_176740_k() == Direction.Axis.Y) {
                                                      vy = -vy;
                                                } else if (side.func_176740_k() == Direction.Axis.Z) {
                                                      vz = -vz;
                                                }

                                                this.pelletVelocity = new Vector3d(vx, vy, vz);
                                                nextPos = this.pelletPos.func_178787_e(this.pelletVelocity);
                                          }

                                          this.playEffectSound("energy_bounce", 0.8F, 1.0F);
                                    }

                                    // Flight ticks are counted before the move, so the explosion
                                    // sound plays on the 400th tick and the pellet is gone after
                                    // the 406th; clearing pelletPos restarts the spawn countdown,
                                    // which was set back to 20 at launch.
                                    this.pelletPos = nextPos;
                                    if (this.lifeTime == 400) {
                                          this.playEffectSound("energy_explosion", 1.0F, 1.0F);
                                    }

                                    if (this.lifeTime > 405) {
                                          this.pelletPos = null;
                                    }
                                    break;
                              }
                        }
                  }
            }
      }

      public void func_230337_a_(BlockState state, CompoundNBT nbt) {
            super.func_230337_a_(state, nbt);
            // Keeps the random id when none was saved; a missing isPaused reads as false, and a
            // missing timer keeps its initial value.
            if (nbt.func_186855_b("emitterID")) {
                  this.emitterID = nbt.func_186857_a("emitterID");
            }

            this.isPaused = nbt.func_74767_n("isPaused");
            if (nbt.func_74764_b("launchResetTimer")) {
                  this.launchResetTimer = nbt.func_74762_e("launchResetTimer");
            }

      }

      public CompoundNBT func_189515_b(CompoundNBT compound) {
            // Position, velocity, lifetime and spawn countdown are not written, so a reload drops
            // any pellet in flight and restarts the countdown from 20.
            compound.func_186854_a("emitterID", this.emitterID);
            compound.func_74757_a("isPaused", this.isPaused);
            compound.func_74768_a("launchResetTimer", this.launchResetTimer);
            return super.func_189515_b(compound);
      }
}
