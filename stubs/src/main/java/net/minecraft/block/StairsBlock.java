// Stand-in for Minecraft 1.16.5 / Forge 36: net.minecraft.block.StairsBlock, written from the mod's callers.
package net.minecraft.block;

import java.util.function.Supplier;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.Half;
import net.minecraft.state.properties.StairsShape;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

public class StairsBlock extends Block {
    // the tall side of the step faces FACING
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    public static final EnumProperty<Half> HALF = EnumProperty.func_177709_a("half", Half.class);
    public static final EnumProperty<StairsShape> SHAPE = EnumProperty.func_177709_a("shape", StairsShape.class);

    private final Supplier<BlockState> modelState;

    public StairsBlock(BlockState modelState, AbstractBlock.Properties properties) {
        this(() -> modelState, properties);
    }

    public StairsBlock(Supplier<BlockState> modelState, AbstractBlock.Properties properties) {
        super(properties);
        this.modelState = modelState;
        this.func_180632_j(this.func_176223_P().func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(HALF, Half.BOTTOM).func_206870_a(SHAPE, StairsShape.STRAIGHT));
    }

    // stand-in accessor: the block state these stairs are modelled on
    public BlockState getModelState() {
        return modelState.get();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, HALF, SHAPE);
    }

    // faces the placer; upside down when placed against a ceiling or the upper half of a side
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction face = context.func_196000_l();
        BlockPos pos = context.func_195995_a();
        double hitY = context.func_221532_j().field_72448_b - pos.func_177956_o();
        Half half = face == Direction.DOWN || (face != Direction.UP && hitY > 0.5D) ? Half.TOP : Half.BOTTOM;
        BlockState state = this.func_176223_P().func_206870_a(FACING, context.func_195992_f()).func_206870_a(HALF, half);
        return state.func_206870_a(SHAPE, shapeAt(state, context.func_195991_k(), pos));
    }

    @Override
    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos) {
        if (facing.func_176740_k() == Direction.Axis.Y) return stateIn;
        return stateIn.func_206870_a(SHAPE, shapeAt(stateIn, worldIn, currentPos));
    }

    private static boolean isStairs(BlockState state) {
        return state.func_177230_c() instanceof StairsBlock;
    }

    // corner shape from the stairs behind (outer corner) or in front (inner corner)
    private static StairsShape shapeAt(BlockState state, IBlockReader world, BlockPos pos) {
        Direction facing = state.func_177229_b(FACING);
        Half half = state.func_177229_b(HALF);
        BlockState behind = world.func_180495_p(pos.func_177972_a(facing));
        if (isStairs(behind) && behind.func_177229_b(HALF) == half) {
            Direction other = behind.func_177229_b(FACING);
            if (other.func_176740_k() != facing.func_176740_k() && !sameStairs(state, world, pos, other.func_176734_d())) {
                return other == facing.func_176735_f() ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
            }
        }
        BlockState front = world.func_180495_p(pos.func_177972_a(facing.func_176734_d()));
        if (isStairs(front) && front.func_177229_b(HALF) == half) {
            Direction other = front.func_177229_b(FACING);
            if (other.func_176740_k() != facing.func_176740_k() && !sameStairs(state, world, pos, other)) {
                return other == facing.func_176735_f() ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
            }
        }
        return StairsShape.STRAIGHT;
    }

    // is the neighbour on side `dir` stairs with the same facing and half?
    private static boolean sameStairs(BlockState state, IBlockReader world, BlockPos pos, Direction dir) {
        BlockState n = world.func_180495_p(pos.func_177972_a(dir));
        return isStairs(n) && n.func_177229_b(FACING) == state.func_177229_b(FACING) && n.func_177229_b(HALF) == state.func_177229_b(HALF);
    }

    // a half slab plus the step quarters
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        boolean top = state.func_177229_b(HALF) == Half.TOP;
        VoxelShape slab = top ? Block.func_208617_a(0, 8, 0, 16, 16, 16) : Block.func_208617_a(0, 0, 0, 16, 8, 16);
        double y1 = top ? 0 : 8, y2 = top ? 8 : 16;
        Direction f = state.func_177229_b(FACING);
        Direction left = f.func_176735_f(), right = f.func_176746_e();
        VoxelShape step = VoxelShapes.func_197880_a();
        // each column quadrant (x half, z half) is in the step if it lies towards the required sides
        for (int qx = 0; qx < 2; qx++) {
            for (int qz = 0; qz < 2; qz++) {
                boolean inF = towards(f, qx, qz), inL = towards(left, qx, qz), inR = towards(right, qx, qz);
                boolean in;
                switch (state.func_177229_b(SHAPE)) {
                    case OUTER_LEFT: in = inF && inL; break;
                    case OUTER_RIGHT: in = inF && inR; break;
                    case INNER_LEFT: in = inF || inL; break;
                    case INNER_RIGHT: in = inF || inR; break;
                    default: in = inF; break;
                }
                if (in) {
                    step = VoxelShapes.func_197872_a(step, Block.func_208617_a(qx * 8, y1, qz * 8, qx * 8 + 8, y2, qz * 8 + 8));
                }
            }
        }
        return VoxelShapes.func_197872_a(slab, step);
    }

    private static boolean towards(Direction d, int qx, int qz) {
        if (d.func_82601_c() != 0) return (d.func_82601_c() > 0) == (qx == 1);
        return (d.func_82599_e() > 0) == (qz == 1);
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    // a mirror turns the facing and swaps left and right corners
    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
        if (isIdentity(mirrorIn.func_185800_a(Direction.NORTH)) && isIdentity(mirrorIn.func_185800_a(Direction.EAST))) return state;
        Direction facing = state.func_177229_b(FACING);
        BlockState turned = state.func_206870_a(FACING, mirrorIn.func_185800_a(facing).func_185831_a(facing));
        switch (state.func_177229_b(SHAPE)) {
            case INNER_LEFT: return turned.func_206870_a(SHAPE, StairsShape.INNER_RIGHT);
            case INNER_RIGHT: return turned.func_206870_a(SHAPE, StairsShape.INNER_LEFT);
            case OUTER_LEFT: return turned.func_206870_a(SHAPE, StairsShape.OUTER_RIGHT);
            case OUTER_RIGHT: return turned.func_206870_a(SHAPE, StairsShape.OUTER_LEFT);
            default: return turned;
        }
    }

    private static boolean isIdentity(Rotation rot) {
        return rot.func_185831_a(Direction.NORTH) == Direction.NORTH && rot.func_185831_a(Direction.EAST) == Direction.EAST;
    }
}
