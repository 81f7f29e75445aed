/*
 * Defines a horizontally facing speaker block whose outline, chosen by facing, is taller than one
 * block and sits against one side. Placement faces it opposite the context's func_195992_f result.
 */
package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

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
import net.minecraft.world.IBlockReader;

public class OldSpeakerBlock extends HorizontalBlock {
	
	/**
	 * Alias for the inherited facing property, used for the state, for placement and for shape
	 * lookups.
	 */
	public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
	/**
	 * Each shape runs from 1 sixteenth below the block to 22 sixteenths, which is 6 above its top.
	 * Each is 9 deep and 8 wide, on the side opposite its facing; for example, NORTH covers z 7 to
	 * 16.
	 */
	protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(4, -1, 7, 12, 22, 16);
	protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(4, -1, 0, 12, 22, 9);
	protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0, -1, 4, 9, 22, 12);
	protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(7, -1, 4, 16, 22, 12);

	public OldSpeakerBlock(AbstractBlock.Properties properties) {
		super(properties);
		func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
		switch (state.func_177229_b(FACING)) {
			case NORTH:
			// The default case shares the NORTH shape, although the four horizontal cases cover
			// every value placement sets.
			default:
				return SHAPE_NORTH;
			case SOUTH:
				return SHAPE_SOUTH;
			case EAST:
				return SHAPE_EAST;
			case WEST:
				return SHAPE_WEST;
		}
	}
	
	@Nullable
	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
	}
	
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(FACING);
	}

}
