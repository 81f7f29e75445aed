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
 * Straight stairs for the lab materials. They build their own state (only FACING), so they need
 * no base block to copy. The energy pellet emitters read FACING to send a pellet up the step.
 */
public class CustomStairsBlock extends HorizontalBlock {
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

    /**
     * The lower half is a full slab. The upper step sits on the FACING side, for example NORTH
     * puts it at z 0 to 8.
     */
    protected static final VoxelShape BOTTOM = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D);
    protected static final VoxelShape SHAPE_NORTH = VoxelShapes.func_197872_a(BOTTOM, Block.func_208617_a(0.0D, 8.0D, 0.0D, 16.0D, 16.0D, 8.0D));
    protected static final VoxelShape SHAPE_SOUTH = VoxelShapes.func_197872_a(BOTTOM, Block.func_208617_a(0.0D, 8.0D, 8.0D, 16.0D, 16.0D, 16.0D));
    protected static final VoxelShape SHAPE_EAST = VoxelShapes.func_197872_a(BOTTOM, Block.func_208617_a(8.0D, 8.0D, 0.0D, 16.0D, 16.0D, 16.0D));
    protected static final VoxelShape SHAPE_WEST = VoxelShapes.func_197872_a(BOTTOM, Block.func_208617_a(0.0D, 8.0D, 0.0D, 8.0D, 16.0D, 16.0D));

    public CustomStairsBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(FACING)) {
            case SOUTH: return SHAPE_SOUTH;
            case EAST: return SHAPE_EAST;
            case WEST: return SHAPE_WEST;
            default: return SHAPE_NORTH;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Like vanilla stairs, the step goes on the side the placer looks toward, so the player
        // walks up them going forward.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }
}
