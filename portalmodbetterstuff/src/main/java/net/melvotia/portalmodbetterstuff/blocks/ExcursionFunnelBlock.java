/*
 * Implements a directional 2×2 multiblock that pushes entities along a beam cast from the face it
 * points toward. Placement writes four blocks that differ only in CORNER, and corner 1 is the base
 * that the other three resolve back to. Use, break and neighbour-update handlers apply changes to
 * all four blocks together. After the block is added, it schedules itself to tick every game tick.
 * On each tick, the base walks the beam in half-block steps, follows open portals and stops at
 * solid blocks. At each step, applyFunnelSegment sets the motion of entities inside the beam.
 */
package net.melvotia.portalmodbetterstuff.blocks;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.ModConfig;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SEntityVelocityPacket;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

/**
 * All four blocks of one funnel carry the same facing, ENABLED, REVERSED and ANTLINE_TYPE values,
 * because every handler below writes to the whole grid. Only CORNER tells the four blocks apart.
 */
public class ExcursionFunnelBlock extends DirectionalBlock implements AntlineActivator, AntlineConnector {

    /**
     * Mirrors whether any block next to the grid is an antline indicator or timer whose
     * "activated" property is true. checkIndicators keeps it in sync, and isAntlineActive reports
     * it.
     */
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;
    /**
     * Set by shift-using the screwdriver. It is only read when ANTLINE_TYPE is TOGGLE_FUNCTION; in
     * TOGGLE_TYPE mode, ENABLED decides the direction instead.
     */
    public static final BooleanProperty REVERSED = BooleanProperty.func_177716_a("reversed");

    /**
     * Chooses what the antline signal controls: TOGGLE_TYPE flips the beam direction, and
     * TOGGLE_FUNCTION switches the beam on or off.
     */
    public static final EnumProperty<AntlineType> ANTLINE_TYPE = EnumProperty.func_177709_a("antline_type", AntlineType.class);
    /**
     * Position inside the 2×2 grid: 1 is the base, 2 is base+right, 3 is base+up and 4 is
     * base+right+up, using getLocalRight and getLocalUp for the block's facing.
     */
    public static final IntegerProperty CORNER = IntegerProperty.func_177719_a("corner", 1, 4);

    /**
     * Each shape is a 5/16-thick slab on the side opposite the facing. For example, NORTH fills z
     * from 11 to 16, the south edge of the cell.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0.0D, 0.0D, 11.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 5.0D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0.0D, 0.0D, 0.0D, 5.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(11.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_UP = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 5.0D, 16.0D);
    protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(0.0D, 11.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    /**
     * techName is the serialized value stored in the block state; displayName is the text shown in
     * the chat feedback when the mode is cycled.
     */
    public enum AntlineType implements IStringSerializable {
        TOGGLE_TYPE("toggle_type", "Type"),
        TOGGLE_FUNCTION("toggle_function", "Function");

        private final String techName;
        private final String displayName;

        AntlineType(String techName, String displayName) {
            this.techName = techName;
            this.displayName = displayName;
        }

        @Override
        public String func_176610_l() {
            return this.techName;
        }

        public String getDisplayName() {
            return this.displayName;
        }
    }

