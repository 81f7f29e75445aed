package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * Flat connection panel that faces out of whatever surface it is placed on, walls, floors and
 * ceilings alike.
 */
public class ConnectionPanelBlock extends DirectionalBlock {

    /**
     * A 2-pixel plate, inset 1 on its edges, on the side opposite the facing. For example, UP
     * covers y 0 to 2 and NORTH covers z 14 to 16.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(1.0D, 1.0D, 14.0D, 15.0D, 15.0D, 16.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(1.0D, 1.0D, 0.0D, 15.0D, 15.0D, 2.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(14.0D, 1.0D, 1.0D, 16.0D, 15.0D, 15.0D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0.0D, 1.0D, 1.0D, 2.0D, 15.0D, 15.0D);
    protected static final VoxelShape SHAPE_UP = Block.func_208617_a(1.0D, 0.0D, 1.0D, 15.0D, 2.0D, 15.0D);
    protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(1.0D, 14.0D, 1.0D, 15.0D, 16.0D, 15.0D);

    public ConnectionPanelBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_176387_N)) {
            default:
            case NORTH:
                return SHAPE_NORTH;
            case SOUTH:
                return SHAPE_SOUTH;
            case WEST:
                return SHAPE_WEST;
            case EAST:
                return SHAPE_EAST;
            case UP:
                return SHAPE_UP;
            case DOWN:
                return SHAPE_DOWN;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The clicked face becomes the facing, so the plate lies against the clicked block.
        return this.func_176223_P().func_206870_a(field_176387_N, context.func_196000_l());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N);
    }
}
