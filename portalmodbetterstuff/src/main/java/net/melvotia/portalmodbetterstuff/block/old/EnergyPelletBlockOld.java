/*
 * Defines a directional block that acts as either an energy pellet receiver or an emitter. A
 * constructor flag picks the role for each instance, and that flag is copied into the EMITTER
 * state property. The outline is a thin slab chosen from the facing, and placement stores the
 * facing taken from the use context. The EMITTER value decides whether an
 * EnergyPelletEmitterTileOld is attached. A receiver becomes POWERED when onPelletHit runs on the
 * server side, and the antline hooks report that POWERED value as active.
 */
package net.melvotia.portalmodbetterstuff.block.old;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.tileentity.old.EnergyPelletEmitterTileOld;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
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

/**
 * Energy pellet and energy pellet emitter blocks.
 */
public class EnergyPelletBlockOld extends DirectionalBlock implements AntlineActivator, AntlineConnector {
	
	public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
	/**
	 * EMITTER mirrors isEmitterBackend so that tile entity presence can be read from the state
	 * alone, while LAUNCH is registered but this class only ever sets it to false.
	 */
	public static final BooleanProperty EMITTER = BooleanProperty.func_177716_a("emitter");
	public static final BooleanProperty LAUNCH = BooleanProperty.func_177716_a("launch");
	
	/**
	 * Fixed for each block instance, so a receiver and an emitter are two separate instances of
	 * this class.
	 */
	private final boolean isEmitterBackend;
	
	/**
	 * Each shape is a full 16x16 face 5 pixels deep, placed on the side opposite the facing: NORTH
	 * covers z 11 to 16, and UP covers y 0 to 5.
	 */
	protected static final VoxelShape SHAPE_NORTH = func_208617_a(0.0D, 0.0D, 11.0D, 16.0D, 16.0D, 16.0D);
	protected static final VoxelShape SHAPE_SOUTH = func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 5.0D);
	protected static final VoxelShape SHAPE_WEST = func_208617_a(11.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	protected static final VoxelShape SHAPE_EAST = func_208617_a(0.0D, 0.0D, 0.0D, 5.0D, 16.0D, 16.0D);
	protected static final VoxelShape SHAPE_UP = func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 5.0D, 16.0D);
	protected static final VoxelShape SHAPE_DOWN = func_208617_a(0.0D, 11.0D, 0.0D, 16.0D, 16.0D, 16.0D);

	public EnergyPelletBlockOld(AbstractBlock.Properties properties, boolean isEmitter) {
		super(properties);
		this.isEmitterBackend = isEmitter;
		
		// The default state sets every property registered in func_206840_a, and EMITTER starts at
		// the constructor flag so that even unplaced states agree with the instance.
		this.func_180632_j(this.field_176227_L.func_177621_b()
				.func_206870_a(field_176387_N, Direction.NORTH)
				.func_206870_a(POWERED, false)
				.func_206870_a(EMITTER, isEmitter)
				.func_206870_a(LAUNCH, false));
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
		// NORTH and any unlisted value both fall through to SHAPE_NORTH.
		switch(state.func_177229_b(field_176387_N)) {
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
		case NORTH:
		default:
			return SHAPE_NORTH;
		}
	}

	@Nullable
	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		// EMITTER is set again from the instance flag and LAUNCH is cleared, while POWERED keeps
		// its default of false, so a placed block starts unpowered.
		return this.func_176223_P()
				.func_206870_a(field_176387_N, context.func_196000_l())
				.func_206870_a(EMITTER, isEmitterBackend)
				.func_206870_a(LAUNCH, false);
	}
	
	public void onPelletHit(World world, BlockPos pos, UUID emitterID) {
		// Emitters ignore hits, and the state change happens only on the server side; flag 3 both
		// notifies neighbours and sends the change to clients.
		if(!isEmitterBackend && !world.field_72995_K) {
			world.func_180501_a(pos, world.func_180495_p(pos).func_206870_a(POWERED, true), 3);
			world.func_195593_d(pos, this);
		}
	}
	
	@Override
	public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.energy_pellet_use").func_240699_a_(TextFormatting.GRAY));
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.energy_pellet_stairs").func_240699_a_(TextFormatting.GRAY));
	}
	
	public boolean isEmitter() {
		return this.isEmitterBackend;
	}

	@Override
	public boolean isAntlineActive(BlockState state) {
		// Antlines light while POWERED is true, and within this class only onPelletHit sets it
		// true.
		return state.func_177229_b(POWERED);
	}

	@Override
	public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
		// Antlines connect on all six sides, whatever the state.
		return true;
	}

	@Override
	public Direction getHorsedOn(BlockState state) {
		// The attachment side comes from the facing through func_176734_d, which matches the side
		// the slab shape sits on.
		return state.func_177229_b(field_176387_N).func_176734_d();
	}
	
	@Override
	public boolean hasTileEntity(BlockState state) {
		// Tile entity presence depends on the state's EMITTER value, not on the field, so the two
		// must stay in agreement.
		return state.func_177229_b(EMITTER);
	}

	@Nullable
	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		// Receivers get null and no tile entity.
		return state.func_177229_b(EMITTER) ? new EnergyPelletEmitterTileOld() : null;
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		// This must list every property used in the constructor's default state, or setting those
		// properties there would fail.
		builder.func_206894_a(field_176387_N, POWERED, EMITTER, LAUNCH);
	}

}
