/*
 * Works out on the client whether the local player is inside an active excursion funnel beam, and
 * uses the answer to ease the field of view and start a looping funnel sound. On every second
 * client tick end, onClientTick scans blocks around the player for funnel blocks whose CORNER is
 * 1. It marches each beam in half-block steps through up to 8 portal hops, stopping at blocking
 * blocks. The result is written to the player's persistent data as InExcursionFunnel, which
 * FunnelSound reads. fovModifier is shared with onFOVUpdate, which applies it to each FOV update.
 */
package net.melvotia.portalmodbetterstuff.client.sound;

import java.util.List;

import net.melvotia.portalmodbetterstuff.block.ExcursionFunnelBlock;
import net.melvotia.portalmodbetterstuff.init.ModConfig;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

public class ClientSoundHandler {

    // Variáveis de controlo
    private boolean isSoundPlaying = false;
    /**
     * Moved toward the target by fovSpeed on each scan, i.e. every two ticks. With a configured
     * multiplier of 1.2, going from 1.0 takes 20 scans or 40 ticks.
     */
    private float fovModifier = 1.0F;
    private final float fovSpeed = 0.01F;
    private int tickCounter = 0;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        tickCounter++;
        // Only even counts go on, which halves how often the block scan below runs.
        if (tickCounter % 2 != 0) return;

        PlayerEntity player = mc.field_71439_g;
        boolean playerInside = false;

        BlockPos playerPos = player.func_233580_cy_();
        // The scan covers 49 × 25 × 49 = 58,825 positions, and each one must pass the loaded check
        // before its state is read.
        int horizontalRadius = 24;
        int verticalRadius = 12;

        // Pegar todos os portais por perto para considerar a teleportação do feixe
        AxisAlignedBB playerBox = player.func_174813_aQ();
        // Portals are gathered once per scan from the player's box grown by 64, the same as the
        // beam's 64-block limit, and reused for every beam.
        List<PortalEntity> activePortals = mc.field_71441_e.func_217357_a(PortalEntity.class, playerBox.func_186662_g(64.0));

