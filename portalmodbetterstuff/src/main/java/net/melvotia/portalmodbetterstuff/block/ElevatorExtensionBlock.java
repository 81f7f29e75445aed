/*
 * Implements the upper half of the elevator, which the base block places above itself. It builds
 * and selects its four facing shapes and closed variants the same way the base does, from its own
 * north-facing boxes, and reads the same CLOSED property object. Right-clicks are passed down to
 * the base, so the screwdriver logic runs against the base's tile entity. The two halves remove
 * each other: the extension becomes air when the block below is not the base, and breaking it
 * breaks the base.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.EnumMap;
import java.util.Map;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class ElevatorExtensionBlock extends HorizontalBlock {

    // Share the CLOSED property with the base block
    public static final BooleanProperty CLOSED = ElevatorBlock.CLOSED;

    // Shapes for drawing
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);
    // Shapes for collision
    private static final Map<Direction, VoxelShape> COLLISION_SHAPES = new EnumMap<>(Direction.class);

    static {
        // North-facing boxes in pixels; several reach above the block, up to y 26, and out past z
        // 16, to 21, and some have zero thickness on one axis.
        VoxelShape[] elements = {
            Block.func_208617_a(5.5D, 16.5D, 17.0D, 10.5D, 19.5D, 20.0D),
            Block.func_208617_a(6.25D, -0.25D, 15.75D, 9.75D, 6.25D, 17.0D),
            Block.func_208617_a(0.025D, 8.0D, 13.0D, 0.025D, 11.0D, 15.0D),
            Block.func_208617_a(0.0D, 0.0D, 0.0D, 0.0D, 12.0D, 16.0D),
            Block.func_208617_a(0.0D, 0.0D, 16.0D, 16.0D, 12.0D, 16.0D),
            Block.func_208617_a(3.0D, 0.0D, 14.995D, 5.0D, 12.0D, 15.995D),
            Block.func_208617_a(16.0D, 0.0D, 0.0D, 16.0D, 12.0D, 16.0D),
            Block.func_208617_a(11.0D, 0.0D, 14.995D, 13.0D, 12.0D, 15.995D),
            Block.func_208617_a(6.5D, 0.0D, 16.75D, 8.5D, 15.0D, 16.75D),
            Block.func_208617_a(8.5D, 0.0D, 16.0D, 9.5D, 15.0D, 19.0D),
            Block.func_208617_a(0.0D, 10.0D, 0.0D, 16.0D, 12.0D, 0.0D),
            Block.func_208617_a(0.0D, 14.0D, 0.0D, 16.0D, 26.0D, 16.0D),
            Block.func_208617_a(6.0D, 15.0D, 16.0D, 10.0D, 22.0D, 21.0D)
        };

        // Combine for physical shape (visual)
        VoxelShape northShape = VoxelShapes.func_197880_a();
        // Folds every box into an initially empty shape by union, so their order does not change
        // the result.
        for (VoxelShape element : elements) {
            northShape = VoxelShapes.func_197872_a(northShape, element);
        }

        calculateShapes(northShape);
    }

    public ElevatorExtensionBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Default state faces north and is open; the base sets the real facing when it places this
        // block.
        this.func_180632_j(this.field_176227_L.func_177621_b()
            .func_206870_a(field_185512_D, Direction.NORTH)
            .func_206870_a(CLOSED, false));
    }

    /**
     * Same construction as in the base block: the north shape as given, each other facing rotated
     * box by box, and for the closed variant a one-pixel wall OR-ed in on the side where the north
     * z=0 face ends up.
     */
    private static void calculateShapes(VoxelShape northShape) {
        SHAPES.put(Direction.NORTH, northShape);

        // Collision is the visual shape + additional plane block (0,0,0)-(16,16,1)
        COLLISION_SHAPES.put(Direction.NORTH, VoxelShapes.func_197872_a(northShape, Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 1.0D)));

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (dir == Direction.NORTH) continue;

            VoxelShape rotatedShape = VoxelShapes.func_197880_a();
            for (AxisAlignedBB box : northShape.func_197756_d()) {
                double minX = box.field_72340_a;
                double minY = box.field_72338_b;
                double minZ = box.field_72339_c;
                double maxX = box.field_72336_d;
                double maxY = box.field_72337_e;
                double maxZ = box.field_72334_f;

                switch (dir) {
                    // Mirrors x and z: a box at x 0..0, z 13..15 becomes x 16..16, z 1..3.
                    case SOUTH: // 180
                        rotatedShape = VoxelShapes.func_197872_a(rotatedShape, Block.func_208617_a(
                            16 - maxX * 16, minY * 16, 16 - maxZ * 16,
                            16 - minX * 16, maxY * 16, 16 - minZ * 16
                        ));
                        break;
                    // Moves z to x and mirrored x to z: the same box becomes x 13..15, z 16..16.
                    case WEST: // 90
                        rotatedShape = VoxelShapes.func_197872_a(rotatedShape, Block.func_208617_a(
                            minZ * 16, minY * 16, 16 - maxX * 16,
                            maxZ * 16, maxY * 16, 16 - minX * 16
                        ));
                        break;
                    // Moves mirrored z to x and x to z: the same box becomes x 1..3, z 0..0.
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
                // The walls match the rotations above: the north wall at z 0..1 becomes z 15..16,
                // x 0..1 or x 15..16.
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
        if (state.func_177229_b(CLOSED)) {
            // When closed, the additional plane is included.
            return COLLISION_SHAPES.getOrDefault(state.func_177229_b(field_185512_D), COLLISION_SHAPES.get(Direction.NORTH));
        }
        return SHAPES.getOrDefault(state.func_177229_b(field_185512_D), SHAPES.get(Direction.NORTH));
    }

    // Right-click redirection to base block
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // The base is expected directly below this block.
        BlockPos basePos = pos.func_177977_b();
        BlockState baseState = world.func_180495_p(basePos);
        if (baseState.func_177230_c() == BlockInit.ELEVATOR.get()) {
            // The hit result is moved to the base position so the base handles the click as its
            // own; its result is returned unchanged.
            return baseState.func_227031_a_(world, player, hand, hit.func_237485_a_(basePos));
        }
        // With no base below, PASS lets the held item's own use go ahead.
        return ActionResultType.PASS;
    }

    // Removes itself when the base block below is gone
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // This check also pairs with the base's own: when the base turns to air, the change below
        // triggers this update and the extension follows.
        if (facing == Direction.DOWN && facingState.func_177230_c() != BlockInit.ELEVATOR.get()) {
            return Blocks.field_150350_a.func_176223_P();
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }
    
    // Breaks the base block along with this one
    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // Only the server breaks the base; the usual handling in super still runs on both sides.
        if (!world.field_72995_K) {
            BlockPos basePos = pos.func_177977_b();
            if (world.func_180495_p(basePos).func_177230_c() == BlockInit.ELEVATOR.get()) {
                // Destroy the base block, dropping it unless the player is in creative
                world.func_175655_b(basePos, !player.func_184812_l_());
            }
        }
        super.func_176208_a(world, pos, state, player);
    }


    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Registers facing and the shared CLOSED property, both needed for the default state set
        // in the constructor.
        builder.func_206894_a(field_185512_D, CLOSED);
    }
}
