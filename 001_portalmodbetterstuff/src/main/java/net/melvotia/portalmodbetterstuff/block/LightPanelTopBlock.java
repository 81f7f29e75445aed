/*
 * The upper half of the two-block light panel. It is placed by the base block, shares its facing
 * and has no placement logic of its own. Removing it also removes the base directly below without
 * drops, mirroring the base's cleanup of the block above.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class LightPanelTopBlock extends HorizontalBlock {

	public LightPanelTopBlock(AbstractBlock.Properties properties) {
		super(properties);
		
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
	}
	
	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
		// State changes within the same block skip the cleanup; only a real replacement removes
		// the base.
		if (!state.func_203425_a(newState.func_177230_c())) {
			BlockPos bottomPos = pos.func_177977_b();
			
			// Only a base block below is destroyed, never whatever else sits there.
			if (world.func_180495_p(bottomPos).func_177230_c() == BlockInit.LIGHT_PANEL_BASE.get()) {
				world.func_175655_b(bottomPos, false);
			}
			
			super.func_196243_a(state, world, pos, newState, isMoving);
		}
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
		// Uses the same 2-pixel panel boxes as the base, so the two halves form one continuous
		// panel. NORTH uses the default branch.
		switch(state.func_177229_b(field_185512_D)) {
		case SOUTH:
			return Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 2.0D);
		
		case EAST:
			return Block.func_208617_a(0.0D, 0.0D, 0.0D, 2.0D, 16.0D, 16.0D);
		
		case WEST:
			return Block.func_208617_a(14.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
		
		default:
			return Block.func_208617_a(0.0D, 0.0D, 14.0D, 16.0D, 16.0D, 16.0D);
		}
	}
	
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(new Property[] {field_185512_D});
	}

}