        blockLoop:
        for (BlockPos targetPos : BlockPos.func_218278_a(
                playerPos.func_177982_a(-horizontalRadius, -verticalRadius, -horizontalRadius),
                playerPos.func_177982_a(horizontalRadius, verticalRadius, horizontalRadius))) {

            if (!mc.field_71441_e.func_175707_a(targetPos, targetPos)) continue;

            BlockState state = mc.field_71441_e.func_180495_p(targetPos);

            // States without the CORNER property, or with any value other than 1, start no beam.
            // With ANTLINE_TYPE TOGGLE_FUNCTION the beam needs ENABLED; any other type always
            // runs.
            if (state.func_177230_c() instanceof ExcursionFunnelBlock &&
                    state.func_235901_b_(ExcursionFunnelBlock.CORNER) &&
                    state.func_177229_b(ExcursionFunnelBlock.CORNER) == 1) {

                boolean activated = state.func_177229_b(ExcursionFunnelBlock.ENABLED);
                boolean shouldWork = state.func_177229_b(ExcursionFunnelBlock.ANTLINE_TYPE) == ExcursionFunnelBlock.AntlineType.TOGGLE_FUNCTION ? activated : true;

                if (shouldWork) {
                    Direction dir = state.func_177229_b(ExcursionFunnelBlock.field_176387_N);
                    BlockPos localRight = getLocalRight(dir);
                    BlockPos localUp = getLocalUp(dir);

                    // The start is the block centre moved by half of both offsets. For example,
                    // offsets summing to (-1, 1, 0) move a block at (10, 64, 5) to a start of
                    // (10.0, 65.0, 5.5).
                    double startX = targetPos.func_177958_n() + 0.5 + (localRight.func_177958_n() + localUp.func_177958_n()) * 0.5;
                    double startY = targetPos.func_177956_o() + 0.5 + (localRight.func_177956_o() + localUp.func_177956_o()) * 0.5;
                    double startZ = targetPos.func_177952_p() + 0.5 + (localRight.func_177952_p() + localUp.func_177952_p()) * 0.5;

                    Vector3d origin = new Vector3d(startX, startY, startZ);
                    Vector3d directionVec = Vector3d.func_237491_b_(dir.func_176730_m());
                    // accumulatedDistance caps the whole path at 64 across portal hops.
                    // currentSegmentDistance restarts at each hop because origin moves to the
                    // exit. With 0.5 steps, a beam gets at most 128 samples.
                    int portalTransitions = 0;
                    float accumulatedDistance = 0.0f;
                    float currentSegmentDistance = 0.0f;
                    float stepSize = 0.5f;

                    while (accumulatedDistance < 64.0f) {
                        currentSegmentDistance += stepSize;
                        accumulatedDistance += stepSize;

                        Vector3d checkPos = origin.func_178787_e(directionVec.func_186678_a(currentSegmentDistance));

                        // 1. Verificar Teleporte de Feixe (Beam Teleportation)
                        PortalEntity hitPortal = null;
                        for (PortalEntity p : activePortals) {
                            // The first portal in list order whose box, grown by 0.3, contains the
                            // sample is taken.
                            if (p.func_174813_aQ().func_186662_g(0.3).func_72318_a(checkPos)) {
                                hitPortal = p;
                                break;
                            }
                        }

                        // A hop needs an open portal and two non-null teleported values. A hop
                        // step skips the player and block checks, so the next sample lies 0.5 past
                        // the exit point. After 8 hops, portals are passed through and the beam
                        // runs straight on.
                        if (hitPortal != null && hitPortal.isOpen() && portalTransitions < 8) {
                            Vec3 beamPoint = new Vec3(checkPos);
                            Vec3 beamVector = new Vec3(directionVec);

                            Vec3 teleportedPoint = hitPortal.teleportPoint(beamPoint);
                            Vec3 teleportedVector = hitPortal.teleportVector(beamVector);

                            if (teleportedPoint != null && teleportedVector != null) {
                                portalTransitions++;
                                origin = teleportedPoint.to3d();
                                // The teleported direction is normalised so later steps stay 0.5
                                // long.
                                directionVec = teleportedVector.to3d().func_72432_b();
                                currentSegmentDistance = 0.0f;
                                continue;
                            }
                        }

                        // 2. Verificar colisão com o jogador
                        double r = 0.55;
                        // A cube 1.1 wide centred on the sample is tested against the player box.
                        // Any overlap ends the whole block scan through the label, since one beam
                        // is enough.
                        AxisAlignedBB segmentBox = new AxisAlignedBB(
                                checkPos.field_72450_a - r, checkPos.field_72448_b - r, checkPos.field_72449_c - r,
                                checkPos.field_72450_a + r, checkPos.field_72448_b + r, checkPos.field_72449_c + r
                        );

                        if (segmentBox.func_72326_a(playerBox)) {
                            playerInside = true;
                            break blockLoop;
                        }

                        // 3. Verificar colisão com blocos/paredes
                        BlockPos bPos = new BlockPos(checkPos);
                        // Samples in the source block, where func_175623_d is true, or in a block
                        // of the funnel's own type never stop the beam; only other loaded blocks
                        // reach isFunnelBlocking.
                        if (mc.field_71441_e.func_175707_a(bPos, bPos) && !bPos.equals(targetPos) && !mc.field_71441_e.func_175623_d(bPos) && !mc.field_71441_e.func_180495_p(bPos).func_203425_a(state.func_177230_c())) {
                            BlockState blockAtPos = mc.field_71441_e.func_180495_p(bPos);
                            if (isFunnelBlocking(blockAtPos, mc.field_71441_e, bPos)) {
                                // This leaves only the march of the current beam; the block scan
                                // goes on with the next position.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Written on every scan, true or false, so the value FunnelSound reads is at most two
        // ticks old.
        player.getPersistentData().func_74757_a("InExcursionFunnel", playerInside);

        // Outside any beam the target goes back to 1.0, and the clamped steps below never
        // overshoot it.
        float targetFov = playerInside ? ModConfig.EXCURSION_FUNNEL_FOV_MULTIPLIER.get().floatValue() : 1.0f;

        if (fovModifier < targetFov) {
            fovModifier = Math.min(targetFov, fovModifier + fovSpeed);
        } else if (fovModifier > targetFov) {
            fovModifier = Math.max(targetFov, fovModifier - fovSpeed);
        }

        if (playerInside) {
            // A sound starts only on the change from outside to inside.
            if (!isSoundPlaying) {
                isSoundPlaying = true;
                SoundEvent soundEvent = new SoundEvent(new ResourceLocation("portalmodbetterstuff", "funnel"));
                mc.func_147118_V().func_147682_a(new FunnelSound(soundEvent, player));
            }
        } else {
            if (isSoundPlaying) {
                isSoundPlaying = false;
            }
        }
    }

    /**
     * A shape with func_197766_b true never blocks, and one passing Block.func_208062_a always
     * does. Any other shape blocks only when its registry path contains slab, stair, platform or
     * beam, so a partial block named oak_slab blocks. A block with no registry name never blocks.
     */
    private boolean isFunnelBlocking(BlockState state, World world, BlockPos pos) {
        VoxelShape shape = state.func_196952_d(world, pos);
        if (shape.func_197766_b()) return false;
        if (Block.func_208062_a(shape)) return true;
        ResourceLocation registryName = state.func_177230_c().getRegistryName();
        if (registryName != null) {
            String id = registryName.func_110623_a().toLowerCase();
            return id.contains("slab") || id.contains("stairs") || id.contains("stair") || id.contains("platform") || id.contains("beam");
        }
        return false;
    }

    @SubscribeEvent
    public void onFOVUpdate(FOVUpdateEvent event) {
        // At exactly 1.0 the event is left untouched.
        if (fovModifier != 1.0f) {
            event.setNewfov(event.getFov() * fovModifier);
        }
    }

    /**
     * These are one-block offsets used to shift the beam start. UP and DOWN fall to the default
     * case and get the same offset as NORTH.
     */
    private BlockPos getLocalRight(Direction facing) {
        switch (facing) {
            case NORTH: return BlockPos.field_177992_a.func_177976_e();
            case SOUTH: return BlockPos.field_177992_a.func_177974_f();
            case EAST:  return BlockPos.field_177992_a.func_177978_c();
            case WEST:  return BlockPos.field_177992_a.func_177968_d();
            default:    return BlockPos.field_177992_a.func_177976_e();
        }
    }

    /**
     * All four horizontal facings share the default offset; only UP and DOWN get their own.
     */
    private BlockPos getLocalUp(Direction facing) {
        switch (facing) {
            case UP:    return BlockPos.field_177992_a.func_177968_d();
            case DOWN:  return BlockPos.field_177992_a.func_177978_c();
            default:    return BlockPos.field_177992_a.func_177984_a();
        }
    }
}
