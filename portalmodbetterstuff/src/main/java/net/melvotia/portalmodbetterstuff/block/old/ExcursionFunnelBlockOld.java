/*
 * Runs a beam block that, once placed, schedules itself a block tick every game tick and traces a
 * beam up to 64 blocks out of its open face. At each half-block sample it pushes and centers the
 * entities it finds, emits a dust particle, and follows open portals to carry on from their exit.
 * Placement and neighbor changes make checkIndicators copy the signal of adjacent indicator or
 * timer blocks into ENABLED. The tick reads ENABLED together with ANTLINE_TYPE and REVERSED to
 * decide whether the beam runs and which way it pushes. Screwdriver clicks on the server flip
 * REVERSED when sneaking and ANTLINE_TYPE otherwise, and all world changes happen server side.
 */
package net.melvotia.portalmodbetterstuff.block.old;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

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
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.ResourceLocation;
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
 * Acts as an antline endpoint whose reported activity is simply the ENABLED property.
 */
public class ExcursionFunnelBlockOld extends DirectionalBlock implements AntlineActivator, AntlineConnector {
    /**
     * Set only by checkIndicators from adjacent indicator or timer blocks; depending on
     * ANTLINE_TYPE, the tick treats it either as an on/off switch or as the direction switch.
     */
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;
    /**
     * Stored push direction chosen with a sneaking screwdriver click, where true means the orange,
     * reversed push; the tick only reads it in TOGGLE_FUNCTION mode.
     */
    public static final BooleanProperty REVERSED = BooleanProperty.func_177716_a("reversed");
    /**
     * TOGGLE_FUNCTION makes the indicator signal turn the beam on and off, while TOGGLE_TYPE makes
     * it pick the push direction and keeps the beam always running.
     */
    public static final EnumProperty<AntlineType> ANTLINE_TYPE = EnumProperty.func_177709_a("antline_type", AntlineType.class);

