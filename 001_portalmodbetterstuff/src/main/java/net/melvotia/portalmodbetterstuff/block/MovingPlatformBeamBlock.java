/*
 * Defines a horizontally facing beam block that keeps a frequency from 0 to 15 in its state and
 * has a MovingPlatformBeamTile as its tile entity. Clicking it with the item whose registry name
 * is portalmod:wrench raises the frequency by one, wrapping to 0. The click also shows the new ID
 * and plays a sound whose pitch follows it. Both the facing and FREQUENCY are registered in
 * func_206840_a, and the constructor, placement and wrench paths all depend on that.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.tileentity.MovingPlatformBeamTile;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class MovingPlatformBeamBlock extends HorizontalBlock {
	/**
	 * Sixteen values, 0 to 15. The wrench path wraps past 15, so no other value is ever written.
	 */
	public static final IntegerProperty FREQUENCY = IntegerProperty.func_177719_a("frequency", 0, 15);
	/**
	 * In sixteenths of a block: a column 10 wide and 15 tall, inset 3 from each horizontal side.
	 * The same shape is used for every facing.
	 */
	protected static final VoxelShape SHAPE = Block.func_208617_a(3, 0, 3, 13, 15, 13);

	public MovingPlatformBeamBlock(AbstractBlock.Properties properties) {
		super(properties);
		func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(FREQUENCY, 0));
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		// Facing is the opposite of what the context's func_195992_f returns, and FREQUENCY keeps
		// its default of 0.
		return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
	}

	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
		ItemStack stack = player.func_184586_b(hand);
		// Only this exact registry name counts. Every other item falls through to PASS, so this
		// block does not consume the click.
		if (stack.func_77973_b().getRegistryName().toString().equals("portalmod:wrench")) {
			// The state change, message and sound happen only when field_72995_K is false, but
			// SUCCESS is returned in both cases.
			if (!world.field_72995_K) {
				int nextFreq = state.func_177229_b(FREQUENCY) + 1;
				// Example: at 15 the next value is 16, which wraps to 0.
				if (nextFreq > 15) nextFreq = 0;
				world.func_180501_a(pos, state.func_206870_a(FREQUENCY, nextFreq), 3);
				player.func_146105_b(new StringTextComponent("Moving Platform ID: \u00A7e" + nextFreq), true);
				// The last argument is 0.6 + 0.05 × ID, giving 0.6 at ID 0, 1.0 at ID 8 and 1.35
				// at ID 15.
				world.func_184133_a(null, pos, SoundEvents.field_187750_dc, SoundCategory.BLOCKS, 1, 0.6F + nextFreq * 0.05F);
			}
			return ActionResultType.SUCCESS;
		}
		return ActionResultType.PASS;
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return SHAPE;
	}

	@Override
	public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.moving_platform").func_240699_a_(TextFormatting.GRAY));
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.wrench_moving_platform").func_240699_a_(TextFormatting.GRAY));
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return new MovingPlatformBeamTile();
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(field_185512_D, FREQUENCY);
	}
}