    public ExcursionFunnelBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default state is a disabled, non-reversed base block facing north in TOGGLE_TYPE
        // mode. Placement overrides the facing and the corner.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_176387_N, Direction.NORTH)
                .func_206870_a(ENABLED, false)
                .func_206870_a(REVERSED, false)
                .func_206870_a(ANTLINE_TYPE, AntlineType.TOGGLE_TYPE)
                .func_206870_a(CORNER, 1));
    }

    /**
     * Empty on purpose, so no client-side display effects are added; the beam particles are
     * spawned by the server in applyFunnelSegment.
     */
    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {}

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Only a held item whose registry path is exactly "screwdriver" is handled; anything else
        // falls through to PASS, so other interactions still run.
        ItemStack stack = player.func_184586_b(hand);

        if (!stack.func_190926_b() && stack.func_77973_b().getRegistryName() != null && stack.func_77973_b().getRegistryName().func_110623_a().equals("screwdriver")) {

            // The sound plays on both client and server, but the state changes are made on the
            // server only.
            world.func_184133_a(null, pos, SoundInit.SCREWDRIVER_USE.get(), SoundCategory.PLAYERS, 1.0F, 1.0F);

            if (!world.field_72995_K) {
                Direction facing = state.func_177229_b(field_176387_N);
                int corner = state.func_177229_b(CORNER);
                // Resolves the clicked block back to corner 1, so that clicking any of the four
                // blocks edits the same grid.
                BlockPos basePos = getBasePos(pos, corner, facing);

                BlockPos localRight = getLocalRight(facing);
                BlockPos localUp = getLocalUp(facing);

                BlockPos[] structuralGrid = {
                    basePos,
                    basePos.func_177971_a(localRight),
                    basePos.func_177971_a(localUp),
                    basePos.func_177971_a(localRight).func_177971_a(localUp)
                };

                if (player.func_225608_bj_()) {
                    // Invert Direction
                    boolean nextReversed = !state.func_177229_b(REVERSED);

                    // Every loaded grid position that still holds this block gets the new value.
                    // Flag 3 updates neighbours and notifies clients. A broken or unloaded member
                    // is skipped rather than causing a failure.
                    for (BlockPos p : structuralGrid) {
                        if (world.func_175707_a(p, p)) {
                            BlockState currentGridState = world.func_180495_p(p);
                            if (currentGridState.func_203425_a(this)) {
                                world.func_180501_a(p, currentGridState.func_206870_a(REVERSED, nextReversed), 3);
                            }
                        }
                    }

                    // Orange names the reversed state and Blue the normal one, matching the
                    // particle colours used in applyFunnelSegment.
                    String colorName = nextReversed ? "Orange" : "Blue";
                    player.func_146105_b(new StringTextComponent("Funnel Direction: ")
                            .func_230529_a_(new StringTextComponent(colorName).func_240699_a_(TextFormatting.YELLOW)), true);
                } else {
                    // Change machine type
                    AntlineType current = state.func_177229_b(ANTLINE_TYPE);
                    // Cycles between the two modes; the next value comes from the clicked block,
                    // and the same value is written to all four blocks.
                    AntlineType next = (current == AntlineType.TOGGLE_TYPE) ? AntlineType.TOGGLE_FUNCTION : AntlineType.TOGGLE_TYPE;

                    for (BlockPos p : structuralGrid) {
                        if (world.func_175707_a(p, p)) {
                            BlockState currentGridState = world.func_180495_p(p);
                            if (currentGridState.func_203425_a(this)) {
                                world.func_180501_a(p, currentGridState.func_206870_a(ANTLINE_TYPE, next), 3);
                            }
                        }
                    }

                    player.func_146105_b(new StringTextComponent("Machine Toggle: ")
                            .func_230529_a_(new StringTextComponent(next.getDisplayName()).func_240699_a_(TextFormatting.YELLOW)), true);
                }
            }

            // Returns the side-dependent success result, so the interaction counts as handled on
            // both client and server.
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        return ActionResultType.PASS;
    }

    /**
     * Runs every game tick for each of the four blocks because each one reschedules itself, but
     * only corner 1 casts the beam, so it is applied once per funnel.
     */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        if (!state.func_203425_a(this)) return;

        if (state.func_177229_b(CORNER) == 1) {
            Direction dir = state.func_177229_b(field_176387_N);
            AntlineType type = state.func_177229_b(ANTLINE_TYPE);
            boolean activated = state.func_177229_b(ENABLED);

            boolean shouldWork = true;
            boolean isCurrentlyReversed = state.func_177229_b(REVERSED);

            // TOGGLE_FUNCTION: the antline signal gates the beam and REVERSED sets the direction.
            // TOGGLE_TYPE: the beam always runs and the signal picks the direction. For example,
            // in TOGGLE_TYPE an active indicator gives a reversed (orange) beam.
            if (type == AntlineType.TOGGLE_FUNCTION) {
                shouldWork = activated;
            } else {
                isCurrentlyReversed = activated;
            }

            if (shouldWork) {
                runFunnelLogic(worldIn, pos, dir, isCurrentlyReversed, rand);
            }
        }

        // The block reschedules itself with a delay of 1 to keep the loop going. If the early
        // return above fires because the state is no longer this block, the loop stops.
        worldIn.func_205220_G_().func_205360_a(pos, this, 1);
    }

    /**
     * Casts the beam by ray-marching from the centre of the 2×2 face, then applying a funnel
     * segment at each sample point until the beam is blocked or hits its limits.
     */
    private void runFunnelLogic(ServerWorld worldIn, BlockPos pos, Direction dir, boolean isReversed, Random rand) {
        BlockPos localRight = getLocalRight(dir);
        BlockPos localUp = getLocalUp(dir);

        // The start point is shifted half a block along both local axes to the shared corner of
        // the four blocks. For example, for a NORTH-facing base at (x,y,z), right is (-1,0,0) and
        // up is (0,1,0), so the start is (x, y+1, z+0.5).
        double startX = pos.func_177958_n() + 0.5 + (localRight.func_177958_n() + localUp.func_177958_n()) * 0.5;
        double startY = pos.func_177956_o() + 0.5 + (localRight.func_177956_o() + localUp.func_177956_o()) * 0.5;
        double startZ = pos.func_177952_p() + 0.5 + (localRight.func_177952_p() + localUp.func_177952_p()) * 0.5;

        Vector3d currentOrigin = new Vector3d(startX, startY, startZ);
        Vector3d currentDir = Vector3d.func_237491_b_(dir.func_176730_m());

        float totalDistance = 0;
        int bounces = 0;
        boolean blocked = false;

        // totalDistance is never reset across portal hops, so the whole beam is capped at 64
        // blocks, which is 128 samples at 0.5 each. A beam can pass through portals at most 10
        // times.
        while (totalDistance < 64 && bounces < 10 && !blocked) {
            boolean teleported = false;
            // step is measured from the current origin, so after a teleport the loop restarts at
            // 0.5 past the exit point. totalDistance keeps the overall budget.
            for (float step = 0.5f; totalDistance < 64; step += 0.5f) {
                totalDistance += 0.5f;
                Vector3d checkPos = currentOrigin.func_178787_e(currentDir.func_186678_a(step));
                BlockPos bPos = new BlockPos(checkPos);

                // Reaching an unloaded position ends the beam completely.
                if (!worldIn.func_175707_a(bPos, bPos)) {
                    blocked = true; break;
                }

                // Looks for open portals within a 0.8-wide box centred on the sample point. Only
                // the first portal in the returned list is used.
                List<PortalEntity> portals = worldIn.func_175647_a(PortalEntity.class,
                        new AxisAlignedBB(checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c,
                                checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c).func_186662_g(0.4D),
                        portal -> portal.isOpen());

                if (!portals.isEmpty()) {
                    PortalEntity p = portals.get(0);

                    // The sample point and the direction are both mapped through the portal. The
                    // origin is then nudged 0.1 along the new direction, so the next sample does
                    // not start inside the exit portal.
                    currentOrigin = p.teleportPoint(new Vec3(checkPos)).to3d();
                    currentDir = p.teleportVector(new Vec3(currentDir)).to3d();

                    currentOrigin = currentOrigin.func_178787_e(currentDir.func_186678_a(0.1D));

                    teleported = true;
                    bounces++;
                    break;
                }

                // The emitter's own cell and any cell holding this block are skipped, so the
                // funnel never blocks its own beam.
                if (!bPos.equals(pos)) {
                    if (!worldIn.func_175623_d(bPos) && !worldIn.func_180495_p(bPos).func_203425_a(this)) {
                        VoxelShape collisionShape = worldIn.func_180495_p(bPos).func_196952_d(worldIn, bPos);
                        // The beam stops only on a block whose collision shape is non-empty and
                        // passes Block's static shape test. Air, this block and blocks that fail
                        // the test let it through.
                        if (!collisionShape.func_197766_b() && Block.func_208062_a(collisionShape)) {
                            blocked = true; break;
                        }
                    }
                }

                // Runs for every unblocked sample, including those inside the funnel's own cells.
                applyFunnelSegment(worldIn, checkPos, currentDir, isReversed, dir, rand);
            }
            // Without a portal hop, the inner loop ended because the beam was blocked or out of
            // distance, so casting stops.
            if (!teleported) break;
        }
    }

    /**
     * Sets the motion of every entity inside a box around one sample point. It uses a fixed push
     * along the beam axis and either centring or the entity's own steering across it.
     */
    private void applyFunnelSegment(ServerWorld world, Vector3d point, Vector3d direction, boolean isReversed, Direction facing, Random rand) {
        double r = 0.75;
        // The box is 0.5 deep along each axis the direction moves on and 0.75 wide on the others.
        // For example, a north-pointing beam gives a box 1.5×1.5 across and 1 deep.
        double dx = direction.field_72450_a != 0 ? 0.5 : r;
        double dy = direction.field_72448_b != 0 ? 0.5 : r;
        double dz = direction.field_72449_c != 0 ? 0.5 : r;

        AxisAlignedBB area = new AxisAlignedBB(point.field_72450_a - dx, point.field_72448_b - dy, point.field_72449_c - dz,
                point.field_72450_a + dx, point.field_72448_b + dy, point.field_72449_c + dz);

        // Passing null as the excluded entity returns every entity in the box, not just living
        // ones.
        List<Entity> entities = world.func_72839_b(null, area);

        double speed = 0.07;
        double mod = isReversed ? -1.0 : 1.0;

        for (Entity entity : entities) {
            if (entity instanceof PlayerEntity) {
                PlayerEntity player = (PlayerEntity) entity;
                // Sneaking players are never pushed. With the config option on, they get the
                // "PortalMod_CFG_Active" flag in their persistent data; with it off, the flag is
                // removed.
                if (ModConfig.EXCURSION_FUNNEL_CFG.get()) {
                    if (player.func_225608_bj_()) {
                        player.getPersistentData().func_74757_a("PortalMod_CFG_Active", true);
                        continue;
                    }
                } else {
                    if (player.func_225608_bj_()) {
                        player.getPersistentData().func_82580_o("PortalMod_CFG_Active");
                        continue;
                    }
                }
            } else {
                // Sneaking non-player entities are also left alone.
                if (entity.func_225608_bj_()) continue;
            }

            // Fall distance is reset on every sample, so an entity carried by the beam takes no
            // fall damage from the time spent inside it.
            entity.field_70143_R = 0.0f;

            boolean isMovingLeftRight = false;
            boolean isMovingForwardBackward = false;
            float movementInputX = 0.0F;
            float movementInputZ = 0.0F;
            double baseSpeed = 0.1D;

            // Only living entities provide steering input and their own movement speed. Other
            // entities keep zero input and are always centred.
            if (entity instanceof LivingEntity) {
                LivingEntity living = (LivingEntity) entity;
                movementInputX = living.field_70702_br;
                movementInputZ = living.field_191988_bg;
                baseSpeed = living.func_70689_ay();

                if (Math.abs(movementInputX) > 0.001F) isMovingLeftRight = true;
                if (Math.abs(movementInputZ) > 0.001F) isMovingForwardBackward = true;
            }

            boolean isMovingSelf = isMovingLeftRight || isMovingForwardBackward;

            // The horizontal push is 0.07 blocks per tick, signed by mod. For example, a north
            // beam gives pushZ = -0.07, or +0.07 when reversed.
            double pushX = direction.field_72450_a * speed * mod;
            // A vertical beam lifts at 0.15 per tick and, when reversed, carries entities against
            // its direction at only 0.12, so reversed vertical travel is slower.
            double pushY = (direction.field_72448_b != 0) ? direction.field_72448_b * (isReversed ? -0.12 : 0.15) : 0.08;
            double pushZ = direction.field_72449_c * speed * mod;

            double entityCenterY = entity.func_226283_e_(0.5D);
            double finalX, finalY, finalZ;

            if (!isMovingSelf) {
                // State 1: Not moving - Aggressive centering
                double pullStrength = 0.15;

                // For an entity standing still, each cross axis pulls toward the beam centre at
                // 15% of the offset per tick. For example, an entity 0.4 east of centre gets X
                // motion of -0.06.
                finalX = (direction.field_72450_a != 0) ? pushX : (point.field_72450_a - entity.func_226277_ct_()) * pullStrength;
                finalY = (direction.field_72448_b != 0) ? pushY : (point.field_72448_b - entityCenterY) * pullStrength;
                finalZ = (direction.field_72449_c != 0) ? pushZ : (point.field_72449_c - entity.func_226281_cx_()) * pullStrength;
            } else {
                // State 2: Moving - the entity's own input steers it across the beam
                float yaw = entity.field_70177_z;
                // The yaw in degrees is converted to radians using π/180 ≈ 0.017453292.
                float radYaw = yaw * 0.017453292F;

                double sinYaw = Math.sin(radYaw);
                double cosYaw = Math.cos(radYaw);

                // Rotate strafe/forward input by the entity's yaw into world space
                double selfX = (movementInputX * cosYaw - movementInputZ * sinYaw) * baseSpeed;
                double selfZ = (movementInputZ * cosYaw + movementInputX * sinYaw) * baseSpeed;

                // When the entity is moving, horizontal cross axes take its own rotated input. A
                // horizontal beam's vertical axis still pulls toward the centre, but with a softer
                // 0.05 factor, so the entity does not drift out.
                finalX = (direction.field_72450_a != 0) ? pushX : selfX;
                finalY = (direction.field_72448_b != 0) ? pushY : (point.field_72448_b - entityCenterY) * 0.05;
                finalZ = (direction.field_72449_c != 0) ? pushZ : selfZ;
            }

            // Motion is replaced, not added to, so the beam fully overrides momentum on every axis
            // each tick.
            entity.func_213293_j(finalX, finalY, finalZ);

            // Server players control their own movement, so they are sent an explicit velocity
            // packet; without it, the new motion would not reach their client.
            if (entity instanceof ServerPlayerEntity) {
                ((ServerPlayerEntity)entity).field_71135_a.func_147359_a(new SEntityVelocityPacket(entity));
            }
            // Marks the velocity as changed so the motion is also synced for entities that are not
            // players.
            entity.field_70160_al = true;
        }

        // Orange particles mark a reversed beam and blue a normal one. About 70% of samples spawn
        // one particle, at a random point inside the segment box.
        RedstoneParticleData color = isReversed ? new RedstoneParticleData(1.0F, 0.5F, 0.0F, 0.7F) : new RedstoneParticleData(0.0F, 0.6F, 1.0F, 0.7F);
        if (rand.nextFloat() > 0.3f) {
            world.func_195598_a(color, point.field_72450_a + (rand.nextDouble() - 0.5) * (dx * 2), point.field_72448_b + (rand.nextDouble() - 0.5) * (dy * 2), point.field_72449_c + (rand.nextDouble() - 0.5) * (dz * 2), 1, 0, 0, 0, 0);
        }
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        // Writes corners 2, 3 and 4 as copies of the placed state with only CORNER changed. The
        // placement step has already checked that these cells are replaceable. Each write triggers
        // that block's added handler, so all four start ticking and checking indicators.
        if (!world.field_72995_K) {
            Direction facing = state.func_177229_b(field_176387_N);
            BlockPos localRight = getLocalRight(facing);
            BlockPos localUp = getLocalUp(facing);

            world.func_180501_a(pos.func_177971_a(localRight), state.func_206870_a(CORNER, 2), 3);
            world.func_180501_a(pos.func_177971_a(localUp), state.func_206870_a(CORNER, 3), 3);
            world.func_180501_a(pos.func_177971_a(localRight).func_177971_a(localUp), state.func_206870_a(CORNER, 4), 3);
            world.func_184133_a(null, pos, SoundInit.FUNNEL_EMITTER_ON.get(), SoundCategory.BLOCKS, 0.7F, 1.0F);
        }
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block counts as breaking. State changes such as toggling
        // ENABLED or REVERSED keep the grid intact.
        if (!state.func_203425_a(newState.func_177230_c())) {
            Direction facing = state.func_177229_b(field_176387_N);
            int corner = state.func_177229_b(CORNER);
            BlockPos basePos = getBasePos(pos, corner, facing);
            BlockPos localRight = getLocalRight(facing);
            BlockPos localUp = getLocalUp(facing);

            BlockPos[] positions = {
                    basePos,
                    basePos.func_177971_a(localRight),
                    basePos.func_177971_a(localUp),
                    basePos.func_177971_a(localRight).func_177971_a(localUp)
            };

            // The off sound plays only when the base is the block being removed, even though the
            // whole grid goes with any member.
            if (corner == 1) {
                world.func_184133_a(null, pos, SoundInit.FUNNEL_EMITTER_OFF.get(), SoundCategory.BLOCKS, 0.7F, 1.0F);
            }

            // Breaks every remaining member and drops its items. The position already replaced,
            // and any member broken earlier in the chain, no longer holds this block and is
            // skipped, so the cascade ends.
            for (BlockPos p : positions) {
                if (world.func_175707_a(p, p) && world.func_180495_p(p).func_203425_a(this)) {
                    world.func_175655_b(p, true);
                }
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    /**
     * Adds three grey translated lines explaining how to use the funnel and how the screwdriver
     * works with and without sneaking.
     */
    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.excursion_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.screwdriver_use_excursion").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.screwdriver_use_excursion_shift").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Sets ENABLED on the whole grid from the antline blocks next to any of its four members, so
     * each member's update yields the same result.
     */
    private void checkIndicators(World world, BlockPos pos, BlockState state) {
        if (world == null || !world.func_175707_a(pos, pos)) return;

        if (!state.func_203425_a(this)) return;

        Direction facing = state.func_177229_b(field_176387_N);
        int corner = state.func_177229_b(CORNER);
        BlockPos basePos = getBasePos(pos, corner, facing);
        BlockPos localRight = getLocalRight(facing);
        BlockPos localUp = getLocalUp(facing);

        BlockPos[] structuralGrid = {basePos, basePos.func_177971_a(localRight), basePos.func_177971_a(localUp), basePos.func_177971_a(localRight).func_177971_a(localUp)};

        boolean indicatorActive = false;

        for (BlockPos gridPos : structuralGrid) {
            if (!world.func_175707_a(gridPos, gridPos)) continue;
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = gridPos.func_177972_a(dir);
                if (!world.func_175707_a(neighborPos, neighborPos)) continue;
                BlockState neighborState = world.func_180495_p(neighborPos);
                if (neighborState.func_177230_c() == null) continue;

                // Neighbours are matched by full registry name. Only those two blocks count, and
                // only through a boolean property named "activated", so other powered blocks have
                // no effect.
                String blockName = neighborState.func_177230_c().getRegistryName() != null ? neighborState.func_177230_c().getRegistryName().toString() : "";
                if (!blockName.equals("portalmod:antline_indicator") && !blockName.equals("portalmod:antline_timer")) continue;

                for (Property<?> prop : neighborState.func_235904_r_()) {
                    if (!prop.func_177701_a().equals("activated") || !(prop instanceof BooleanProperty)) continue;
                    if (neighborState.func_177229_b((BooleanProperty) prop)) { indicatorActive = true; break; }
                }
                if (indicatorActive) break;
            }
            if (indicatorActive) break;
        }

        for (BlockPos p : structuralGrid) {
            if (!world.func_175707_a(p, p)) continue;
            BlockState currentGridState = world.func_180495_p(p);
            if (currentGridState.func_203425_a(this) && currentGridState.func_177229_b(ENABLED) != indicatorActive) {
                // Each member whose ENABLED value differs is updated, but the on/off sound plays
                // only once, when the base changes.
                if (p.equals(basePos)) {
                    SoundEvent transitionSound = indicatorActive ? SoundInit.FUNNEL_EMITTER_ON.get() : SoundInit.FUNNEL_EMITTER_OFF.get();
                    world.func_184133_a(null, basePos, transitionSound, SoundCategory.BLOCKS, 0.7F, 1.0F);
                }
                world.func_180501_a(p, currentGridState.func_206870_a(ENABLED, indicatorActive), 3);
            }
        }
    }

    /**
     * Returns the unit offset from corner 1 to corner 2 for a facing. NORTH gives west, SOUTH
     * east, EAST north and WEST south. UP and DOWN both use west.
     */
    private BlockPos getLocalRight(Direction facing) {
        switch (facing) {
            case NORTH: return BlockPos.field_177992_a.func_177976_e();
            case SOUTH: return BlockPos.field_177992_a.func_177974_f();
            case EAST:  return BlockPos.field_177992_a.func_177978_c();
            case WEST:  return BlockPos.field_177992_a.func_177968_d();
            case UP:    return BlockPos.field_177992_a.func_177976_e();
            case DOWN:  return BlockPos.field_177992_a.func_177976_e();
            default:    return BlockPos.field_177992_a;
        }
    }

    /**
     * Returns the unit offset from corner 1 to corner 3. For horizontal facings it is world up;
     * when facing UP it is south, and when facing DOWN it is north.
     */
    private BlockPos getLocalUp(Direction facing) {
        switch (facing) {
            case NORTH: case SOUTH: case EAST: case WEST: return BlockPos.field_177992_a.func_177984_a();
            case UP:    return BlockPos.field_177992_a.func_177968_d();
            case DOWN:  return BlockPos.field_177992_a.func_177978_c();
            default:    return BlockPos.field_177992_a;
        }
    }

    /**
     * Inverts the corner layout by subtracting that corner's offsets. Any value other than 2, 3 or
     * 4, including corner 1, returns the position unchanged.
     */
    private BlockPos getBasePos(BlockPos currentPos, int corner, Direction facing) {
        BlockPos localRight = getLocalRight(facing);
        BlockPos localUp = getLocalUp(facing);
        switch (corner) {
            case 2: return currentPos.func_177973_b(localRight);
            case 3: return currentPos.func_177973_b(localUp);
            case 4: return currentPos.func_177973_b(localRight).func_177973_b(localUp);
            default: return currentPos;
        }
    }

    private boolean canPlaceMultiblock(World world, BlockPos base, Direction facing, BlockItemUseContext context) {
        BlockPos right = getLocalRight(facing);
        BlockPos up = getLocalUp(facing);
        // Requires the box spanning base+right to base+right+up to be loaded, and the three cells
        // other than the base to be replaceable in this placement context.
        if (!world.func_175707_a(base.func_177971_a(right), base.func_177971_a(up).func_177971_a(right))) return false;
        return world.func_180495_p(base.func_177971_a(right)).func_196953_a(context) && world.func_180495_p(base.func_177971_a(up)).func_196953_a(context) && world.func_180495_p(base.func_177971_a(right).func_177971_a(up)).func_196953_a(context);
    }

    /**
     * Each property set in the constructor's default state must be registered here.
     */
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N, ENABLED, REVERSED, ANTLINE_TYPE, CORNER);
    }

    /**
     * Antlines may connect on all six sides.
     */
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return true;
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(ENABLED);
    }

    /**
     * Returns the direction opposite the facing.
     */
    public Direction getHorsedOn(BlockState state) {
        return state.func_177229_b(field_176387_N).func_176734_d();
    }

    /**
     * Any neighbour change re-reads the indicators on the server. The neighbour writes inside
     * checkIndicators cause further calls, which end once every member's ENABLED already matches.
     */
    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) checkIndicators(world, pos, state);
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!world.field_72995_K) {
            checkIndicators(world, pos, state);
            // Starts the per-tick loop that the scheduled tick keeps going by rescheduling itself.
            world.func_205220_G_().func_205360_a(pos, this, 1);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Chooses the slab for the current facing; NORTH and any unmatched value use SHAPE_NORTH.
        switch (state.func_177229_b(field_176387_N)) {
            case SOUTH: return SHAPE_SOUTH;
            case EAST:  return SHAPE_EAST;
            case WEST:  return SHAPE_WEST;
            case UP:    return SHAPE_UP;
            case DOWN:  return SHAPE_DOWN;
            default:    return SHAPE_NORTH;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The facing comes from the clicked face and the clicked position becomes corner 1.
        Direction facing = context.func_196000_l();
        BlockPos basePos = context.func_195995_a();
        World world = context.func_195991_k();
        if (canPlaceMultiblock(world, basePos, facing, context)) {
            return this.func_176223_P().func_206870_a(field_176387_N, facing).func_206870_a(ENABLED, false).func_206870_a(CORNER, 1);
        }
        // Returning null blocks placement when the other three cells are unloaded or occupied.
        return null;
    }
}
