/*
 * Defines a wall sign that turns horizontally, with a thin plate outline picked from its facing.
 * The constructor makes NORTH the default, the state builder registers the facing property,
 * placement sets it from the player, and the shape method reads it back.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * The exit sign with an arrow. It has the same panel as BlockInit's EXIT_SIGN: 12 by 12 and 2
 * deep, against the side of the cell away from the player.
 */
public class DirectionalSignBlock extends HorizontalBlock {

    /**
     * Each plate lies on the side opposite its facing. For example, NORTH covers z 14 to 16.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(2.0D, 2.0D, 14.0D, 14.0D, 14.0D, 16.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(2.0D, 2.0D, 0.0D, 14.0D, 14.0D, 2.0D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0.0D, 2.0D, 2.0D, 2.0D, 14.0D, 14.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(14.0D, 2.0D, 2.0D, 16.0D, 14.0D, 14.0D);

    public DirectionalSignBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_185512_D)) {
            case SOUTH: return SHAPE_SOUTH;
            case EAST: return SHAPE_EAST;
            case WEST: return SHAPE_WEST;
            // NORTH falls through to here, and a horizontal facing has no UP or DOWN.
            default: return SHAPE_NORTH;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The sign faces back toward the player. Example: a player looking south places it facing
        // NORTH, so the plate lands on the far side.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Without this, the state has no facing property and the constructor's default cannot be
        // set.
        builder.func_206894_a(field_185512_D);
    }
}
