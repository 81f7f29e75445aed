/*
 * A small decorative block whose shape is an open frame: floor and ceiling plates joined by two
 * side walls. The shape is built once for north and rotated a quarter turn at a time for the other
 * horizontal facings. The results are cached in a static map keyed by facing, and placement turns
 * the block to face the player.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;

public class LittleTabBlock extends HorizontalBlock {
	
	/**
	 * Shared by all instances and filled by the constructor, so shape lookups rely on at least one
	 * instance having been built.
	 */
	private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);

	public LittleTabBlock(AbstractBlock.Properties properties) {
		super(properties);
		
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
		
		// Each new instance rebuilds the four entries and overwrites them with identical shapes.
		runShapes();
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
		// Facing is always horizontal, so the map has an entry for it.
		return SHAPES.get(state.func_177229_b(field_185512_D));
	}
	
	@Override
	public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
		tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
	}
	
	@Nullable
	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
	}
	
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(new Property[] {field_185512_D});
	}
	
	private void runShapes() {
		// North-facing shape in pixels, with every part spanning z 1.5 to 14.5: a floor plate up
		// to 2.5, a ceiling plate from 7.5 to 10, and walls 2.5 wide at each x edge between them.
		VoxelShape shape = VoxelShapes.func_216384_a(Block.func_208617_a(0, 0, 1.5D, 16, 2.5D, 14.5D), 
				new VoxelShape[] {Block.func_208617_a(0, 7.5D, 1.5D, 16, 10, 14.5D), 
				Block.func_208617_a(13.5D, 2.5D, 1.5D, 16, 7.5D, 14.5D),
				Block.func_208617_a(0, 2.5D, 1.5D, 2.5D, 7.5D, 14.5D)});
		
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			SHAPES.put(direction, calculateShapes(direction, shape));
		}
	}

	/**
	 * Rotates the shape a quarter turn per step. The horizontal index puts SOUTH at 0, WEST 1,
	 * NORTH 2 and EAST 3, so the step counts are NORTH 0, EAST 1, SOUTH 2, WEST 3. Adding 4 keeps
	 * the modulus from going negative for SOUTH and WEST.
	 */
	private static VoxelShape calculateShapes(Direction to, VoxelShape shape) {
		// Array slots let the lambda replace the shapes, which plain locals could not, since
		// captured variables must be effectively final.
		final VoxelShape[] buffer = {shape, VoxelShapes.func_197880_a()};
		
		int timesToRotate = (to.func_176736_b() - Direction.NORTH.func_176736_b() + 4) % 4;
		
		for (int i = 0; i < timesToRotate; i++) {
			buffer[0].func_197755_b((minX, minH, minZ, maxX, maxH, maxZ) -> {
				// Box bounds arrive in block units, so each is scaled by 16 back to pixels. The
				// new x comes from the mirrored z and the new z from x: the wall at x 13.5 to 16,
				// z 1.5 to 14.5 becomes x 1.5 to 14.5, z 13.5 to 16.
				buffer[1] = VoxelShapes.func_197872_a(buffer[1], Block.func_208617_a(16 * (1 - maxZ), 16 * minH, 16 * minX, 16 * (1 - minZ), 16 * maxH, 16 * maxX));
			});
			
			// The rotated result becomes the input to the next step, and the accumulator is reset
			// to empty.
			buffer[0] = buffer[1];
			buffer[1] = VoxelShapes.func_197880_a();
		}
		
		return buffer[0];
	}
}
