/*
 * Defines a decorative timer panel that faces one of the four horizontal directions and picks a
 * fixed outline for each one. Rotation and mirroring only remap the stored facing. Placement faces
 * it opposite to the placer's horizontal facing. Its tooltip adds a grey line ahead of whatever
 * the superclass adds.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;

public class TimerBlock extends Block {
	/**
	 * Reuses the horizontal block's facing property, so UP and DOWN never occur.
	 */
	public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

	/**
	 * Each outline is a panel 2 pixels thick, 12 high and 32 wide, so it reaches a full block past
	 * this block's bounds. The north outline extends toward negative x, south toward positive x,
	 * east toward negative z and west toward positive z.
	 */
	private static final VoxelShape SHAPE_N = Block.func_208617_a(-16, 0, 14, 16, 12, 16);
	private static final VoxelShape SHAPE_S = Block.func_208617_a(0, 0, 0, 32, 12, 2);
	private static final VoxelShape SHAPE_E = Block.func_208617_a(0, 0, -16, 2, 12, 16);
	private static final VoxelShape SHAPE_W = Block.func_208617_a(14, 0, 0, 16, 12, 32);

	public TimerBlock(AbstractBlock.Properties properties) {
		super(properties);
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
			ISelectionContext context) {
		// NORTH has no case of its own; it falls through the default branch to SHAPE_N below.
		switch (state.func_177229_b(FACING)) {
			case SOUTH:
				return SHAPE_S;
			case EAST:
				return SHAPE_E;
			case WEST:
				return SHAPE_W;
			default:
				break;
		}
		return SHAPE_N;
	}

	public BlockState func_196258_a(BlockItemUseContext context) {
		// Faces the block opposite to the placer's horizontal facing.
		return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
	}

	@Override
	public BlockState func_185499_a(BlockState state, Rotation rot) {
		// Only the facing changes under rotation, and the outline follows because it is chosen
		// from the facing.
		return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
	}

	@Override
	public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
		// The mirror is turned into the rotation it induces on the current facing, and that
		// rotation is applied to the whole state.
		return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		// FACING must be registered here before the constructor's default state can set it.
		builder.func_206894_a(FACING);
	}

	@Override
	public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip,
			ITooltipFlag flag) {
		// The custom line is added before the superclass call, so it appears above any lines the
		// superclass adds.
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object")
				.func_240699_a_(TextFormatting.GRAY));
		super.func_190948_a(stack, world, tooltip, flag);
	}

	@Override
	public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) {
		return 1;
	}

	@Override
	public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
		return true;
	}
}
