/*
 * Places a thin vertical light piece whose outline depends on a single horizontal facing.
 * Placement sets field_185512_D from the context's func_195992_f direction passed through
 * func_176734_d. func_220053_a turns that facing into one of four fixed boxes, and the rotate and
 * mirror overrides keep the stored facing in step when the block is turned or mirrored.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

public class LightVerticalBlock extends HorizontalBlock {
    /**
     * Each box is 2 wide and runs from 6 to 16 in height. NORTH and SOUTH sit across the middle on
     * z, at 7.45 to 8.5 and 7.50 to 8.55, and EAST and WEST are the same pair moved onto x.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(7.0D, 6.0D, 7.45D, 9.0D, 16.0D, 8.5D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(7.0D, 6.0D, 7.50D, 9.0D, 16.0D, 8.55D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(7.50D, 6.0D, 7.0D, 8.55D, 16.0D, 9.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(7.45D, 6.0D, 7.0D, 8.50D, 16.0D, 9.0D);

    public LightVerticalBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_185512_D)) {
            case SOUTH: return SHAPE_SOUTH; case EAST: return SHAPE_EAST; case WEST: return SHAPE_WEST;
            // The default branch only returns NORTH's box.
            case NORTH: default: return SHAPE_NORTH;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The facing is the context's func_195992_f passed through func_176734_d, not the clicked
        // face.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D);
    }

    /**
     * Rotation maps the stored facing through rot.func_185831_a. Mirroring first turns the facing
     * into a Rotation with func_185800_a, then applies it through the state's func_185907_a.
     */
    @Override public BlockState func_185499_a(BlockState state, Rotation rot) { return state.func_206870_a(field_185512_D, rot.func_185831_a(state.func_177229_b(field_185512_D))); }
    @Override public BlockState func_185471_a(BlockState state, Mirror mirror) { return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(field_185512_D))); }
}
