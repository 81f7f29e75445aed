/*
 * Defines a six-way facing emitter, backed by a NeurotoxinEmitterTile, whose ENABLED flag follows
 * neighbouring antline indicators and timers. Through AntlineActivator and AntlineConnector it
 * also reports itself to the antline system. Both overridden hooks that take a World rerun
 * checkIndicators when field_72995_K is false, and that method writes ENABLED back only when the
 * value changes. isAntlineActive exposes ENABLED, so neighbours that read this block see the same
 * flag the indicators set.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.tileentity.NeurotoxinEmitterTile;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;

public class NeurotoxinEmitterBlock extends DirectionalBlock implements AntlineActivator, AntlineConnector {
	
	public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;
	
	/**
	 * Each shape is a plate 2 sixteenths thick covering one full face, on the side opposite the
	 * facing. For example, NORTH puts it at z 14 to 16.
	 */
	protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0, 0, 14, 16, 16, 16);
	protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0, 0, 0, 16, 16, 2);
	protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0, 0, 0, 2, 16, 16);
	protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(14, 0, 0, 16, 16, 16);
	protected static final VoxelShape SHAPE_UP = Block.func_208617_a(0, 0, 0, 16, 2, 16);
	protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(0, 14, 0, 16, 16, 16);

	public NeurotoxinEmitterBlock(AbstractBlock.Properties properties) {
		super(properties);
		// Starts enabled, which matches what checkIndicators returns when no indicator or timer is
		// adjacent.
		func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH).func_206870_a(ENABLED, true));
    }

	// Enabled unless an adjacent antline indicator or timer exists and none of them is active.
	private void checkIndicators(World world, BlockPos pos, BlockState state) {
		boolean foundSpecificIndicator = false;
		boolean indicatorActive = false;

		// All six neighbours are checked, and the loop stops at the first active indicator or
		// timer because one is enough.
		for (Direction dir : Direction.values()) {
			BlockPos neighborPos = pos.func_177972_a(dir);
			BlockState neighborState = world.func_180495_p(neighborPos);
			Block neighborBlock = neighborState.func_177230_c();
			// A block without a registry name maps to an empty string, which matches neither name
			// and is ignored.
			String blockName = neighborBlock.getRegistryName() != null ? neighborBlock.getRegistryName().toString() : "";
			
			if (blockName.equals("portalmod:antline_indicator") || blockName.equals("portalmod:antline_timer")) {
				foundSpecificIndicator = true;
				BooleanProperty activatedProp = null;
				// The 'activated' property is found by name and type among the neighbour's
				// properties, not through a shared constant. Any indicator or timer state with a
				// boolean of that name therefore works.
				for (Property<?> prop : neighborState.func_235904_r_()) {
					if (prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
						activatedProp = (BooleanProperty) prop;
						break;
					}
				}
				
				if (activatedProp != null) {
					if (neighborState.func_177229_b(activatedProp)) {
						indicatorActive = true;
						break;
					}
				} else {
					// When no such property exists, the neighbour is asked directly if it
					// implements AntlineActivator. Otherwise it counts as present but inactive.
					if (neighborBlock instanceof AntlineActivator) {
						if (((AntlineActivator) neighborBlock).isAntlineActive(neighborState)) {
							indicatorActive = true;
							break;
						}
					}
				}
			}
		}
		
		// Examples: with no indicator or timer nearby the result is true. One indicator off and
		// one timer on gives true. A single indicator that is off gives false.
		boolean finalEnabled = true;
		if (foundSpecificIndicator) {
			finalEnabled = indicatorActive;
		}

		// Writing only on change avoids storing an identical state every time a hook fires.
		if (state.func_177229_b(ENABLED) != finalEnabled) {
			world.func_180501_a(pos, state.func_206870_a(ENABLED, finalEnabled), 3);
		}
	}

	@Override
	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		if (!world.field_72995_K) {
			checkIndicators(world, pos, state);
		}
	}

	@Override
	public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
		if (!world.field_72995_K) {
			checkIndicators(world, pos, state);
		}
	}

	@Override
	public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
		// Accepts antline from every direction, whatever the state.
		return true;
	}

	@Override
	public boolean isAntlineActive(BlockState state) {
		return state.func_177229_b(ENABLED);
	}

	@Override
	public Direction getHorsedOn(BlockState state) {
		// Reports the side opposite the facing, which is the same side the plate shape covers.
		return state.func_177229_b(NeurotoxinEmitterBlock.field_176387_N).func_176734_d();
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		// Facing is the opposite of the context's func_196010_d result, and ENABLED starts true
		// until the first check runs.
		return this.func_176223_P().func_206870_a(field_176387_N, context.func_196010_d().func_176734_d()).func_206870_a(ENABLED, true);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		switch (state.func_177229_b(NeurotoxinEmitterBlock.field_176387_N)) {
			case NORTH:
				return SHAPE_NORTH;
			case SOUTH:
				return SHAPE_SOUTH;
			case EAST:
				return SHAPE_EAST;
			case WEST:
				return SHAPE_WEST;
			case UP:
				return SHAPE_UP;
			case DOWN:
				return SHAPE_DOWN;
			// Not reached in practice, because all six directions have their own case.
			default:
				return SHAPE_NORTH;
		}
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(field_176387_N, ENABLED);
	}

	@Override
	public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.neurotoxin_use").func_240699_a_(TextFormatting.GRAY));
	}
	
	@Override
	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	@Nullable
	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return new NeurotoxinEmitterTile();
	}

}
