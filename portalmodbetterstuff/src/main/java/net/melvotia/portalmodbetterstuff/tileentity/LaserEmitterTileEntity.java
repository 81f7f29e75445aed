/*
 * Traces a laser beam on each server tick from the emitter's face into the world. It spawns tinted
 * particles along the beam and bends it through open portals and the two reflection cube entity
 * types. The beam stops at turrets, living entities, blocking blocks or another LaserBlock. The
 * traced points become a path string in laserPath, which is saved to NBT and sent to clients
 * through the block-update packet whenever it changes. A LaserBlock the beam ends on is set
 * POWERED and kept in lastHitPos, so it can be unpowered once the beam leaves it or the emitter
 * turns off. On the client the tick only starts or stops a looping sound that follows the block's
 * ENABLED property.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.List;
import java.util.Random;

import net.melvotia.portalmodbetterstuff.block.LaserBlock;
import net.melvotia.portalmodbetterstuff.block.ThermalDiscouragementBeamRelayBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.init.ModConfig;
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
     * Holds points as "x,y,z;" in beam order, and is empty when the emitter is off. Each new trace
     * is compared against it, so the block is only marked dirty and updated when the path changes.
     */
    public String laserPath = "";
    /**
     * The LaserBlock position the previous trace powered, or null; it is only ever set from
     * currentHit.
     */
    private BlockPos lastHitPos = null;
    /**
     * Only decides which side a falling turret tips toward.
     */
    private final Random random = new Random();

    /**
     * Client-only handle to the looping sound; null when this emitter has nothing playing.
     */
    @OnlyIn(Dist.CLIENT)
    private ISound loopingSound;

    public LaserEmitterTileEntity() {
        super(BlockInit.LASER_EMITTER_TILE.get());
    }

    @Override
    public void func_73660_a() {
        // The client side only drives the sound; the beam and its effects are computed on the
        // server and reach clients as laserPath.
        if (field_145850_b.field_72995_K) {
            BlockState state = field_145850_b.func_180495_p(field_174879_c);
            boolean isEmitting = state.func_177230_c() instanceof LaserBlock && state.func_177229_b(LaserBlock.ENABLED);
            manageLaserSound(isEmitting);
            return;
        }

        BlockState state = field_145850_b.func_180495_p(field_174879_c);
        if (state.func_177230_c() instanceof LaserBlock && state.func_177229_b(LaserBlock.ENABLED)) {
            float particleSpacing = getAdaptiveSpacing();
            
            Direction dir = state.func_177229_b(LaserBlock.field_176387_N);
            Vector3d center = Vector3d.func_237489_a_(field_174879_c);
            Vector3d dirVec = Vector3d.func_237491_b_(dir.func_176730_m());
            // Starts 0.375 from the center along the facing, so the first sample (step 0) is still
            // inside the emitter's own block, which shouldPassThrough skips.
            Vector3d currentOrigin = center.func_178787_e(dirVec.func_186678_a(0.375)); 
            Vector3d currentDir = dirVec;

            StringBuilder pathBuilder = new StringBuilder();
            addPointToPath(pathBuilder, currentOrigin);

            float totalDistance = 0;
            // totalDistance where the current leg began.
            float legStart = 0;
            float distanceFromLastNode = 0;
            BlockPos currentHit = null;
            int bounces = 0;
            boolean laserBlocked = false;
            // The entity that last bent the beam, used to keep it from catching the beam again at
            // the start of the new leg.
            Entity lastRedirector = null;
            // True after passing a relay until the next redirect; it suppresses the near-node
            // tint.
            boolean isFromRelay = false;

            boolean doLaserDamage = ModConfig.LASER_DAMAGE.get();

            // Each iteration traces one leg. A leg ends on a redirect, which loops again, on a
            // block or entity stop, or at 64 total distance. The 16-bounce cap ends tracing even
            // if redirectors keep catching the beam.
            while (totalDistance < 64 && bounces < 16 && !laserBlocked) {
                boolean redirectedThisStep = false;
                // Distance along the current leg. It restarts at 0 for each leg, while
                // totalDistance keeps counting across legs.
                float step = 0;
                while (totalDistance < 64) {
                    float stepSize = 0.2f;
                    // totalDistance grows before the sample is taken, so the step-0 sample already
                    // counts 0.2 toward the 64 limit.
                    totalDistance += stepSize;
                    distanceFromLastNode += stepSize;

                    Vector3d checkPos = currentOrigin.func_178787_e(currentDir.func_186678_a(step));
                    BlockPos bPos = new BlockPos(checkPos);
                    BlockState bState = field_145850_b.func_180495_p(bPos);

                    // Emits a particle when the running distance lands near a multiple of
                    // particleSpacing; the 0.21 window is just over one 0.2 step. With spacing 0.4
                    // nearly every sample passes (0.2 % 0.4 = 0.2, 0.4 % 0.4 = 0). With 1.6 only
                    // samples near 1.6, 1.8, 3.2, 3.4 and so on pass.
                    if (totalDistance % particleSpacing < 0.21f) {
                        float r = 1.0f;
                        float g = 0.0f;
                        float b = 0.0f;
                        float factor = 0.0f;
                        // Looks 0.4 further along the beam for any non-air block, including ones
                        // the beam would pass through.
                        boolean willHitSomething = !field_145850_b.func_180495_p(new BlockPos(checkPos.func_178787_e(currentDir.func_186678_a(0.4)))).func_196958_f();

                        // Tint the beam lighter just before an obstacle and shortly after a redirection
                        if (willHitSomething) {
                            factor = 0.5f;
                        } else if (isFromRelay) {
                            factor = 0.0f; 
                        } else if (distanceFromLastNode < 4.0f) {
                            float r_reflection = 0.4f;
                            // Fades from 0.4 at the last reset point to 0 at 4 blocks. For
                            // example, 2 blocks out gives (1 - 0.5) * 0.4 = 0.2, so g = b = 0.13.
                            // distanceFromLastNode is only reset at a relay, so before any relay
                            // it counts from the emitter.
                            factor = (1.0f - (distanceFromLastNode / 4.0f)) * r_reflection;
                        }

                        // Raising green and blue equally shifts red toward pink; factor 0.5 before
                        // an obstacle gives g = b = 0.325.
                        if (factor > 0) {
                            g = factor * 0.65f;
                            b = factor * 0.65f;
                        }
                        
                        ((ServerWorld)field_145850_b).func_195598_a(new RedstoneParticleData(r, g, b, 1.0f), 
                            checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c, 1, 0, 0, 0, 0.0f);
                    }

                    // A 0.6-wide box around the sample; any entity touching it counts as being on
                    // the beam.
                    AxisAlignedBB box = new AxisAlignedBB(checkPos.field_72450_a - 0.3, checkPos.field_72448_b - 0.3, checkPos.field_72449_c - 0.3,
                            checkPos.field_72450_a + 0.3, checkPos.field_72448_b + 0.3, checkPos.field_72449_c + 0.3);

                    List<Entity> entities = field_145850_b.func_72839_b((Entity) null, box);
                    for (Entity entity : entities) {
                        // Skips the entity that just redirected the beam for the first 0.6 of the
                        // new leg, so it cannot catch the beam again straight away. After a portal
                        // the leg starts at the exit portal, so portals are skipped then.
                        if ((entity == lastRedirector || lastRedirector instanceof PortalEntity && entity instanceof PortalEntity) && step < 0.6f) continue;

                        String entityID = entity.func_200600_R().getRegistryName().toString();

                        // Open portals are checked first; a closed portal falls through to the
                        // checks below.
                        if (entity instanceof PortalEntity && ((PortalEntity) entity).isOpen()) {
                            System.out.println("[Laser] Portal hit at " + checkPos);
                            addPointToPath(pathBuilder, checkPos);
                            // The exit point and direction come from the portal's own mapping. The
                            // direction is normalized and the origin pushed 0.3 out, so the first
                            // sample clears the exit.
                            Vec3 portalExit = ((PortalEntity) entity).teleportPoint(new Vec3(checkPos));
                            Vec3 portalDir = ((PortalEntity) entity).teleportVector(new Vec3(currentDir));
                            currentOrigin = portalExit.to3d();
                            currentDir = portalDir.to3d().func_72432_b();
                            currentOrigin = currentOrigin.func_178787_e(currentDir.func_186678_a(0.3));
                            addPointToPath(pathBuilder, currentOrigin);
                            lastRedirector = entity;
                            bounces++;
                            redirectedThisStep = true;
                            isFromRelay = false;
                            // Leaves the entity loop; redirectedThisStep then ends this leg, and
                            // the outer loop starts the next one from currentOrigin.
                            break; 
                        }

                        if (entityID.equals("portalmodbetterstuff:cube")) {
                            System.out.println("[Laser] Cube hit at " + entity.func_213303_ch());
                            // The new leg runs along the cube's look vector from 0.5 above its
                            // position and starts 0.7 out, so the incoming direction has no effect
                            // on the outgoing one.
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

                        if (entityID.equals("portalmodbetterstuff:dirty_reflection_cube")) {
                            System.out.println("[Laser] Cube hit at " + entity.func_213303_ch());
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
                        if (doLaserDamage) {
                            handleTurretLogic((TurretEntity) entity);
                        }
                        addPointToPath(pathBuilder, checkPos);
                        laserBlocked = true;
                        break;
                    }
                    
                    else if (entity instanceof LivingEntity) {
                        if (doLaserDamage) {
                            entity.func_70097_a(DamageSource.field_76377_j, 1.0F);
                        }
                        addPointToPath(pathBuilder, checkPos);
                        laserBlocked = true;
                        break;
                    }
                    }

                    // The closing point of an open beam measures from here. For example, a
                    // redirect at totalDistance 20 draws the last leg 44 long.
                    if (redirectedThisStep) legStart = totalDistance;
                    if (redirectedThisStep || laserBlocked) break;

                    // A relay is notified on every sample that falls inside it, so one relay block
                    // can get several calls in a single trace, and the beam carries on through it.
                    if (bState.func_177230_c() instanceof ThermalDiscouragementBeamRelayBlock) {
                        TileEntity te = field_145850_b.func_175625_s(bPos);
                        if (te instanceof ThermalDiscouragementBeamRelayTileEntity) {
                            System.out.println("[Laser] Relay activated at " + bPos);
                            ((ThermalDiscouragementBeamRelayTileEntity) te).receiveLaser();
                            distanceFromLastNode = 0.0f; 
                            isFromRelay = true; 
                        }
                    }

                    // Air, the emitter's own block and relays never stop the beam.
                    if (shouldPassThrough(bState, bPos)) {
                        step += stepSize;
                        continue;
                    }

                    // Any other non-air block that fails both tests is also walked through, since
                    // control falls through to the step increment below.
                    if (!bState.func_196958_f() && (isLaserBlocking(bState, bPos) || bState.func_177230_c() instanceof LaserBlock)) {
                        addPointToPath(pathBuilder, checkPos);
                        if (bState.func_177230_c() instanceof LaserBlock) {
                            // Remembered so the next trace can unpower it if the beam no longer
                            // ends here. The state is only written while POWERED is false, which
                            // avoids a block update on every tick.
                            currentHit = bPos.func_185334_h();
                            if (!bState.func_177229_b(LaserBlock.POWERED)) field_145850_b.func_180501_a(currentHit, bState.func_206870_a(LaserBlock.POWERED, true), 3);
                        }
                        laserBlocked = true; break;
                    }
                    step += stepSize;
                }
                // No redirect means the leg ended at a stop or at the 64 limit, so tracing is
                // finished.
                if (!redirectedThisStep) break;
            }

            // Extends an open beam's last leg by what was left of 64 when it began. The max guards
            // against a redirect on the very last step.
            if (!laserBlocked) addPointToPath(pathBuilder, currentOrigin.func_178787_e(currentDir.func_186678_a(Math.max(0, 64 - legStart))));
            // When the beam now ends somewhere else or nowhere, the previous target is unpowered
            // before the new one is recorded. A target that is still hit keeps its power without a
            // block update.
            if (lastHitPos != null && !lastHitPos.equals(currentHit)) clearLastHit();
            lastHitPos = currentHit;
            // Called on every tick, but it only writes when the string changed.
            syncPath(pathBuilder.toString());

        } else {
            // The block is disabled or no longer a LaserBlock, so any target is unpowered and an
            // empty path is sent.
            if (lastHitPos != null) clearLastHit();
            syncPath("");
        }
    }

    private boolean isLaserBlocking(BlockState state, BlockPos pos) {
        // The state's own shape test decides first. Other blocks block only if their registry path
        // contains one of these words, for example any id with "slab" or "platform".
        if (state.func_235785_r_(field_145850_b, pos)) return true;
        // Non-full blocks are matched by their registry path
        ResourceLocation registryName = state.func_177230_c().getRegistryName();
        if (registryName != null) {
            String id = registryName.func_110623_a().toLowerCase();
            return id.contains("slab") || id.contains("stairs") || id.contains("stair") || id.contains("platform") || id.contains("beam");
        }
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    private void manageLaserSound(boolean active) {
        Minecraft mc = Minecraft.func_71410_x();
        if (active) {
            // Restarts only when no sound exists or the sound engine no longer plays it, so a
            // running loop is not restarted every tick.
            if (loopingSound == null || !mc.func_147118_V().func_215294_c(loopingSound)) {
                stopLocal();
                ResourceLocation location = new ResourceLocation("portalmodbetterstuff", "laser_shoot");
                SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(location);
                if (event != null) {
                    System.out.println("[Laser Sound] Event found in registry, starting loop...");
                    // Loops with no delay at volume 0.4, placed at the block center; the empty
                    // tick keeps these values fixed.
                    loopingSound = new TickableSound(event, SoundCategory.BLOCKS) {
                        { this.field_147659_g = true; this.field_147665_h = 0; this.field_147662_b = 0.4F; this.field_204201_l = true; this.field_147660_d = field_174879_c.func_177958_n() + 0.5F; this.field_147661_e = field_174879_c.func_177956_o() + 0.5F; this.field_147658_f = field_174879_c.func_177952_p() + 0.5F; }
                        @Override public void func_73660_a() {}
                    };
                    mc.func_147118_V().func_147682_a(loopingSound);
                } else {
                    System.out.println("[Laser Sound] ERROR: Sound event 'laser_shoot' not found in registry!");
                }
            }
        } else {
            if (loopingSound != null) {
                System.out.println("[Laser Sound] Stopping loop.");
            }
            stopClientSound();
        }
    }

    /**
     * Checks the physical side first, so a dedicated server never reaches the client-only
     * stopLocal.
     */
    private void stopClientSound() {
        if (FMLEnvironment.dist == Dist.CLIENT) { stopLocal(); }
    }

    @OnlyIn(Dist.CLIENT)
    private void stopLocal() {
        if (loopingSound != null) { Minecraft.func_71410_x().func_147118_V().func_147683_b(loopingSound); loopingSound = null; }
    }

    /**
     * Stops the sound on removal, so the loop does not outlive the block.
     */
    @Override
    public void func_145843_s() {
        stopClientSound();
        super.func_145843_s();
    }

    /**
     * Counts the traces that hit this turret in its persistent data, so the count carries over
     * between ticks and between separate exposures.
     */
    private void handleTurretLogic(TurretEntity turret) {
        CompoundNBT data = turret.getPersistentData();
        int exposure = data.func_74762_e("LaserExposure") + 1;
        data.func_74768_a("LaserExposure", exposure);

        // Exposures 21 to 24 spawn nothing; 25, 30 and so on through 65 each spawn one particle
        // 0.8 above the turret.
        if (exposure > 20 && exposure % 5 == 0) {
            ((ServerWorld)field_145850_b).func_195598_a(ParticleTypes.field_197601_L, 
                turret.func_226277_ct_(), turret.func_226278_cu_() + 0.8, turret.func_226281_cx_(), 1, 0.1, 0.1, 0.1, 0.02);
        }
        
        // A standing turret tips over first; one that is not standing and not yet DEAD is set
        // DEAD. The reset to 0 means a turret that stays in the beam needs another 70 hits for its
        // next change.
        if (exposure >= 70) {
            System.out.println("[Laser] Turret destroyed by laser at " + turret.func_213303_ch());
            if (turret.getState().isStanding()) {
                turret.setState(TurretState.FALLING);
                turret.setTipDirectionRight(random.nextBoolean());
            } else if (turret.getState() != TurretState.DEAD) { turret.setState(TurretState.DEAD); }
            data.func_74768_a("LaserExposure", 0);
        }
    }

    /**
     * Writes each coordinate as plain double text; every point ends with a semicolon, so an empty
     * builder means there are no points.
     */
    private void addPointToPath(StringBuilder builder, Vector3d pos) {
        builder.append(pos.field_72450_a).append(",").append(pos.field_72448_b).append(",").append(pos.field_72449_c).append(";");
    }
    
    /**
     * Marks the tile entity dirty for saving and sends a block update with the same old and new
     * state and flag 3, which sends the update packet below to clients.
     */
    private void syncPath(String path) {
        if (!this.laserPath.equals(path)) {
            this.laserPath = path;
            func_70296_d();
            if (field_145850_b != null) field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    private boolean shouldPassThrough(BlockState state, BlockPos pos) {
        return state.func_196958_f() || pos.equals(field_174879_c) || state.func_177230_c() instanceof ThermalDiscouragementBeamRelayBlock;
    }

    private void clearLastHit() {
        if (lastHitPos != null) {
            BlockState s = field_145850_b.func_180495_p(lastHitPos);
            if (s.func_177230_c() instanceof LaserBlock)
                field_145850_b.func_180501_a(lastHitPos, s.func_206870_a(LaserBlock.POWERED, false), 3);
            lastHitPos = null;
        }
    }

    /**
     * A dedicated server always gets 0.40; a client-side run, such as an integrated server, lets
     * the local graphics setting choose.
     */
    private float getAdaptiveSpacing() {
        if (FMLEnvironment.dist == Dist.CLIENT) return getClientGraphicsSpacing();
        return 0.40f;
    }

    @OnlyIn(Dist.CLIENT)
    private float getClientGraphicsSpacing() {
        try {
            GraphicsFanciness mode = Minecraft.func_71410_x().field_71474_y.field_238330_f_;
            if (mode == GraphicsFanciness.FANCY) return 0.5f;
            if (mode == GraphicsFanciness.FAST) return 1.6f;
            return 0.4f;
        } catch (Exception e) { return 0.4f; }
    }

    /**
     * The path is the only extra data saved; lastHitPos is not written.
     */
    @Override public CompoundNBT func_189515_b(CompoundNBT tag) {
        tag.func_74778_a("lpath", laserPath);
        return super.func_189515_b(tag);
    }

    @Override public void func_230337_a_(BlockState state, CompoundNBT tag) {
        super.func_230337_a_(state, tag);
        laserPath = tag.func_74779_i("lpath");
    }

    /**
     * Sends the full save tag as the update payload, so clients receive laserPath.
     */
    @Override public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(field_174879_c, 0, func_189517_E_());
    }

    @Override public CompoundNBT func_189517_E_() { return func_189515_b(new CompoundNBT()); }

    /**
     * Reads the packet tag with the current block state, which replaces laserPath on the client.
     */
    @Override public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        func_230337_a_(func_195044_w(), pkt.func_148857_g());
    }
}
