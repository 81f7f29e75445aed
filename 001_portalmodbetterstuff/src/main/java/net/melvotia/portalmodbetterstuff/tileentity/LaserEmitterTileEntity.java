/*
 * On each server tick, this code traces a beam from the emitter's front face in 0.2-block steps,
 * for up to 64 blocks and 16 redirections. Along the way it spawns dust particles, sends the beam
 * through open portals and along cube entities, hurts living entities, wears down turrets,
 * triggers relays and powers a LaserBlock it lands on. The traced points are encoded into
 * laserPath, which is saved to NBT and sent to clients through the update tag and packet.
 * lastHitPos remembers the receiver it powered, so that receiver can be unpowered once the beam
 * leaves it. On the client the tick only starts or stops a looping sound, based on the block's
 * ENABLED property.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.List;
import java.util.Random;

import net.melvotia.portalmodbetterstuff.block.LaserBlock;
import net.melvotia.portalmodbetterstuff.block.ThermalDiscouragementBeamRelayBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.TickableSound;
import net.minecraft.client.settings.GraphicsFanciness;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.common.sorted.turret.TurretEntity;
import net.portalmod.common.sorted.turret.TurretState;
import net.portalmod.core.math.Vec3;

public class LaserEmitterTileEntity extends TileEntity implements ITickableTileEntity {
    /**
     * Holds points written as "x,y,z;" in beam order. It is the empty string while the emitter is
     * off.
     */
    public String laserPath = "";
    /**
     * This is the LaserBlock this emitter set POWERED, or null if there is none. It is the only
     * receiver clearLastHit will unpower.
     */
    private BlockPos lastHitPos = null;
    /**
     * Used only to choose which way a falling turret tips.
     */
    private final Random random = new Random();
    /**
     * Client-only handle for the loop that is playing. It is null when no loop is running.
     */
    @OnlyIn(Dist.CLIENT)
    private ISound loopingSound;

    public LaserEmitterTileEntity() {
        super(BlockInit.LASER_EMITTER_TILE.get());
    }

    @Override
    public void func_73660_a() {
        // The client never traces. It only keeps the sound in step with ENABLED and takes its path
        // from the server's packets.
        if (this.field_145850_b.field_72995_K) {
            BlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            boolean isEmitting = state.func_177230_c() instanceof LaserBlock && state.func_177229_b(LaserBlock.ENABLED);
            
            manageLaserSound(isEmitting);
            return;
        }

        BlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        if (state.func_177230_c() instanceof LaserBlock && state.func_177229_b(LaserBlock.ENABLED)) {
            float particleSpacing = getAdaptiveSpacing();
            Direction dir = state.func_177229_b(LaserBlock.field_176387_N);
            Vector3d center = Vector3d.func_237489_a_(this.field_174879_c);
            Vector3d dirVec = Vector3d.func_237491_b_(dir.func_176730_m());
            
            // The beam starts 0.375 from the block centre along the facing, which is 0.125 inside
            // the front face.
            Vector3d currentOrigin = center.func_178787_e(dirVec.func_186678_a(0.375));
            Vector3d currentDir = dirVec;
            
            StringBuilder pathBuilder = new StringBuilder();
            addPointToPath(pathBuilder, currentOrigin);
            
            float totalDistance = 0;
            // totalDistance where the current segment began.
            float legStart = 0;
            float distanceFromLastNode = 0;
            
            BlockPos currentHit = null;
            int bounces = 0;
            boolean laserBlocked = false;
            Entity lastRedirector = null;
            boolean isFromRelay = false; // Track if the beam just passed a relay

            // Each pass traces one segment. The passes stop at 64 total distance, after 16
            // redirections, when the beam is blocked, or when a segment ends without a redirect
            // (see the check after the inner loop).
            while (totalDistance < 64 && bounces < 16 && !laserBlocked) {
                boolean redirectedThisStep = false;
                // step is the distance along the current segment and restarts at 0 for each
                // segment. totalDistance keeps counting across all segments.
                float step = 0;
                
                while (totalDistance < 64) {
                    // The distance is counted before the first sample is taken. The sample at step
                    // 0, the segment origin, therefore already uses 0.2 of the 64-block budget.
                    totalDistance += 0.2f;
                    distanceFromLastNode += 0.2f;
                    Vector3d checkPos = currentOrigin.func_178787_e(currentDir.func_186678_a(step));
                    BlockPos bPos = new BlockPos(checkPos);
                    BlockState bState = this.field_145850_b.func_180495_p(bPos);

                    // A particle is placed only when totalDistance lands in the first 0.21 of a
                    // spacing interval. At 0.2 steps with spacing 0.4, that is roughly every
                    // second sample.
                    if (totalDistance % particleSpacing < 0.21f) {
                        float r = 1.0f, g = 0.0f, b = 0.0f;
                        
                        // Red stays at 1. Green and blue are both 0.65 × factor. Example:
                        // distanceFromLastNode 2 gives factor 0.4 × (1 − 0.5) = 0.2, so g = b =
                        // 0.13. A non-air block 0.4 ahead gives factor 0.5, so g = b = 0.325.
                        float factor = 0f;
                        boolean willHitSomething = !this.field_145850_b.func_180495_p(new BlockPos(checkPos.func_178787_e(currentDir.func_186678_a(0.4)))).func_196958_f();
                        
                        if (willHitSomething) {
                            factor = 0.5f;
                        } else if (isFromRelay) {
                            factor = 0.0f;
                        } else if (distanceFromLastNode < 4.0f) {
                            factor = 0.4f * (1.0f - (distanceFromLastNode / 4.0f));
                        }
                        
                        if (factor > 0) {
                            g = 0.65f * factor;
                            b = 0.65f * factor;
                        }

                        ((ServerWorld)this.field_145850_b).func_195598_a(new RedstoneParticleData(r, g, b, 1.0f), checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c, 1, 0, 0, 0, 0);
                    }

                    // Any entity whose box meets this 0.6-wide cube around the sample point counts
                    // as hit.
                    AxisAlignedBB box = new AxisAlignedBB(checkPos.field_72450_a-0.3, checkPos.field_72448_b-0.3, checkPos.field_72449_c-0.3, checkPos.field_72450_a+0.3, checkPos.field_72448_b+0.3, checkPos.field_72449_c+0.3);
                    List<Entity> entities = this.field_145850_b.func_72839_b(null, box);
                    
                    for (Entity entity : entities) {
                        // For the first 0.6 of a new segment, the cube it left, or after a
                        // portal the exit portal it starts at, is ignored. Without this the beam
                        // would hit it again at once.
                        if ((entity == lastRedirector || lastRedirector instanceof PortalEntity && entity instanceof PortalEntity) && step < 0.6f) continue;
                        // Cubes are recognised only by this registry id string.
                        String entityID = entity.func_200600_R().getRegistryName().toString();

                        // Only an open portal redirects the beam. The entry point and the mapped
                        // exit point are both added to the path, so the client gets two points
                        // with a jump between them.
                        if (entity instanceof PortalEntity && ((PortalEntity)entity).isOpen()) {
                            System.out.println("[Laser] Portal hit at " + checkPos);
                            addPointToPath(pathBuilder, new Vector3d(checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c));
                            
                            Vec3 portalExit = ((PortalEntity)entity).teleportPoint(new Vec3(checkPos));
                            Vec3 portalDir = ((PortalEntity)entity).teleportVector(new Vec3(currentDir));
                            
                            currentOrigin = portalExit.to3d();
                            currentDir = portalDir.to3d().func_72432_b();
                            // The new origin is pushed 0.3 past the exit so the first samples
                            // start clear of the portal.
                            currentOrigin = currentOrigin.func_178787_e(currentDir.func_186678_a(0.3));
                            
                            addPointToPath(pathBuilder, currentOrigin);
                            lastRedirector = entity;
                            // bounces counts redirections of every kind, and is capped at 16.
                            bounces++;
                            redirectedThisStep = true;
                            isFromRelay = false;
                            // This break only leaves the entity loop. The checks just after the
                            // entity loop then end the segment.
                            break;
                        } 
                        else if (entityID.equals("portalmodbetterstuff:cube")) {
                            System.out.println("[Laser] Cube hit at " + entity.func_213303_ch());
                            // The cube's centre is taken as 0.5 above its entity position. The
                            // beam leaves along the cube's look vector, starting 0.7 out from that
                            // centre.
                            Vector3d cubeCenter = entity.func_213303_ch().func_72441_c(0, 0.5, 0);
                            addPointToPath(pathBuilder, cubeCenter);
                            currentDir = entity.func_70040_Z();
                            currentOrigin = cubeCenter.func_178787_e(currentDir.func_186678_a(0.7));
                            addPointToPath(pathBuilder, currentOrigin);
                            lastRedirector = entity;
                            bounces++;
                            redirectedThisStep = true;
                            isFromRelay = false;
                            break;
                        } 
                        else if (entity instanceof TurretEntity) {
                            System.out.println("[Laser] Turret hit at " + entity.func_213303_ch());
                            // The turret takes one tick of exposure, and the beam ends at this
                            // sample point.
                            handleTurretLogic((TurretEntity)entity);
                            addPointToPath(pathBuilder, new Vector3d(checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c));
                            laserBlocked = true;
                            break;
                        } 
                        else if (entity instanceof LivingEntity) {
                            // A living entity takes 1.0 damage each tick it stands in the beam,
                            // and it blocks the rest of the beam.
                            entity.func_70097_a(DamageSource.field_76377_j, 1.0f);
                            addPointToPath(pathBuilder, new Vector3d(checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c));
                            laserBlocked = true;
                            break;
                        }
                    }

                    // legStart is set only on a redirect, so it records where the newest segment
                    // began.
                    if (redirectedThisStep) legStart = totalDistance;
                    if (redirectedThisStep || laserBlocked) break;

                    // Relays are passed through (see shouldPassThrough). Several 0.2-step samples
                    // can fall inside one relay block, so receiveLaser can run more than once per
                    // tick.
                    if (bState.func_177230_c() instanceof ThermalDiscouragementBeamRelayBlock) {
                        TileEntity te = this.field_145850_b.func_175625_s(bPos);
                        if (te instanceof ThermalDiscouragementBeamRelayTileEntity) {
                            System.out.println("[Laser] Relay activated at " + bPos);
                            ((ThermalDiscouragementBeamRelayTileEntity)te).receiveLaser();
                            distanceFromLastNode = 0; // Reset distance after relay
                            isFromRelay = true;
                        }
                    }

                    // Non-air blocks that are not pass-through stop the beam only if they pass the
                    // state test below or are a LaserBlock. Any other block lets the beam carry on
                    // through it.
                    if (!shouldPassThrough(bState, bPos) && !bState.func_196958_f()) {
                        if (bState.func_235785_r_(this.field_145850_b, bPos) || bState.func_177230_c() instanceof LaserBlock) {
                            addPointToPath(pathBuilder, new Vector3d(checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c));
                            if (bState.func_177230_c() instanceof LaserBlock) {
                                // An immutable copy is stored because it is compared against
                                // lastHitPos on later ticks.
                                currentHit = bPos.func_185334_h();
                                if (!bState.func_177229_b(LaserBlock.POWERED)) {
                                    // POWERED is written only when it is off, with flag 3, so an
                                    // already powered receiver causes no block update each tick.
                                    this.field_145850_b.func_180501_a(currentHit, bState.func_206870_a(LaserBlock.POWERED, true), 3);
                                }
                            }
                            laserBlocked = true;
                            break;
                        }
                    }
                    step += 0.2f;
                }
                // If the segment ended without a redirect, either by budget or by a block or
                // entity, no further segment is traced.
                if (!redirectedThisStep) break;
            }

            // Example: a portal hit at total 20.0 makes legStart 20. The final point is then drawn
            // 44 blocks from the exit origin.
            if (!laserBlocked) {
                // An unblocked beam's last segment is drawn out using the budget left when it
                // began. The value is clamped at 0 so it never points backwards.
                addPointToPath(pathBuilder, currentOrigin.func_178787_e(currentDir.func_186678_a(Math.max(0, 64 - legStart))));
            }
            // A receiver is unpowered only when the beam now ends somewhere else or nowhere. The
            // same receiver stays powered from tick to tick.
            if (lastHitPos != null && !lastHitPos.equals(currentHit)) clearLastHit();
            lastHitPos = currentHit;
            syncPath(pathBuilder.toString());
        } else {
            // Once the emitter is off, its receiver is unpowered and the path is emptied so
            // clients stop showing the beam.
            if (lastHitPos != null) clearLastHit();
            syncPath("");
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void manageLaserSound(boolean active) {
        Minecraft mc = Minecraft.func_71410_x();
        if (active) {
            // The loop is restarted when none exists or when the sound handler no longer reports
            // it active.
            if (this.loopingSound == null || !mc.func_147118_V().func_215294_c(this.loopingSound)) {
                // The old instance is stopped and its reference dropped before a new one is made,
                // so only one loop is held.
                stopLocal(); 
                
                ResourceLocation location = new ResourceLocation("portalmodbetterstuff", "laser_shoot");
                SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(location);

                if (event != null) {
                    System.out.println("[Laser Sound] Event found in registry, starting loop...");
                    // The loop repeats with no delay at volume 0.4 from the block centre. Its
                    // empty tick never ends it, so only stopLocal stops it.
                    this.loopingSound = new TickableSound(event, SoundCategory.BLOCKS) {
                        {
                            this.field_147659_g = true;
                            this.field_147665_h = 0;
                            this.field_147662_b = 0.4F;
                            this.field_204201_l = true;
                            this.field_147660_d = LaserEmitterTileEntity.this.field_174879_c.func_177958_n() + 0.5F;
                            this.field_147661_e = LaserEmitterTileEntity.this.field_174879_c.func_177956_o() + 0.5F;
                            this.field_147658_f = LaserEmitterTileEntity.this.field_174879_c.func_177952_p() + 0.5F;
                        }
                        @Override public void func_73660_a() {}
                    };
                    mc.func_147118_V().func_147682_a(this.loopingSound);
                } else {
                    System.out.println("[Laser Sound] ERROR: Sound event 'laser_shoot' not found in registry!");
                }
            }
        } else {
            // The message is logged only if a loop existed. Stopping is still called either way.
            if (this.loopingSound != null) {
                System.out.println("[Laser Sound] Stopping loop.");
            }
            stopClientSound();
        }
    }

    private void stopClientSound() {
        // This check lets server-side callers, such as removal and chunk unload, avoid calling the
        // client-only stopLocal.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            stopLocal();
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void stopLocal() {
        if (this.loopingSound != null) {
            Minecraft.func_71410_x().func_147118_V().func_147683_b(this.loopingSound);
            this.loopingSound = null;
        }
    }

    @Override
    public void func_145843_s() {
        // Stops the sound before the tile entity goes away, since nothing else would stop a loop
        // with an empty tick.
        stopClientSound();
        super.func_145843_s();
    }

    @Override
    public void onChunkUnloaded() {
        stopClientSound();
        super.onChunkUnloaded();
    }

    /**
     * A per-turret counter is kept in the turret's persistent data and rises by 1 each tick the
     * beam reaches it. From exposure 25, every fifth tick adds a particle. At 70 a standing turret
     * starts falling with a random tip side. A turret neither standing nor dead becomes DEAD. The
     * counter then resets, so a falling turret needs 70 more ticks to die.
     */
    private void handleTurretLogic(TurretEntity turret) {
        CompoundNBT data = turret.getPersistentData();
        int exposure = data.func_74762_e("LaserExposure") + 1;
        data.func_74768_a("LaserExposure", exposure);
        if (exposure > 20 && exposure % 5 == 0) ((ServerWorld)this.field_145850_b).func_195598_a(ParticleTypes.field_197601_L, turret.func_226277_ct_(), turret.func_226278_cu_() + 0.8D, turret.func_226281_cx_(), 1, 0.1D, 0.1D, 0.1D, 0.02D);
        if (exposure >= 70) { 
            System.out.println("[Laser] Turret destroyed by laser at " + turret.func_213303_ch());
            if (turret.getState().isStanding()) { 
                turret.setState(TurretState.FALLING);
                turret.setTipDirectionRight(this.random.nextBoolean()); 
            } else if (turret.getState() != TurretState.DEAD) { 
                turret.setState(TurretState.DEAD);
            }
            data.func_74768_a("LaserExposure", 0);
        }
    }

    private float getAdaptiveSpacing() {
        // On the client distribution, which includes the integrated server, spacing follows the
        // local graphics setting. A dedicated server always uses 0.4.
        if (FMLEnvironment.dist == Dist.CLIENT) return getClientGraphicsSpacing();
        return 0.4f;
    }

    @OnlyIn(Dist.CLIENT)
    private float getClientGraphicsSpacing() {
        try {
            GraphicsFanciness mode = Minecraft.func_71410_x().field_71474_y.field_238330_f_;
            // FANCY gives 0.5 and FAST gives 1.6. Any other mode, or any exception while reading
            // the setting, gives 0.4.
            if (mode == GraphicsFanciness.FANCY) return 0.5f;
            if (mode == GraphicsFanciness.FAST) return 1.6f;
            return 0.4f;
        } catch (Exception e) { return 0.4f; }
    }

    private void addPointToPath(StringBuilder builder, Vector3d pos) {
        // Each point becomes "x,y,z;", so the path can be split first on ';' and then on ','.
        builder.append(pos.field_72450_a).append(",").append(pos.field_72448_b).append(",").append(pos.field_72449_c).append(";");
    }

    private void syncPath(String pathStr) {
        // Work happens only on change. It marks the data dirty and sends a flag-3 block update,
        // which makes the server push the update packet.
        if (!this.laserPath.equals(pathStr)) {
            this.laserPath = pathStr;
            this.func_70296_d();
            if (this.field_145850_b != null) this.field_145850_b.func_184138_a(this.field_174879_c, this.func_195044_w(), this.func_195044_w(), 3);
        }
    }

    /**
     * The beam passes through air, the emitter's own block (where the first samples fall) and
     * relay blocks.
     */
    private boolean shouldPassThrough(BlockState state, BlockPos pos) { return state.func_196958_f() || pos.equals(this.func_174877_v()) || state.func_177230_c() instanceof ThermalDiscouragementBeamRelayBlock; }
    
    private void clearLastHit() { 
        if (this.lastHitPos != null) { 
            BlockState s = this.field_145850_b.func_180495_p(this.lastHitPos); 
            // The receiver is unpowered only if it is still a LaserBlock. lastHitPos is cleared
            // either way.
            if (s.func_177230_c() instanceof LaserBlock) this.field_145850_b.func_180501_a(this.lastHitPos, s.func_206870_a(LaserBlock.POWERED, false), 3); 
            this.lastHitPos = null; 
        } 
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag) { 
        // Only the path is saved. lastHitPos and the sound are not kept across reloads.
        tag.func_74778_a("lpath", laserPath); 
        return super.func_189515_b(tag); 
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tag) { 
        super.func_230337_a_(state, tag); 
        this.laserPath = tag.func_74779_i("lpath"); 
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() { 
        // The packet carries the full update tag, which is just the saved data including "lpath".
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_()); 
    }

    @Override
    public CompoundNBT func_189517_E_() { 
        return this.func_189515_b(new CompoundNBT()); 
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) { 
        // Reuses the NBT read with the current block state, so the client's laserPath is replaced
        // by the server's.
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g()); 
    }
}
