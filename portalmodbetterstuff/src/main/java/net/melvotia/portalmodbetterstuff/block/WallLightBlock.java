/*
 * Defines a wall light made of two neighbouring blocks of this type, one with LEFT true and one
 * with LEFT false. Placement succeeds only when the right neighbour is air. Once the left half is
 * down, the server places a right half there with the same state except LEFT. Breaking either half
 * on the server finds the partner through getSidePos and breaks it if it is the opposite half. On
 * floors and ceilings the side comes from the placer's horizontal facing, which is kept in SIDE so
 * the break path can work it out again.
 */
package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class WallLightBlock extends Block {
    /**
     * The shape switch handles all six directions, so the light can sit on walls, floors and
     * ceilings.
     */
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    /**
     * True for the half the player places and false for the partner placed beside it.
     */
    public static final BooleanProperty LEFT = BooleanProperty.func_177716_a("left");
    /** For UP or DOWN, the placer's horizontal facing, which picks left and right; NORTH on a wall. */
    public static final DirectionProperty SIDE = DirectionProperty.func_177712_a("side", Direction.Plane.HORIZONTAL);

    /**
     * Each outline is a 1-pixel panel, 16 wide and 9 tall, lying against the face opposite FACING.
     * For example, NORTH sits at z 15 to 16 and UP at y 0 to 1.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0, 3.5, 15, 16, 12.5, 16);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0, 3.5, 0, 16, 12.5, 1);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0, 3.5, 0, 1, 12.5, 16);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(15, 3.5, 0, 16, 12.5, 16);
    protected static final VoxelShape SHAPE_UP = Block.func_208617_a(0, 0, 3.5, 16, 1, 12.5);
    protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(0, 15, 3.5, 16, 16, 12.5);

    public WallLightBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(LEFT, true)
                .func_206870_a(SIDE, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
            ISelectionContext context) {
        Direction direction = state.func_177229_b(FACING);
        switch (direction) {
            case UP:
                return SHAPE_UP;
            case DOWN:
                return SHAPE_DOWN;
            case NORTH:
                return SHAPE_NORTH;
            case SOUTH:
                return SHAPE_SOUTH;
            case EAST:
                return SHAPE_EAST;
            case WEST:
                return SHAPE_WEST;
        }
        // Never reached because the switch covers all six directions, but Java still needs a
        // return after it.
        return SHAPE_NORTH;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state,
            @Nullable LivingEntity placer, ItemStack stack) {
        // Runs for the half just placed, which has LEFT true from the placement state.
        super.func_180633_a(world, pos, state, placer, stack);
        // Only the server places the partner, so clients do not add a second copy.
        if (!world.field_72995_K && placer != null) {
            Direction facing = state.func_177229_b(FACING);
            // Uses the placer's current facing, the same input the placement check used, so both
            // look at the same neighbour.
            Direction playerFacing = placer.func_174811_aO();
            BlockPos rightPos = getSidePos(pos, facing, playerFacing, false);
            // Checks for air again because the placement check ran earlier; if the space is taken,
            // the left half stays alone.
            if (world.func_175623_d(rightPos)) {
                // Copies FACING and SIDE from the placed half, so both halves later find each
                // other from the same values.
                BlockState rightState = state.func_206870_a(LEFT, false);
                // Flag 3 notifies neighbours and sends the change to clients.
                world.func_180501_a(rightPos, rightState, 3);
            }
        }
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        // The partner is only looked up and broken on the server.
        if (!world.field_72995_K) {
            boolean isLeft = state.func_177229_b(LEFT);
            Direction facing = state.func_177229_b(FACING);
            Direction playerFacing = state.func_177229_b(SIDE);
            // A left half looks to its right for the partner, and a right half looks to its left.
            // For UP or DOWN, the side comes from the placer's facing kept in SIDE.
            BlockPos otherPos = isLeft
                    ? getSidePos(pos, facing, playerFacing, false)
                    : getSidePos(pos, facing, playerFacing, true);
            // Reads whatever is at the computed position, which may be another block or air.
            BlockState otherState = world.func_180495_p(otherPos);
            // Breaks the neighbour only if it is this block with the opposite LEFT value, so an
            // adjacent half of another pair with the same value is left standing.
            if (otherState.func_177230_c() == this && otherState.func_177229_b(LEFT) != isLeft) {
                world.func_175655_b(otherPos, false);
            }
        }
        // The superclass runs after the partner is handled, on both client and server.
        super.func_176208_a(world, pos, state, player);
    }

    private BlockPos getSidePos(BlockPos pos, Direction facing, Direction playerFacing, boolean getLeft) {
        Direction dir;
        // A floor or ceiling facing has no horizontal turn of its own, so the placer's facing is
        // turned instead.
        if (facing.func_176740_k().func_200128_b()) {
            dir = getLeft ? playerFacing.func_176746_e() : playerFacing.func_176735_f();
        } else {
            // The true and false branches turn in opposite directions, so from either half the
            // lookup lands on the other half's position.
            dir = getLeft ? facing.func_176746_e() : facing.func_176735_f();
        }
        return pos.func_177972_a(dir);
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The clicked face sets FACING: a wall's side face gives a wall light, and a floor's top
        // face gives UP.
        Direction facing = context.func_196000_l();
        BlockPos pos = context.func_195995_a();
        World world = context.func_195991_k();
        Direction playerFacing = context.func_195992_f();
        BlockPos rightPos = getSidePos(pos, facing, playerFacing, false);
        // If the right neighbour is not air, the method returns null below and no half light is
        // placed.
        if (world.func_175623_d(rightPos)) {
            // SIDE keeps the placer's facing only for UP or DOWN. Walls store NORTH, because
            // getSidePos ignores the placer's facing for them.
            return this.func_176223_P().func_206870_a(FACING, facing).func_206870_a(LEFT, true)
                    .func_206870_a(SIDE, facing.func_176740_k().func_200128_b() ? playerFacing : Direction.NORTH);
        }
        return null;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All three properties must be registered, or the default state in the constructor throws.
        builder.func_206894_a(FACING, LEFT, SIDE);
    }
}
