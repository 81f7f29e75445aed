/*
 * The lower half of a two-block-tall wall panel. Placing it also puts a matching top half directly
 * above with the same facing, and removing either half removes the other without drops. Placement
 * is refused when the space above cannot be replaced, so the top half has room.
 */
package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class LightPanelBaseBlock extends HorizontalBlock {
	
	public LightPanelBaseBlock(AbstractBlock.Properties properties) {
		super(properties);
		
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
	}
	
	@Override
	public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		// Copies the facing so both halves' shapes line up. Flag 3 sends the new block to clients
		// and updates its neighbors.
		world.func_180501_a(pos.func_177984_a(), BlockInit.LIGHT_PANEL_TOP.get().func_176223_P().func_206870_a(field_185512_D, state.func_177229_b(field_185512_D)), 3);
	}
	
	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Skips cleanup when the block stays the same and only its state changes, such as a new
		// facing. The partner is removed only on a real replacement.
		if (!state.func_203425_a(newState.func_177230_c())) {
			BlockPos topPos = pos.func_177984_a();
			
			// The type check stops a different block that happens to sit above from being
			// destroyed.
			if (world.func_180495_p(topPos).func_177230_c() == BlockInit.LIGHT_PANEL_TOP.get()) {
				// Passing false removes the top half without drops.
				world.func_175655_b(topPos, false);
			}
			
			// Because this call sits inside the check, the inherited cleanup also runs only when
			// the block actually changes.
			super.func_196243_a(state, world, pos, newState, isMoving);
		}
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
		// A two-pixel panel on the side away from the facing. Facing points at the placer, so the
		// panel sits at the far side of the block from them. NORTH falls to the default branch: z
		// 14 to 16.
		switch (state.func_177229_b(field_185512_D)) {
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
	
	@Nullable
	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		// Returning null cancels placement when the block above cannot be replaced by this
		// placement.
		if (context.func_195991_k().func_180495_p(context.func_195995_a().func_177984_a()).func_196953_a(context)) {
			return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
		}
		
		return null;
	}
	
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(new Property[] {field_185512_D});
	}
}
