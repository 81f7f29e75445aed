package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

/**
 * The incinerator with its lid shut. It has the frame of IncineratorOpenedBlock plus the lid, and
 * nothing inside can be reached, so it hurts nobody.
 */
public class IncineratorClosedBlock extends Block {
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    protected static final VoxelShape SHAPE_N;
    protected static final VoxelShape SHAPE_E;
    protected static final VoxelShape SHAPE_S;
    protected static final VoxelShape SHAPE_W;

    public IncineratorClosedBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(FACING)) {
            case EAST:
                return SHAPE_E;
            case SOUTH:
                return SHAPE_S;
            case WEST:
                return SHAPE_W;
            case NORTH:
            default:
                return SHAPE_N;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    static {
        // The opened incinerator's north shape, in pixels, with the lid laid between the side
        // posts at 18 to 21.5 high, under the rails.
        SHAPE_N = VoxelShapes.func_216384_a(
                Block.func_208617_a( -6,  0, -3,  -3, 22, 19),
                Block.func_208617_a( 19,  0, -3,  22, 22, 19),
                Block.func_208617_a( -6,  0, 19,  22, 18, 22),
                Block.func_208617_a( -6,  0, -6,  22, 26, -3),
                Block.func_208617_a(-3.5, 0, -3, 19.5, 4, 19),
                Block.func_208617_a(  -3,  18, -3,  19, 21.5, 19),
                Block.func_208617_a(  -3,  21.5, -5,  -1, 23.5, 21),
                Block.func_208617_a(  17,  21.5, -5,  19, 23.5, 21));
        SHAPE_E = calculateRotation(SHAPE_N, Direction.EAST);
        SHAPE_S = calculateRotation(SHAPE_N, Direction.SOUTH);
        SHAPE_W = calculateRotation(SHAPE_N, Direction.WEST);
    }

    /**
     * Turns the shape in quarter steps viewed from above, north moving to east, as in
     * IncineratorOpenedBlock.
     */
    private static VoxelShape calculateRotation(VoxelShape shape, Direction direction) {
        VoxelShape[] buffer = {
                shape,
                VoxelShapes.func_197880_a()
        };
        int times = (direction.func_176736_b() - Direction.NORTH.func_176736_b() + 4) % 4;
        for (int i = 0; i < times; ++i) {
            // Each box maps (x, z) to (1 - z, x), scaled back from block units to pixels.
            buffer[0].func_197755_b((x1, y1, z1, x2, y2, z2) -> {
                buffer[1] = VoxelShapes.func_197872_a(buffer[1], Block.func_208617_a(16 *
                        (1 - z2), 16 * y1, 16 * x1, 16 * (1 - z1), 16 * y2, 16 * x2));
            });
            buffer[0] = buffer[1];
            buffer[1] = VoxelShapes.func_197880_a();
        }

        return buffer[0];
    }
}
