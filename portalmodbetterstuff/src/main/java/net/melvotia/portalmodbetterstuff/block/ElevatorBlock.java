/*
 * Implements the lower half of a two-block elevator whose upper half is the extension block, plus
 * a screwdriver interaction that configures and pairs elevators through their tile entities.
 * Placement is refused unless the space above is free and below the height limit. Once placed, the
 * server fills that space with the extension, using the same facing, and the base turns to air
 * whenever the block above stops being the extension. When a player breaks the base, the extension
 * breaks too. Shapes for the four horizontal facings are built once from north-facing boxes, and
 * the CLOSED state swaps in a variant with a one-pixel wall, while linking keeps a static
 * per-player pending elevator between two clicks.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.tileentity.ElevatorTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ElevatorBlock extends HorizontalBlock {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * The elevator each player's first screwdriver click picked, kept until that player's next
     * click. That click completes the link with its id when it is on another elevator in the same
     * world; any other click starts a new link.
     */
    private static final Map<UUID, ElevatorTileEntity> FIRST_ELEVATORS = new HashMap<>();

    /**
     * Shared with the extension block; in both halves a true value selects the shape that includes
     * the extra one-pixel plane.
     */
    public static final BooleanProperty CLOSED = BooleanProperty.func_177716_a("closed");

    // Shapes for drawing
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);
    // Shapes for collision
    private static final Map<Direction, VoxelShape> COLLISION_SHAPES = new EnumMap<>(Direction.class);

    static {
        // Boxes are in pixels (sixteenths of a block) for the north facing. Several reach outside
        // the unit cell, down to y -7 and out to z 22.25, and some have zero thickness on one
        // axis.
        VoxelShape[] elements = {
            Block.func_208617_a(6.25D, 8.75D, 15.75D, 9.75D, 15.75D, 17.0D),
            Block.func_208617_a(0.0D, 0.0D, 16.0D, 16.0D, 16.0D, 16.0D),
            Block.func_208617_a(0.0D, 16.0D, 16.0D, 16.0D, 16.0D, 16.0D),
            Block.func_208617_a(13.0D, 0.0D, 0.0D, 16.0D, 10.0D, 0.0D),
            Block.func_208617_a(13.5D, 0.0D, 13.0D, 13.5D, 2.0D, 16.0D),
            Block.func_208617_a(2.5D, 0.0D, 13.0D, 2.5D, 2.0D, 16.0D),
            Block.func_208617_a(2.5D, 0.0D, 13.0D, 13.5D, 2.0D, 13.0D),
            Block.func_208617_a(5.0D, 0.0D, 13.5D, 11.0D, 8.0D, 13.5D),
            Block.func_208617_a(0.0D, 0.0D, 0.0D, 3.0D, 10.0D, 0.0D),
            Block.func_208617_a(3.0D, 0.0D, 14.995D, 5.0D, 16.0D, 15.995D),
            Block.func_208617_a(11.0D, 0.0D, 14.995D, 13.0D, 16.0D, 15.995D),
            Block.func_208617_a(0.0D, 0.0D, 0.0D, 0.0D, 16.0D, 16.0D),
            Block.func_208617_a(16.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D),
            Block.func_208617_a(5.5D, 1.0D, 15.25D, 10.5D, 8.0D, 22.25D),
            Block.func_208617_a(6.5D, 1.0D, 16.75D, 8.5D, 16.0D, 16.75D),
            Block.func_208617_a(8.5D, 1.0D, 16.0D, 9.5D, 16.0D, 19.0D),
            Block.func_208617_a(5.0D, -2.0D, 13.5D, 11.0D, 0.0D, 13.5D),
            Block.func_208617_a(0.0D, -5.025D, 0.0D, 16.0D, 0.0D, 16.0D),
            Block.func_208617_a(3.0D, -4.975D, 12.0D, 13.0D, 0.0D, 16.0D),
            Block.func_208617_a(0.5D, -7.0D, 0.5D, 15.5D, -5.0D, 15.5D),
            Block.func_208617_a(3.0D, -5.0D, 14.995D, 5.0D, 0.0D, 15.995D),
            Block.func_208617_a(11.0D, -5.0D, 14.995D, 13.0D, 0.0D, 15.995D)
        };

        // Combine for physical shape (visual, includes -7.0 extent below)
        VoxelShape northShape = VoxelShapes.func_197880_a();
        // Folds every box into an initially empty shape by union, so the order of the boxes does
        // not change the result.
        for (VoxelShape element : elements) {
            northShape = VoxelShapes.func_197872_a(northShape, element);
        }

        // Must run after the union, since every other facing is derived from the boxes of this
        // merged north shape.
        calculateShapes(northShape);
    }

    public ElevatorBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Default state faces north and is open; placement replaces the facing.
        this.func_180632_j(this.field_176227_L.func_177621_b()
            .func_206870_a(field_185512_D, Direction.NORTH)
            .func_206870_a(CLOSED, false));
    }

    /**
     * Stores the north shape as given, then rebuilds each other horizontal facing by rotating
     * every box about the block's vertical centre line. For each facing it also stores a collision
     * variant by OR-ing in a one-pixel wall on the side where the north shape's z=0 face ends up.
     */
    private static void calculateShapes(VoxelShape northShape) {
        SHAPES.put(Direction.NORTH, northShape);

        // Collision is the visual shape + additional plane block (0,0,0)-(16,16,1)
        VoxelShape additionalPlane = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 1.0D);
        COLLISION_SHAPES.put(Direction.NORTH, VoxelShapes.func_197872_a(northShape, additionalPlane));

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (dir == Direction.NORTH) continue;

            VoxelShape rotatedShape = VoxelShapes.func_197880_a();
            // Iterates the boxes of the merged shape, which may not match the element list after
            // the union; their coordinates are in block units, so each is scaled by 16 back to
            // pixels.
            for (AxisAlignedBB box : northShape.func_197756_d()) {
                double minX = box.field_72340_a;
                double minY = box.field_72338_b;
                double minZ = box.field_72339_c;
                double maxX = box.field_72336_d;
                double maxY = box.field_72337_e;
                double maxZ = box.field_72334_f;

                switch (dir) {
                    // Mirrors both x and z: a box at x 13..16, z 0..0 becomes x 0..3, z 16..16.
                    case SOUTH: // 180
                        rotatedShape = VoxelShapes.func_197872_a(rotatedShape, Block.func_208617_a(
                            16 - maxX * 16, minY * 16, 16 - maxZ * 16,
                            16 - minX * 16, maxY * 16, 16 - minZ * 16
                        ));
                        break;
                    // Moves z to x and mirrored x to z: the same box at x 13..16, z 0..0 becomes x
                    // 0..0, z 0..3.
                    case WEST: // 90
                        rotatedShape = VoxelShapes.func_197872_a(rotatedShape, Block.func_208617_a(
                            minZ * 16, minY * 16, 16 - maxX * 16,
                            maxZ * 16, maxY * 16, 16 - minX * 16
                        ));
                        break;
                    // Moves mirrored z to x and x to z: the same box becomes x 16..16, z 13..16.
                    case EAST: // 270
                        rotatedShape = VoxelShapes.func_197872_a(rotatedShape, Block.func_208617_a(
                            16 - maxZ * 16, minY * 16, minX * 16,
                            16 - minZ * 16, maxY * 16, maxX * 16
                        ));
                        break;
                }
            }
            // Optimize the combined shape
            SHAPES.put(dir, rotatedShape.func_197753_c());

            // Rotate additional plane for collision
            switch (dir) {
                // Each wall sits where the rotations above send the north wall at z 0..1: south
                // mirrors it to z 15..16, west moves it to x 0..1, east to x 15..16.
                case SOUTH:
                    COLLISION_SHAPES.put(dir, VoxelShapes.func_197872_a(rotatedShape, Block.func_208617_a(0.0D, 0.0D, 15.0D, 16.0D, 16.0D, 16.0D)).func_197753_c());
                    break;
                case WEST:
                    COLLISION_SHAPES.put(dir, VoxelShapes.func_197872_a(rotatedShape, Block.func_208617_a(0.0D, 0.0D, 0.0D, 1.0D, 16.0D, 16.0D)).func_197753_c());
                    break;
                case EAST:
                    COLLISION_SHAPES.put(dir, VoxelShapes.func_197872_a(rotatedShape, Block.func_208617_a(15.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D)).func_197753_c());
                    break;
            }
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Chooses by CLOSED, then by facing; the north entry is only a fallback, as the static
        // setup fills all four horizontal facings.
        if (state.func_177229_b(CLOSED)) {
            return COLLISION_SHAPES.getOrDefault(state.func_177229_b(field_185512_D), COLLISION_SHAPES.get(Direction.NORTH));
        }
        return SHAPES.getOrDefault(state.func_177229_b(field_185512_D), SHAPES.get(Direction.NORTH));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Any item whose registry id contains the substring screwdriver counts as the tool; every
        // other item falls through to PASS.
        ItemStack stack = player.func_184586_b(hand);

        // LINKING AND SETTINGS MODE (Screwdriver)
        if (stack.func_77973_b().getRegistryName().toString().contains("screwdriver")) {
            // Acts only when this position holds an ElevatorTileEntity; otherwise the method
            // returns PASS even with a screwdriver in hand.
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof ElevatorTileEntity) {
                ElevatorTileEntity elevator = (ElevatorTileEntity) te;

                // Play sound for the player
                world.func_184133_a(player, pos, SoundInit.SCREWDRIVER_USE.get(), SoundCategory.PLAYERS, 1.0F, 1.0F);

                // CONFIGURE TP MODE (Shift + Right click)
                if (player.func_225608_bj_()) {
                    // The mode changes only on the server, but both sides return SUCCESS below, so
                    // a sneaking click never reaches the link logic.
                    if (!world.field_72995_K) {
                        boolean currentMode = elevator.isDoTpMode();
                        elevator.setDoTpMode(!currentMode);

                        // Update message in Action Bar
                        ITextComponent actionbarMessage;
                        // currentMode holds the value before the toggle, so false here means the
                        // elevator has just become an entrance.
                        if (!currentMode) {
                            // Now it's ON (Entry)
                            actionbarMessage = new StringTextComponent("Elevator Function : ")
                                .func_240699_a_(TextFormatting.GRAY)
                                .func_230529_a_(new StringTextComponent("Entrance (Do TP)")
                                .func_240699_a_(TextFormatting.GREEN));
                        } else {
                            // Now it's OFF (Exit)
                            actionbarMessage = new StringTextComponent("Elevator Function : ")
                                .func_240699_a_(TextFormatting.GRAY)
                                .func_230529_a_(new StringTextComponent("Exit (Don't TP)")
                                .func_240699_a_(TextFormatting.GREEN));
                        }

                        // Send to Action Bar (true at the end)
                        player.func_146105_b(actionbarMessage, true);
                    }
                    return ActionResultType.SUCCESS;
                }

                // LINK LOGIC (Just clicking)
                if (!world.field_72995_K && world instanceof ServerWorld) {
                    ServerWorld sw = (ServerWorld) world;
                    // Removing rather than reading the pending entry means every plain click
                    // clears it; only the branch that starts a link puts a new one back.
                    ElevatorTileEntity first = FIRST_ELEVATORS.remove(player.func_110124_au());

                    // Starts a new link when nothing is pending, when the same elevator is clicked
                    // twice, or when the pending elevator belongs to another world.
                    if (first == null || first == elevator || first.func_145831_w() != world) {
                        // The fresh id lies in 0 to 9998 and overwrites whatever id this elevator
                        // had.
                        int currentLinkId = world.field_73012_v.nextInt(9999);
                        elevator.setLinkId(currentLinkId);
                        FIRST_ELEVATORS.put(player.func_110124_au(), elevator);

                        RedstoneParticleData yellow = new RedstoneParticleData(1.0F, 1.0F, 0.0F, 2.0F);
                        // Twenty yellow dust particles spread 0.2 around the top centre of the
                        // block mark the start of a link.
                        sw.func_195598_a(yellow, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.0D, pos.func_177952_p() + 0.5D, 20, 0.2D, 0.2D, 0.2D, 0.05D);
                        LOGGER.info("LINK START: First elevator set (ID: {})", currentLinkId);

                    } else {
                        // Completes the pair with the id of this player's first elevator.
                        int currentLinkId = first.getLinkId();
                        // The second elevator takes the first one's id; the pending entry is
                        // already gone, so this player's next click starts a new link.
                        elevator.setLinkId(currentLinkId);
                        BlockPos firstPos = first.func_174877_v();

                        if (firstPos != null) {
                            RedstoneParticleData green = new RedstoneParticleData(0.0F, 1.0F, 0.0F, 1.5F);
                            Vector3d start = new Vector3d(firstPos.func_177958_n() + 0.5D, firstPos.func_177956_o() + 1.0D, firstPos.func_177952_p() + 0.5D);
                            Vector3d end = new Vector3d(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.0D, pos.func_177952_p() + 0.5D);
                            double distance = start.func_72438_d(end);
                            // Example: elevators 5 blocks apart give 15 points, and the loop draws
                            // 16 particles, with both ends included at ratio 0 and 1.
                            int points = (int)(distance * 3); // 3 particles per meter

                            for(int i=0; i<=points; i++) {
                                // Each axis is interpolated linearly from the top centre of the
                                // first block to that of this one.
                                double ratio = (double)i / points;
                                double px = start.field_72450_a + (end.field_72450_a - start.field_72450_a) * ratio;
                                double py = start.field_72448_b + (end.field_72448_b - start.field_72448_b) * ratio;
                                double pz = start.field_72449_c + (end.field_72449_c - start.field_72449_c) * ratio;
                                sw.func_195598_a(green, px, py, pz, 1, 0, 0, 0, 0);
                            }
                        }
                        LOGGER.info("LINK END: Second elevator set (ID: {})", currentLinkId);
                    }
                }
                return ActionResultType.SUCCESS;
            }
        }

        // PASS lets the held item's own use go ahead.
        return ActionResultType.PASS;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // Three gray lines, each resolved from its translation key.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.elevator").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.elevator_wrench_info").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.elevator_wrench_use").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Each base gets its own ElevatorTileEntity, which the screwdriver logic reads and writes.
        return new ElevatorTileEntity();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both properties must be registered here for the default state set in the constructor to
        // be valid.
        builder.func_206894_a(field_185512_D, CLOSED);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        BlockPos basePos = context.func_195995_a();
        World world = context.func_195991_k();
        // Returns null, refusing placement, on the top layer where no room is left for the
        // extension, or when the block above cannot be replaced in this placement context.
        if (basePos.func_177956_o() < world.func_217301_I() - 1 &&
            world.func_180495_p(basePos.func_177984_a()).func_196953_a(context)) {
            // Facing is the opposite of the player's horizontal direction, so the block faces the
            // player.
            return this.func_176223_P()
                .func_206870_a(field_185512_D, context.func_195992_f().func_176734_d())
                .func_206870_a(CLOSED, false);
        } else {
            return null;
        }
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        // Server only; flag 3 sends a block update and syncs the change to clients. The extension
        // copies this block's facing and starts open.
        if (!world.field_72995_K) {
            world.func_180501_a(pos.func_177984_a(), BlockInit.ELEVATOR_EXT.get().func_176223_P()
                .func_206870_a(field_185512_D, state.func_177229_b(field_185512_D))
                .func_206870_a(CLOSED, false), 3);
        }
    }

    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // Anything but the extension above turns this block to air, so losing the top half by any
        // means also removes the base.
        if (facing == Direction.UP && facingState.func_177230_c() != BlockInit.ELEVATOR_EXT.get()) {
            return Blocks.field_150350_a.func_176223_P();
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // Server only: breaks the extension, with drops unless the player is in creative, before
        // the usual harvest handling of this block.
        if (!world.field_72995_K) {
            BlockPos extensionPos = pos.func_177984_a();
            if (world.func_180495_p(extensionPos).func_177230_c() == BlockInit.ELEVATOR_EXT.get()) {
                world.func_175655_b(extensionPos, !player.func_184812_l_());
            }
        }
        super.func_176208_a(world, pos, state, player);
    }
}
