/*
 * Defines a relay block with a fixed stepped outline, a tile entity for every state and one
 * POWERED flag that starts false. The antline hooks and the redstone output both read that single
 * flag: while it is true the block reports itself active and outputs level 15. This class only
 * reads POWERED and never sets it.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.tileentity.ThermalDiscouragementBeamRelayTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;

public class ThermalDiscouragementBeamRelayBlock extends Block implements AntlineActivator, AntlineConnector {
	/**
	 * The one flag behind both the antline activity check and the redstone level.
	 */
	public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
	/**
	 * A full-width plate half a pixel thick, a 12-pixel step up to y 2 and a 7-pixel-wide post up
	 * to y 9. The outline is the same for every state.
	 */
	protected static final VoxelShape SHAPE = VoxelShapes.func_216384_a(Block.func_208617_a(0, 0, 0, 16, 0.5, 16),
			new VoxelShape[] {
					Block.func_208617_a(2, .5, 2, 14, 2, 14),
					Block.func_208617_a(4.5, 2, 4.5, 11.5, 9, 11.5)
			});

	public ThermalDiscouragementBeamRelayBlock(AbstractBlock.Properties properties) {
		super(properties);
		// POWERED must be registered in the builder below before the default state can set it to
		// false.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(POWERED, false));
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
			ISelectionContext context) {
		return SHAPE;
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		// Returns true for every state, so a tile entity exists whether or not the relay is
		// powered.
		return true;
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return new ThermalDiscouragementBeamRelayTileEntity();
	}

	@Override
	public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip,
			ITooltipFlag flag) {
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.relay_use")
				.func_240699_a_(TextFormatting.GRAY));
	}

	@Override
	public boolean antlineConnectsInDirection(Direction d, BlockState s) {
		// Connects on all six sides regardless of state.
		return true;
	}

	@Override
	public boolean isAntlineActive(BlockState s) {
		// Activity mirrors POWERED directly, so antlines and the redstone output can never
		// disagree.
		return s.func_177229_b(POWERED);
	}

	@Override
	public Direction getHorsedOn(BlockState s) {
		// Always DOWN, independent of the state.
		return Direction.DOWN;
	}

	@Override
	public boolean func_149744_f(BlockState s) {
		// True for every state; the level method below then decides whether any signal is actually
		// given.
		return true;
	}

	@Override
	public int func_180656_a(BlockState s, IBlockReader w, BlockPos p, Direction side) {
		// Gives the same level on every side: 15 while POWERED is true and 0 otherwise.
		return s.func_177229_b(POWERED) ? 15 : 0;
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(POWERED);
	}
}