    /**
     * Shapes in pixel units from 0 to 16, each a 7-pixel plate on the side opposite the facing;
     * facing north fills z 9 to 16, leaving the north side open toward the beam.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0.0D, 0.0D, 9.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 7.0D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0.0D, 0.0D, 0.0D, 7.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(9.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_UP = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 7.0D, 16.0D);
    protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(0.0D, 9.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    /**
     * Every property set on the default state here must also be registered in func_206840_a, or
     * setting it fails.
     */
    public ExcursionFunnelBlockOld(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_176387_N, Direction.NORTH)
                .func_206870_a(ENABLED, false)
                .func_206870_a(REVERSED, false)
                .func_206870_a(ANTLINE_TYPE, AntlineType.TOGGLE_TYPE)
        );
    }

    /**
     * Left empty so the block adds no client-only particles; the beam's particles are sent from
     * the server in applyFunnelSegment.
     */
    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {}

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(hand);

        // The screwdriver is recognized by the item's registry path alone, so an item named
        // screwdriver from any namespace works.
        if (!stack.func_190926_b() &&
                stack.func_77973_b().getRegistryName() != null &&
                stack.func_77973_b().getRegistryName().func_110623_a().equals("screwdriver")) {

            // Only the server changes the state; flag 3 updates neighbors and sends the new state
            // to clients.
            if (!world.field_72995_K) {
                if (player.func_225608_bj_()) {
                    // The message shows orange for reversed and blue for normal, matching the
                    // particle colors.
                    boolean nextReversed = !state.func_177229_b(REVERSED);
                    world.func_180501_a(pos, state.func_206870_a(REVERSED, nextReversed), 3);

                    String colorName = nextReversed ? "Orange" : "Blue";
                    player.func_146105_b(new StringTextComponent("Funnel Direction: ")
                            .func_230529_a_(new StringTextComponent(colorName).func_240699_a_(TextFormatting.YELLOW)), true);
                } else {
                    // Without sneaking, the mode alternates between the two AntlineType values.
                    AntlineType current = state.func_177229_b(ANTLINE_TYPE);
                    AntlineType next = (current == AntlineType.TOGGLE_TYPE) ? AntlineType.TOGGLE_FUNCTION : AntlineType.TOGGLE_TYPE;
                    world.func_180501_a(pos, state.func_206870_a(ANTLINE_TYPE, next), 3);

                    player.func_146105_b(new StringTextComponent("Machine Toggle: ")
                            .func_230529_a_(new StringTextComponent(next.getDisplayName()).func_240699_a_(TextFormatting.YELLOW)), true);
                }
            }
            // Reports the click as handled on both sides, while clicks with any other item pass
            // through.
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        return ActionResultType.PASS;
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        // Stops if the block was replaced, which also ends the self-rescheduling loop because the
        // reschedule below is skipped.
        if (!state.func_203425_a(this)) return;
        Direction dir = state.func_177229_b(field_176387_N);
        AntlineType type = state.func_177229_b(ANTLINE_TYPE);
        boolean activated = state.func_177229_b(ENABLED);
        boolean shouldWork = true;
        boolean isCurrentlyReversed = state.func_177229_b(REVERSED);

        // Example: in TOGGLE_FUNCTION with ENABLED false the beam is off; in TOGGLE_TYPE with
        // ENABLED true the beam runs reversed whatever REVERSED holds.
        if (type == AntlineType.TOGGLE_FUNCTION) {
            shouldWork = activated;
        } else {
            isCurrentlyReversed = activated;
        }

        if (shouldWork) {
            runFunnelLogic(worldIn, pos, dir, isCurrentlyReversed, rand);
        }
        // Rescheduling one tick ahead keeps the beam acting every game tick; the chain is started
        // in func_220082_b.
        worldIn.func_205220_G_().func_205360_a(pos, this, 1);
    }

    /**
     * Walks the beam in half-block samples from the block center: total counts samples toward the
     * range, while step is the distance from the current origin and is reset after each portal.
     * Facing north at (0,64,0), the origin is (0.5,64.5,0.5); the first sample (0.5,64.5,0.0)
     * still floors to the funnel's own cell, and the next, at z -0.5, lies in block z -1.
     */
    private void runFunnelLogic(ServerWorld worldIn, BlockPos pos, Direction dir, boolean isReversed, Random rand) {
        double startX = pos.func_177958_n() + 0.5;
        double startY = pos.func_177956_o() + 0.5;
        double startZ = pos.func_177952_p() + 0.5;

        Vector3d origin = new Vector3d(startX, startY, startZ);
        Vector3d funnelDir = Vector3d.func_237491_b_(dir.func_176730_m());

        int portalTransitions = 0;
        final float RANGE = 64.0F;
        float step = 0.5F;

        // Portals are gathered once per tick within 64 blocks of the funnel itself, not around
        // exit points reached later.
        List<PortalEntity> activePortals = worldIn.func_217357_a(PortalEntity.class, new AxisAlignedBB(pos).func_186662_g(64.0D));

        // At most 128 samples, and portal hops use up samples too, since total still advances on
        // continue.
        for (float total = 0; total < RANGE; total += 0.5F) {
            Vector3d checkPos = origin.func_178787_e(funnelDir.func_186678_a(step));
            BlockPos bPos = new BlockPos(checkPos);

            // The beam ends at the first sample in an unloaded area.
            if (!worldIn.func_175707_a(bPos, bPos)) break;

            PortalEntity hitPortal = null;
            if (!activePortals.isEmpty()) {
                for (PortalEntity p : activePortals) {
                    // A portal counts as hit when the sample lies within its bounding box grown by
                    // a quarter block on every side.
                    if (p.func_174813_aQ().func_186662_g(0.25D).func_72318_a(checkPos)) {
                        hitPortal = p;
                        break;
                    }
                }
            }

            // At most 8 hops per tick bounds a beam looping between facing portals; a closed
            // portal or a null teleport result lets the sample be handled as a normal block.
            if (hitPortal != null && hitPortal.isOpen() && portalTransitions < 8) {
                Vec3 beamPoint = new Vec3(checkPos);
                Vec3 beamVector = new Vec3(funnelDir);

                Vec3 teleportedPoint = hitPortal.teleportPoint(beamPoint);
                Vec3 teleportedVector = hitPortal.teleportVector(beamVector);

                if (teleportedPoint != null && teleportedVector != null) {
                    portalTransitions++;
                    // The exit point becomes the new origin and the normalized exit vector the new
                    // direction; continue skips the block test and entity push for this sample.
                    origin = teleportedPoint.to3d();
                    funnelDir = teleportedVector.to3d().func_72432_b();
                    step = 0.5F;
                    continue;
                }
            }

            // The funnel's own cell, air and other blocks of this type never stop the beam.
            if (!bPos.equals(pos) && !worldIn.func_175623_d(bPos) && !worldIn.func_180495_p(bPos).func_203425_a(this)) {
                BlockState bState = worldIn.func_180495_p(bPos);
                if (isFunnelBlocking(bState, worldIn, bPos)) {
                    return;
                }
            }

            // Only samples that passed the blocking test push entities, so the beam ends just
            // before the first blocking block.
            applyFunnelSegment(worldIn, checkPos, funnelDir, isReversed, dir, rand);
            step += 0.5F;
        }
    }

    /**
     * Empty collision shapes let the beam pass and full cubes stop it, while any other shape stops
     * it only when its registry path contains slab, stair, platform or beam; a fence, for example,
     * lets it through.
     */
    private boolean isFunnelBlocking(BlockState state, World world, BlockPos pos) {
        VoxelShape shape = state.func_196952_d(world, pos);
        if (shape.func_197766_b()) {
            return false;
        }

        if (Block.func_208062_a(shape)) 
            return true;

        ResourceLocation registryName = state.func_177230_c().getRegistryName();
        if (registryName != null) {
            String id = registryName.func_110623_a().toLowerCase();

            return id.contains("slab") ||
                    id.contains("stairs") ||
                    id.contains("stair") ||
                    id.contains("platform") ||
                    id.contains("beam");
        }

        return false;
    }

    private void applyFunnelSegment(ServerWorld world, Vector3d point, Vector3d direction, boolean isReversed, Direction facing, Random rand) {
        // Half-width is 0.5 along any axis the beam moves on and 0.3 across it, so a north-facing
        // beam gives a box 0.6 wide, 0.6 tall and 1 deep around the sample.
        double r = 0.3D;

        double dx = (direction.field_72450_a != 0) ? 0.5D : r;
        double dy = (direction.field_72448_b != 0) ? 0.5D : r;
        double dz = (direction.field_72449_c != 0) ? 0.5D : r;

        AxisAlignedBB area = new AxisAlignedBB(
                point.field_72450_a - dx, point.field_72448_b - dy, point.field_72449_c - dz,
                point.field_72450_a + dx, point.field_72448_b + dy, point.field_72449_c + dz
        );

        // With no entity excluded, everything in the box is returned, players included.
        List<Entity> entities = world.func_72839_b(null, area);
        double speed = 0.07D;
        double mod = isReversed ? -1.0D : 1.0D;

        for (Entity entity : entities) {
            if (entity instanceof PortalEntity) continue;

            // Clearing fall distance every tick means falling while carried in the beam builds up
            // no fall damage.
            entity.field_70143_R = 0.0F;

            boolean isMovingSelf = false;

            if (entity instanceof PlayerEntity) {
                CompoundNBT playerData = ((PlayerEntity) entity).getPersistentData();
                // A player counts as walking when fl_keys_tick lies within 3 ticks of the game
                // time; game time 1000 and a stored 998 give 2, so walking, and a missing key
                // reads as 0 and counts as idle.
                long lastTick = playerData.func_74763_f("fl_keys_tick");

                // Movement input reported within the last few ticks counts as walking
                if (world.func_82737_E() - lastTick <= 3L) {
                    isMovingSelf = true;
                }
            }
            else if (entity instanceof LivingEntity) {
                LivingEntity living = (LivingEntity)entity;
                // Other living entities count as walking when either of their two movement input
                // values exceeds 0.001 in magnitude.
                if (Math.abs(living.field_70702_br) > 0.001F || Math.abs(living.field_191988_bg) > 0.001F) {
                    isMovingSelf = true;
                }
            }

            // Along horizontal beam axes the speed is 0.07 per tick, negated when reversed.
            double pushX = direction.field_72450_a * speed * mod;
            // A beam facing up moves entities at 0.15 normally and -0.12 when reversed; facing
            // down gives -0.15 and 0.12.
            double pushY = (direction.field_72448_b != 0) ? (direction.field_72448_b * (isReversed ? -0.12D : 0.15D)) : 0.08D;
            double pushZ = direction.field_72449_c * speed * mod;

            // Vertical centering aims at the middle of the entity's height rather than its feet.
            double entityCenterY = entity.func_226283_e_(0.5D);
            double finalX, finalY, finalZ;

            // Idle entities are pulled toward the beam's center line on each axis the beam does
            // not move along, by 0.15 of the offset per tick; 0.2 blocks off center gives 0.03
            // back toward it.
            if (!isMovingSelf) {
                double pullStrength = 0.15D;

                finalX = (direction.field_72450_a != 0) ? pushX : (point.field_72450_a - entity.func_226277_ct_()) * pullStrength;
                finalY = (direction.field_72448_b != 0) ? pushY : (point.field_72448_b - entityCenterY) * pullStrength;
                finalZ = (direction.field_72449_c != 0) ? pushZ : (point.field_72449_c - entity.func_226281_cx_()) * pullStrength;

            } else {
                // Walking entities steer across the beam instead: the beam still sets speed along
                // its own axes, the crosswise axes take the walk velocity, and vertical centering
                // weakens to 0.03 of the offset.
                final double FUNNEL_WALK_SPEED = 0.11D;
                // Living entities other than players keep zero here, so a walking mob is held
                // still across the beam.
                double walkX = 0.0D;
                double walkZ = 0.0D;

                if (entity instanceof PlayerEntity) {
                    CompoundNBT playerData = ((PlayerEntity) entity).getPersistentData();
                    float fxxa = playerData.func_74760_g("fl_xxa");
                    float fzza = playerData.func_74760_g("fl_zza");

                    // Stored strafe and forward inputs are scaled to unit length so diagonal input
                    // is no faster, and zero input stays zero.
                    double inputLen = Math.sqrt(fxxa * fxxa + fzza * fzza);
                    if (inputLen > 0.001D) {
                        fxxa /= inputLen;
                        fzza /= inputLen;
                    }

                    float radYaw = entity.field_70177_z * ((float)Math.PI / 180F);
                    double sinYaw = Math.sin(radYaw);
                    double cosYaw = Math.cos(radYaw);

                    // Rotates the input by the player's yaw into world X and Z at 0.11 per tick;
                    // yaw 0 with only forward input (0, 1) gives walkX 0 and walkZ 0.11.
                    walkX = (fxxa * cosYaw - fzza * sinYaw) * FUNNEL_WALK_SPEED;
                    walkZ = (fzza * cosYaw + fxxa * sinYaw) * FUNNEL_WALK_SPEED;
                }

                finalX = (direction.field_72450_a != 0) ? pushX : walkX;
                finalY = (direction.field_72448_b != 0) ? pushY : ((point.field_72448_b - entityCenterY) * 0.03D);
                finalZ = (direction.field_72449_c != 0) ? pushZ : walkZ;
            }

            // Replaces the entity's motion rather than adding to it.
            entity.func_213293_j(finalX, finalY, finalZ);

            // A player's own client moves that player, so velocity set on the server has to be
            // sent to it explicitly.
            if (entity instanceof ServerPlayerEntity) {
                ((ServerPlayerEntity)entity).field_71135_a.func_147359_a(new SEntityVelocityPacket(entity));
            }
            // Flags the motion as changed so it is synced to clients.
            entity.field_70160_al = true;
        }

        // Orange dust for reversed and blue otherwise, matching the screwdriver message.
        RedstoneParticleData color = isReversed
                ? new RedstoneParticleData(1.0F, 0.5F, 0.0F, 0.7F)
                : new RedstoneParticleData(0.0F, 0.6F, 1.0F, 0.7F);

        // About 70 percent of samples emit one particle per tick, placed at random inside the push
        // box.
        if (rand.nextFloat() > 0.3F) {
            world.func_195598_a(color,
                    point.field_72450_a + (rand.nextDouble() - 0.5D) * (dx * 2),
                    point.field_72448_b + (rand.nextDouble() - 0.5D) * (dy * 2),
                    point.field_72449_c + (rand.nextDouble() - 0.5D) * (dz * 2),
                    1, 0, 0, 0, 0);
        }
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // Adds three gray hint lines taken from translation keys.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.excursion_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.screwdriver_use_excursion").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.screwdriver_use_excursion_shift").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Sets ENABLED to whether any of the six neighbors is an antline indicator or timer with a
     * true boolean property named activated; such a block without that property counts as
     * inactive.
     */
    private void checkIndicators(World world, BlockPos pos, BlockState state) {
        // Skips unloaded positions and a state that no longer belongs to this block.
        if (world == null || !world.func_175707_a(pos, pos)) return;
        if (!state.func_203425_a(this)) return;

        boolean indicatorActive = false;
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            if (!world.func_175707_a(neighborPos, neighborPos)) continue;

            BlockState neighborState = world.func_180495_p(neighborPos);
            if (neighborState.func_177230_c() == null) continue;

            String blockName = neighborState.func_177230_c().getRegistryName() != null ? neighborState.func_177230_c().getRegistryName().toString() : "";

            // Ids are compared in namespace:path form, and only these two are read.
            if (blockName.equals("portalmod:antline_indicator") || blockName.equals("portalmod:antline_timer")) {
                for (Property<?> prop : neighborState.func_235904_r_()) {
                    if (prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
                        if (neighborState.func_177229_b((BooleanProperty) prop)) {
                            indicatorActive = true;
                            break;
                        }
                    }
                }
            }
            if (indicatorActive) break;
        }

        // Writing only on change avoids a block update, and the neighbor notifications it sends,
        // every time a neighbor changes.
        if (state.func_177229_b(ENABLED) != indicatorActive) {
            world.func_180501_a(pos, state.func_206870_a(ENABLED, indicatorActive), 3);
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> b) {
        // Registers facing and the three custom properties.
        b.func_206894_a(field_176387_N, ENABLED, REVERSED, ANTLINE_TYPE);
    }

    /**
     * Antlines may connect on every side.
     */
    public boolean antlineConnectsInDirection(Direction d, BlockState s) {
        return true;
    }

    @Override
    public boolean isAntlineActive(BlockState s) {
        return s.func_177229_b(ENABLED);
    }

    public Direction getHorsedOn(BlockState s) {
        // Gives the side opposite the facing, the side the plate rests on.
        return s.func_177229_b(field_176387_N).func_176734_d();
    }

    @Override
    public void func_220069_a(BlockState s, World w, BlockPos p, Block b, BlockPos f, boolean m) {
        // Re-reads the indicators on the server whenever a neighbor changes.
        if (!w.field_72995_K) checkIndicators(w, p, s);
    }

    @Override
    public void func_220082_b(BlockState s, World w, BlockPos p, BlockState o, boolean m) {
        // On placement the indicators are read at once and the one-tick loop in func_225534_a_ is
        // started.
        if (!w.field_72995_K) {
            checkIndicators(w, p, s);
            w.func_205220_G_().func_205360_a(p, this, 1);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState s, IBlockReader w, BlockPos p, ISelectionContext c) {
        // North and any unlisted value fall to the default plate.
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
        // Faces the clicked face, so the plate sits against the clicked block and the beam points
        // away from it; ENABLED starts false until checkIndicators runs on placement.
        return this.func_176223_P().func_206870_a(field_176387_N, c.func_196000_l()).func_206870_a(ENABLED, false);
    }

    /**
     * techName is the value stored in the block state, while displayName appears only in the
     * screwdriver chat message.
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
}
