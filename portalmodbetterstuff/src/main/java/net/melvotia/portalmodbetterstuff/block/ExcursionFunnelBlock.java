/*
 * Implements an excursion funnel emitter built from four blocks of this type in a 2x2 grid. CORNER
 * 1 is the base, and corners 2 to 4 sit at the local right, local up and diagonal offsets given by
 * getLocalRight and getLocalUp. Placement checks and fills the three extra cells, and removing any
 * cell breaks the rest, while the screwdriver and the indicator checks write REVERSED,
 * ANTLINE_TYPE and ENABLED to all four cells. Every cell reschedules itself each tick, but only
 * the base traces the beam: runFunnelLogic walks in half-block samples from the grid centre,
 * follows open portals and stops at blocking blocks. It hands each sample to applyFunnelSegment,
 * which sets the velocity of entities in that slice and spawns particles.
 */
package net.melvotia.portalmodbetterstuff.block;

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
import net.minecraft.nbt.CompoundNBT;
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
import net.minecraft.util.ResourceLocation;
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
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

public class ExcursionFunnelBlock extends DirectionalBlock implements AntlineActivator {

    /**
     * Written by checkIndicators from adjacent antline indicators. Under TOGGLE_FUNCTION it
     * switches the beam on and off; under TOGGLE_TYPE it sets the beam direction instead.
     */
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;
    /**
     * Read by the tick only under TOGGLE_FUNCTION; a sneaking screwdriver use flips it on all four
     * cells.
     */
    public static final BooleanProperty REVERSED = BooleanProperty.func_177716_a("reversed");

    public static final EnumProperty<AntlineType> ANTLINE_TYPE = EnumProperty.func_177709_a("antline_type", AntlineType.class);
    /**
     * Which cell of the 2x2 grid this is. Only 1, the base, runs the beam, and getBasePos maps 2
     * to 4 back to it.
     */
    public static final IntegerProperty CORNER = IntegerProperty.func_177719_a("corner", 1, 4);

    /**
     * Each shape is a 5-pixel plate against the side opposite the facing; for example NORTH covers
     * z 11 to 16, the south edge, leaving the beam side open.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0d, 0d, 11d, 16d, 16d, 16d);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0d, 0d, 0d, 16d, 16d, 5d);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0d, 0d, 0d, 5d, 16d, 16d);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(11d, 0d, 0d, 16d, 16d, 16d);
    protected static final VoxelShape SHAPE_UP = Block.func_208617_a(0d, 0d, 0d, 16d, 5d, 16d);
    protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(0d, 11d, 0d, 16d, 16d, 16d);

    public ExcursionFunnelBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Defaults are facing NORTH, disabled, not reversed, TOGGLE_TYPE, base corner.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_176387_N, Direction.NORTH)
                .func_206870_a(ENABLED, false)
                .func_206870_a(REVERSED, false)
                .func_206870_a(ANTLINE_TYPE, AntlineType.TOGGLE_TYPE)
                .func_206870_a(CORNER, 1));
    }

    /**
     * Each run schedules the next one with a delay of 1, so every cell ticks every game tick; only
     * the base does any work.
     */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        // Returning here skips the reschedule, which ends the tick chain for this position.
        if (!state.func_203425_a(this)) return;

        if (state.func_177229_b(CORNER) == 1) {
            Direction dir = state.func_177229_b(field_176387_N);
            AntlineType type = state.func_177229_b(ANTLINE_TYPE);
            boolean activated = state.func_177229_b(ENABLED);

            boolean shouldWork = true;
            boolean isCurrentlyReversed = state.func_177229_b(REVERSED);

            // Under TOGGLE_FUNCTION, ENABLED gates the beam and REVERSED keeps the screwdriver's
            // direction. Under TOGGLE_TYPE the beam always runs and ENABLED replaces REVERSED, so
            // ENABLED true gives a reversed (orange) beam whatever REVERSED holds.
            if (type == AntlineType.TOGGLE_FUNCTION) {
                shouldWork = activated;
            } else {
                isCurrentlyReversed = activated;
            }

            if (shouldWork) {
                runFunnelLogic(worldIn, pos, dir, isCurrentlyReversed, rand);
            }
        }

        worldIn.func_205220_G_().func_205360_a(pos, this, 1);
    }

    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
    }

    /**
     * Traces the beam from the centre of the grid face along the facing and applies each free
     * sample to entities. It ends at 64 units of travel, an unloaded cell or a blocking block.
     */
    private void runFunnelLogic(ServerWorld worldIn, BlockPos pos, Direction dir, boolean isReversed, Random rand) {
        BlockPos localRight = getLocalRight(dir);
        BlockPos localUp = getLocalUp(dir);

        // The origin is the point shared by the four cells. For facing NORTH, right is (-1,0,0)
        // and up is (0,1,0), so the start is (x, y+1, z+0.5).
        double startX = pos.func_177958_n() + 0.5 + (localRight.func_177958_n() + localUp.func_177958_n()) * 0.5;
        double startY = pos.func_177956_o() + 0.5 + (localRight.func_177956_o() + localUp.func_177956_o()) * 0.5;
        double startZ = pos.func_177952_p() + 0.5 + (localRight.func_177952_p() + localUp.func_177952_p()) * 0.5;

        Vector3d origin = new Vector3d(startX, startY, startZ);
        Vector3d funnelDir = Vector3d.func_237491_b_(dir.func_176730_m());

        // total grows by 0.5 per pass up to 64, so there are at most 128 samples. A portal jump
        // still runs the loop update, so jumps use the same length budget while step restarts from
        // the new origin.
        int portalTransitions = 0;
        float step = 0.5f;

        for (float total = 0; total < 64.0f; total += 0.5f) {
            Vector3d checkPos = origin.func_178787_e(funnelDir.func_186678_a(step));
            BlockPos bPos = new BlockPos(checkPos);

            // One unloaded cell ends the trace; no later sample is pushed or drawn.
            if (!worldIn.func_175707_a(bPos, bPos)) {
                break; // Stop the beam entirely if we reach unloaded chunks
            }

            // Portal Teleport support
            AxisAlignedBB portalCheckArea = new AxisAlignedBB(
                    checkPos.field_72450_a - 0.25, checkPos.field_72448_b - 0.25, checkPos.field_72449_c - 0.25,
                    checkPos.field_72450_a + 0.25, checkPos.field_72448_b + 0.25, checkPos.field_72449_c + 0.25
            );

            List<PortalEntity> portals = worldIn.func_217357_a(PortalEntity.class, portalCheckArea);
            // Only the first portal found is used, and at most 8 jumps are followed per trace.
            if (!portals.isEmpty() && portalTransitions < 8) {
                PortalEntity portal = portals.get(0);
                if (portal.isOpen()) {
                    Vec3 beamPoint = new Vec3(checkPos);
                    Vec3 beamVector = new Vec3(funnelDir);
                    Vec3 teleportedPoint = portal.teleportPoint(beamPoint);
                    Vec3 teleportedVector = portal.teleportVector(beamVector);

                    // A null point or vector means the portal could not map the beam, so the
                    // sample falls through to the normal block checks. On success the beam
                    // restarts at the exit point along the normalised exit direction, and continue
                    // skips both the block check and pushing for this sample.
                    if (teleportedPoint != null && teleportedVector != null) {
                        portalTransitions++;
                        origin = teleportedPoint.to3d();
                        funnelDir = teleportedVector.to3d().func_72432_b();
                        step = 0.5f;
                        continue;
                    }
                }
            }

            // Block Detection & Collision Stop
            // Protect against stopping if it's the emitter block itself
            if (!bPos.equals(pos) && !worldIn.func_175623_d(bPos) && !worldIn.func_180495_p(bPos).func_203425_a(this)) {
                // Reached only for non-air cells, other than pos, that hold a different block.
                // Cells of this block type, such as the other corners the first samples pass
                // through, never stop the beam.
                BlockState bState = worldIn.func_180495_p(bPos);
                // A blocking cell ends the whole trace, including anything that would lie past a
                // later portal.
                if (isFunnelBlocking(bState, worldIn, bPos)) {
                    return; // STOP the beam entirely!
                }
            }

            // Samples are 0.5 apart and each box is 1 block long along the beam, so neighbouring
            // boxes overlap. An entity in two of them gets the velocity from the later call.
            applyFunnelSegment(worldIn, checkPos, funnelDir, isReversed, dir, rand);

            // step grows only on ordinary samples; after a jump it was reset, so the first sample
            // past the exit lies half a block out.
            step += 0.5f;
        }
    }

    /**
     * An empty collision shape never blocks, and a shape that passes Block's full-cube test always
     * does. Any other partial shape blocks only when the block's registry path contains slab,
     * stair, platform or beam; other partial blocks let the beam through.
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

    /**
     * Sets the velocity of every entity in one slice of the beam and may draw one particle there.
     * point is the sample centre and direction the current beam vector, which after a portal jump
     * can differ from the emitter's facing.
     */
    private void applyFunnelSegment(ServerWorld world, Vector3d point, Vector3d direction, boolean isReversed, Direction facing, Random rand) {
        double r = 0.75;
        // The box is 1 block long along the beam and 1.5 blocks across it. For a north beam
        // (0,0,-1), dx = dy = 0.75 and dz = 0.5.
        double dx = direction.field_72450_a != 0 ? 0.5 : r;
        double dy = direction.field_72448_b != 0 ? 0.5 : r;
        double dz = direction.field_72449_c != 0 ? 0.5 : r;

        AxisAlignedBB area = new AxisAlignedBB(
                point.field_72450_a - dx, point.field_72448_b - dy, point.field_72449_c - dz,
                point.field_72450_a + dx, point.field_72448_b + dy, point.field_72449_c + dz
        );

        // A null excluded entity means every entity in the box is returned, items and non-living
        // entities included; portals are filtered out below.
        List<Entity> entities = world.func_72839_b(null, area);
        double speed = 0.07;
        // mod flips only the along-beam horizontal push; vertical beams use their own speeds
        // below.
        double mod = isReversed ? -1.0 : 1.0;

        for (Entity entity : entities) {
            // Portals are skipped so the beam never moves the portal it passes through.
            if (entity instanceof PortalEntity) continue;
            // The CFG rule (taken from blocks.ExcursionFunnelBlock): a sneaking player is not pushed,
            // and the setting decides whether the "PortalMod_CFG_Active" tag is set or removed.
            if (entity instanceof PlayerEntity && entity.func_225608_bj_()) {
                if (ModConfig.EXCURSION_FUNNEL_CFG.get()) ((PlayerEntity) entity).getPersistentData().func_74757_a("PortalMod_CFG_Active", true);
                else ((PlayerEntity) entity).getPersistentData().func_82580_o("PortalMod_CFG_Active");
                continue;
            }
            // Fall distance is cleared on every pass, so an entity leaving the beam counts a fall
            // only from where it left.
            entity.field_70143_R = 0.0F;

            // Decides whether motion across the beam centres the entity or follows its own input.
            boolean isMovingSelf = false;
            if (entity instanceof PlayerEntity) {
                CompoundNBT pd = ((PlayerEntity) entity).getPersistentData();
                // A player counts as moving when the fl_keys_tick long in persistent data is
                // within 3 game ticks of now. For example, a value of 100 still counts at tick 103
                // but not at 104; a missing key reads as 0.
                if (world.func_82737_E() - pd.func_74763_f("fl_keys_tick") <= 3) {
                    isMovingSelf = true;
                }
            } else if (entity instanceof LivingEntity) {
                LivingEntity living = (LivingEntity) entity;
                // Other living entities count as moving when strafe or forward input exceeds 0.001
                // in magnitude; non-living entities never do.
                if (Math.abs(living.field_70702_br) > 0.001f || Math.abs(living.field_191988_bg) > 0.001f) {
                    isMovingSelf = true;
                }
            }

            // The along-beam horizontal speed is 0.07 per tick in the beam direction, negated when
            // reversed.
            double pushX = direction.field_72450_a * speed * mod;
            // Vertical beams push at 0.15 forward and 0.12 when reversed. For example, an upward
            // beam that is reversed gives 1 × -0.12 = -0.12.
            double pushY = direction.field_72448_b != 0 ? direction.field_72448_b * (isReversed ? -0.12 : 0.15) : 0.08;
            double pushZ = direction.field_72449_c * speed * mod;

            // Vertical centring measures from the entity's mid-height, not its feet.
            double entityCenterY = entity.func_226283_e_(0.5);

            double finalX, finalY, finalZ;

            // Idle entities are pulled toward the beam centre on each axis the beam doesn't run
            // along, at 15% of their offset per tick.
            if (!isMovingSelf) {
                double pullStrength = 0.15;
                // An entity 0.4 east of the centre of a north beam gets x velocity (-0.4) × 0.15 =
                // -0.06; one that is exactly centred gets 0.
                finalX = direction.field_72450_a != 0 ? pushX : (point.field_72450_a - entity.func_226277_ct_()) * pullStrength;
                finalY = direction.field_72448_b != 0 ? pushY : (point.field_72448_b - entityCenterY) * pullStrength;
                finalZ = direction.field_72449_c != 0 ? pushZ : (point.field_72449_c - entity.func_226281_cx_()) * pullStrength;

            } else {
                // Moving entities steer across the beam at up to 0.11 per tick. For living
                // entities that aren't players, walkX and walkZ stay 0, so they get no lateral
                // motion.
                double FUNNEL_WALK_SPEED = 0.11;
                double walkX = 0, walkZ = 0;

                if (entity instanceof PlayerEntity) {
                    CompoundNBT pd = ((PlayerEntity) entity).getPersistentData();
                    // Strafe and forward input come from the persistent floats fl_xxa and fl_zza;
                    // missing keys read as 0.
                    float fxxa = pd.func_74760_g("fl_xxa");
                    float fzza = pd.func_74760_g("fl_zza");

                    // Normalising keeps diagonal input from being faster: (1,1) becomes about
                    // (0.707, 0.707). The 0.001 guard avoids dividing by zero when there is no
                    // input.
                    double inputLen = Math.sqrt(fxxa * fxxa + fzza * fzza);
                    if (inputLen > 0.001) {
                        fxxa /= inputLen;
                        fzza /= inputLen;
                    }

                    // Converts yaw from degrees to radians (π/180).
                    float radYaw = entity.field_70177_z * 0.017453292F;
                    double sinYaw = Math.sin(radYaw);
                    double cosYaw = Math.cos(radYaw);

                    // Rotates the input by yaw into world axes. At yaw 0 with forward input (0,1),
                    // walkX = 0 and walkZ = 0.11, toward +Z.
                    walkX = (fxxa * cosYaw - fzza * sinYaw) * FUNNEL_WALK_SPEED;
                    walkZ = (fzza * cosYaw + fxxa * sinYaw) * FUNNEL_WALK_SPEED;
                }

                finalX = direction.field_72450_a != 0 ? pushX : walkX;
                // Vertical centring still applies while moving, but at 3% of the offset instead of
                // 15%.
                finalY = direction.field_72448_b != 0 ? pushY : (point.field_72448_b - entityCenterY) * 0.03;
                finalZ = direction.field_72449_c != 0 ? pushZ : walkZ;
            }

            // The computed vector replaces the entity's motion rather than adding to it.
            entity.func_213293_j(finalX, finalY, finalZ);

            // Server players get the new velocity sent to them, because the player's client moves
            // its own entity.
            if (entity instanceof ServerPlayerEntity) {
                ((ServerPlayerEntity) entity).field_71135_a.func_147359_a(new SEntityVelocityPacket(entity));
            }
            // Marks the entity airborne after the push.
            entity.field_70160_al = true;
        }

        // Orange (1, 0.5, 0) when reversed and blue (0, 0.6, 1) otherwise, at scale 0.7, matching
        // the Orange and Blue names the screwdriver reports.
        RedstoneParticleData color = isReversed ? new RedstoneParticleData(1.0f, 0.5f, 0.0f, 0.7f) : new RedstoneParticleData(0.0f, 0.6f, 1.0f, 0.7f);
        // nextFloat() > 0.3 passes about 70% of the time, and the one particle lands at a random
        // spot inside the segment box.
        if (rand.nextFloat() > 0.3F) {
            world.func_195598_a(color, point.field_72450_a + (rand.nextDouble() - 0.5) * (dx * 2), point.field_72448_b + (rand.nextDouble() - 0.5) * (dy * 2), point.field_72449_c + (rand.nextDouble() - 0.5) * (dz * 2), 1, 0, 0, 0, 0.0);
        }
    }

    /**
     * Gives the one-block offset that counts as right on the emitter face: NORTH to west, SOUTH to
     * east, EAST to north, WEST to south, and both vertical facings to west.
     */
    private BlockPos getLocalRight(Direction facing) {
        switch (facing) {
            case NORTH: return BlockPos.field_177992_a.func_177976_e();
            case SOUTH: return BlockPos.field_177992_a.func_177974_f();
            case EAST: return BlockPos.field_177992_a.func_177978_c();
            case WEST: return BlockPos.field_177992_a.func_177968_d();
            case UP: case DOWN: return BlockPos.field_177992_a.func_177976_e();
            default: return BlockPos.field_177992_a;
        }
    }

    /**
     * Local up is world up for horizontal facings, south for UP and north for DOWN. Together with
     * getLocalRight this fixes where corners 2 to 4 sit and where the beam starts.
     */
    private BlockPos getLocalUp(Direction facing) {
        switch (facing) {
            case NORTH: case SOUTH: case EAST: case WEST: return BlockPos.field_177992_a.func_177984_a();
            case UP: return BlockPos.field_177992_a.func_177968_d();
            case DOWN: return BlockPos.field_177992_a.func_177978_c();
            default: return BlockPos.field_177992_a;
        }
    }

    /**
     * On the server, writes the three extra cells as copies of the placed state that differ only
     * in CORNER: 2 at right, 3 at up and 4 at right plus up. canPlaceMultiblock has already
     * checked that these cells can be replaced.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        if (!world.field_72995_K) {
            Direction facing = state.func_177229_b(field_176387_N);
            BlockPos localRight = getLocalRight(facing);
            BlockPos localUp = getLocalUp(facing);

            // Flag 3 notifies neighbours and clients, and each new cell then runs its own
            // onBlockAdded.
            world.func_180501_a(pos.func_177971_a(localRight), state.func_206870_a(CORNER, 2), 3);
            world.func_180501_a(pos.func_177971_a(localUp), state.func_206870_a(CORNER, 3), 3);
            world.func_180501_a(pos.func_177971_a(localRight).func_177971_a(localUp), state.func_206870_a(CORNER, 4), 3);

            world.func_184133_a(null, pos, SoundInit.FUNNEL_EMITTER_ON.get(), SoundCategory.BLOCKS, 0.7F, 1.0F);
        }
    }

    /**
     * When any cell turns into a different block, breaks the rest of the grid, located through
     * CORNER and getBasePos.
     */
    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Changes that keep this block, such as ENABLED, REVERSED or ANTLINE_TYPE updates, skip
        // the teardown.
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

            // The off sound plays when the base cell goes, whichever cell was broken first,
            // because the base's own teardown also passes through here.
            if (corner == 1) {
                world.func_184133_a(null, pos, SoundInit.FUNNEL_EMITTER_OFF.get(), SoundCategory.BLOCKS, 0.7F, 1.0F);
            }

            // Cells that are unloaded or no longer this block are skipped, so the nested teardowns
            // started by each destroyBlock end once all four cells are gone. Every destroyed cell
            // drops its items.
            for (BlockPos p : positions) {
                if (world.func_175707_a(p, p) && world.func_180495_p(p).func_203425_a(this)) {
                    world.func_175655_b(p, true);
                }
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // Adds three grey translated lines on use and screwdriver controls.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.excursion_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.screwdriver_use_excursion").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.screwdriver_use_excursion_shift").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Only a held screwdriver does anything, and any other item passes the click on.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(handIn);

        // Only the registry path is compared, so an item whose path is screwdriver in any
        // namespace qualifies.
        if (!stack.func_190926_b() && stack.func_77973_b().getRegistryName() != null && stack.func_77973_b().getRegistryName().func_110623_a().equals("screwdriver")) {
            // The sound plays on both sides, but state changes run only on the server.
            world.func_184133_a(null, pos, SoundInit.SCREWDRIVER_USE.get(), SoundCategory.PLAYERS, 1.0F, 1.0F);

            if (!world.field_72995_K) {
                Direction facing = state.func_177229_b(field_176387_N);
                int corner = state.func_177229_b(CORNER);
                BlockPos basePos = getBasePos(pos, corner, facing);

                BlockPos localRight = getLocalRight(facing);
                BlockPos localUp = getLocalUp(facing);

                BlockPos[] grid = {
                        basePos,
                        basePos.func_177971_a(localRight),
                        basePos.func_177971_a(localUp),
                        basePos.func_177971_a(localRight).func_177971_a(localUp)
                };

                if (player.func_225608_bj_()) {
                    // The new value comes from the clicked cell and is written to all four loaded
                    // cells, which brings them back in line if they had drifted apart.
                    boolean nextReversed = !state.func_177229_b(REVERSED);
                    for (BlockPos p : grid) {
                        if (world.func_175707_a(p, p)) {
                            BlockState gs = world.func_180495_p(p);
                            if (gs.func_203425_a(this)) {
                                world.func_180501_a(p, gs.func_206870_a(REVERSED, nextReversed), 3);
                            }
                        }
                    }

                    String colorName = nextReversed ? "Orange" : "Blue";
                    player.func_146105_b(new StringTextComponent("Funnel Direction: ")
                            .func_230529_a_(new StringTextComponent(colorName).func_240699_a_(TextFormatting.YELLOW)), true);
                } else {
                    AntlineType current = state.func_177229_b(ANTLINE_TYPE);
                    // Two-value toggle, shown in the action bar by display name.
                    AntlineType next = (current == AntlineType.TOGGLE_TYPE) ? AntlineType.TOGGLE_FUNCTION : AntlineType.TOGGLE_TYPE;

                    for (BlockPos p : grid) {
                        if (world.func_175707_a(p, p)) {
                            BlockState gs = world.func_180495_p(p);
                            if (gs.func_203425_a(this)) {
                                world.func_180501_a(p, gs.func_206870_a(ANTLINE_TYPE, next), 3);
                            }
                        }
                    }

                    player.func_146105_b(new StringTextComponent("Machine Toggle: ")
                            .func_230529_a_(new StringTextComponent(next.getDisplayName()).func_240699_a_(TextFormatting.YELLOW)), true);
                }
            }
            // The client gets SUCCESS and the server CONSUME.
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }

        return ActionResultType.PASS;
    }

    /**
     * Recomputes ENABLED for the whole grid. It is true when any of the 6 neighbours of any loaded
     * cell is an activated portalmod antline indicator or timer, and false otherwise; the result
     * is then written to every cell that differs.
     */
    private void checkIndicators(World world, BlockPos pos, BlockState state) {
        if (world == null) return;
        if (!world.func_175707_a(pos, pos)) return;
        if (!state.func_203425_a(this)) return;

        Direction facing = state.func_177229_b(field_176387_N);
        int corner = state.func_177229_b(CORNER);

        // Find the base corner of the 4-block grid
        BlockPos basePos = getBasePos(pos, corner, facing);

        // Strictly use the 4 corners of the 2x2 grid as the structural boundary
        BlockPos localRight = getLocalRight(facing);
        BlockPos localUp = getLocalUp(facing);
        BlockPos[] structuralGrid = {
                basePos,
                basePos.func_177971_a(localRight),
                basePos.func_177971_a(localUp),
                basePos.func_177971_a(localRight).func_177971_a(localUp)
        };

        boolean indicatorActive = false;
        for (BlockPos gridPos : structuralGrid) {
            if (!world.func_175707_a(gridPos, gridPos)) continue;

            // Check ONLY the 6 faces adjacent to the 4 corners
            outer:
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = gridPos.func_177972_a(dir);

                if (!world.func_175707_a(neighborPos, neighborPos)) continue;

                BlockState neighborState = world.func_180495_p(neighborPos);
                if (neighborState.func_177230_c() == null) continue;

                String blockName = neighborState.func_177230_c().getRegistryName() != null
                        ? neighborState.func_177230_c().getRegistryName().toString() : "";

                // Matches by full registry name, then finds the boolean property named activated
                // among the neighbour's properties.
                if (blockName.equals("portalmod:antline_indicator") || blockName.equals("portalmod:antline_timer")) {
                    for (Property<?> prop : neighborState.func_235904_r_()) {
                        if (prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
                            if (neighborState.func_177229_b((BooleanProperty) prop)) {
                                indicatorActive = true;
                                break outer;
                            }
                        }
                    }
                }
            }
            // break outer only leaves the direction loop; this second break ends the grid scan at
            // the first active indicator.
            if (indicatorActive) break;
        }

        // Update all blocks in the grid
        for (BlockPos p : structuralGrid) {
            if (!world.func_175707_a(p, p)) continue;
            BlockState currentGridState = world.func_180495_p(p);
            if (currentGridState.func_203425_a(this)) {
                // Only cells that differ are written, so the rechecks set off by these updates
                // find nothing left to change.
                if (currentGridState.func_177229_b(ENABLED) != indicatorActive) {
                    // The on or off sound plays once, at the base, and only when the base itself
                    // changes.
                    if (p.equals(basePos)) {
                        SoundEvent transitionSound = indicatorActive
                                ? SoundInit.FUNNEL_EMITTER_ON.get()
                                : SoundInit.FUNNEL_EMITTER_OFF.get();
                        world.func_184133_a(null, basePos, transitionSound, SoundCategory.BLOCKS, 0.7F, 1.0F);
                    }
                    world.func_180501_a(p, currentGridState.func_206870_a(ENABLED, indicatorActive), 3);
                }
            }
        }
    }

    /**
     * Undoes the corner offset to find corner 1. For facing NORTH at corner 2, right is west, so
     * the base is one block east.
     */
    private BlockPos getBasePos(BlockPos currentPos, int corner, Direction facing) {
        BlockPos localRight = getLocalRight(facing);
        BlockPos localUp = getLocalUp(facing);

        switch (corner) {
            case 2: return currentPos.func_177973_b(localRight);
            case 3: return currentPos.func_177973_b(localUp);
            case 4: return currentPos.func_177973_b(localRight).func_177973_b(localUp);
            case 1:
            default: return currentPos;
        }
    }

    /**
     * Tests only the three extra cells; the base position is left to the normal placement checks.
     */
    private boolean canPlaceMultiblock(World world, BlockPos base, Direction facing, BlockItemUseContext context) {
        BlockPos right = getLocalRight(facing);
        BlockPos up = getLocalUp(facing);

        // Check the chunks are loaded
        if (!world.func_175707_a(base.func_177971_a(right), base.func_177971_a(up).func_177971_a(right))) return false;

        boolean c1 = world.func_180495_p(base.func_177971_a(right)).func_196953_a(context);
        boolean c2 = world.func_180495_p(base.func_177971_a(up)).func_196953_a(context);
        boolean c3 = world.func_180495_p(base.func_177971_a(right).func_177971_a(up)).func_196953_a(context);

        // If any cell can't be replaced, getStateForPlacement returns null and the placement is
        // cancelled.
        return c1 && c2 && c3;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> b) {
        // Every property set in the constructor or on placement must be registered here.
        b.func_206894_a(field_176387_N, ENABLED, REVERSED, ANTLINE_TYPE, CORNER);
    }

    public boolean antlineConnectsInDirection(Direction d, BlockState s) {
        // Antlines may attach from any side.
        return true;
    }

    @Override
    public boolean isAntlineActive(BlockState s) {
        // Reports ENABLED, so the emitter counts as active whenever an adjacent indicator powers
        // it.
        return s.func_177229_b(ENABLED);
    }

    public Direction getHorsedOn(BlockState s) {
        // Returns the side opposite the facing, the side the back plate in getShape covers.
        return s.func_177229_b(field_176387_N).func_176734_d();
    }

    @Override
    public void func_220069_a(BlockState s, World w, BlockPos p, Block b, BlockPos f, boolean m) {
        // Any neighbour change rereads the indicators on the server.
        if (!w.field_72995_K) {
            checkIndicators(w, p, s);
        }
    }

    @Override
    public void func_220082_b(BlockState s, World w, BlockPos p, BlockState o, boolean m) {
        // Starts this position's tick chain and syncs ENABLED as soon as a cell appears, including
        // the corner cells written by the placement code.
        if (!w.field_72995_K) {
            checkIndicators(w, p, s);
            w.func_205220_G_().func_205360_a(p, this, 1);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState s, IBlockReader w, BlockPos p, ISelectionContext c) {
        // Returns the back plate for the facing; NORTH also serves as the fallback.
        switch (s.func_177229_b(field_176387_N)) {
            case SOUTH: return SHAPE_SOUTH;
            case EAST: return SHAPE_EAST;
            case WEST: return SHAPE_WEST;
            case UP: return SHAPE_UP;
            case DOWN: return SHAPE_DOWN;
            default: return SHAPE_NORTH;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext c) {
        // The facing comes from the placement context, and the state starts disabled as corner 1;
        // REVERSED and ANTLINE_TYPE keep the constructor defaults.
        Direction facing = c.func_196000_l();
        BlockPos basePos = c.func_195995_a();
        World world = c.func_195991_k();

        if (canPlaceMultiblock(world, basePos, facing, c)) {
            return this.func_176223_P().func_206870_a(field_176387_N, facing)
                    .func_206870_a(ENABLED, false)
                    .func_206870_a(CORNER, 1);
        }
        return null;
    }

    /**
     * techName is the value stored in the block state; displayName is what the screwdriver prints.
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
        public String func_176610_l() { return techName; }
        public String getDisplayName() { return displayName; }
    }
}
