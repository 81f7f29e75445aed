/*
 * Defines a decorative mug block that faces one of four horizontal directions and whose outline is
 * a small open cup with a handle on one side. The constructor builds the north-facing shape in
 * runShapes. It then stores a rotated copy for each horizontal direction in the static SHAPES map,
 * which func_220053_a looks up by facing.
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

public class MugBlock extends HorizontalBlock {
	/**
	 * Shared by all instances and refilled with the same four entries each time a MugBlock is
	 * constructed. Only horizontal directions are ever used as keys.
	 */
	private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);
	
	public MugBlock(AbstractBlock.Properties properties) {
		super(properties);
		func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
		runShapes();
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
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
		builder.func_206894_a(field_185512_D);
	}
	
	private void runShapes() {
		// Four walls one sixteenth thick around a 4×4 interior, plus a floor one sixteenth high.
		// The walls are six sixteenths tall.
		VoxelShape body = VoxelShapes.func_216384_a(
				Block.func_208617_a(6, 0, 10, 10, 6, 11),
				Block.func_208617_a(6, 0, 5, 10, 6, 6),
				Block.func_208617_a(10, 0, 5, 11, 6, 11),
				Block.func_208617_a(5, 0, 5, 6, 6, 11),
				Block.func_208617_a(6, 0, 6, 10, 1, 10));
		// The handle sits on the low-x side, from x 3 to 5: two bars joined by an upright piece.
		VoxelShape handle = VoxelShapes.func_216384_a(
				Block.func_208617_a(3, 1.25, 7.5, 5, 2.25, 8.5),
				Block.func_208617_a(3, 4.25, 7.5, 5, 5.25, 8.5),
				Block.func_208617_a(3, 2.25, 7.5, 4, 4.25, 8.5));
		VoxelShape base = VoxelShapes.func_197872_a(body, handle);
		for (Direction dir : Direction.Plane.HORIZONTAL) {
			SHAPES.put(dir, calculateShapes(dir, base));
		}
	}
	
	// Rotates the north-facing shape a quarter turn per step until it faces the given direction.
	private static VoxelShape calculateShapes(Direction to, VoxelShape shape) {
		// A two-slot array lets the lambda below reassign the shape being built, which a local
		// variable could not do.
		VoxelShape[] buffer = {shape, VoxelShapes.func_197880_a()};
		// Number of quarter turns, kept in the range 0 to 3 by the +4 and %4. For NORTH it is 0,
		// so the input shape is returned unchanged.
		int times = (to.func_176736_b() - Direction.NORTH.func_176736_b() + 4) % 4;
		for (int i = 0; i < times; i++) {
			buffer[0].func_197755_b((minX, minY, minZ, maxX, maxY, maxZ) ->
					buffer[1] = VoxelShapes.func_197872_a(buffer[1], Block.func_208617_a(16 * (1 - maxZ), 16 * minY, 16 * minX, 16 * (1 - minZ), 16 * maxY, 16 * maxX)));
			buffer[0] = buffer[1];
			buffer[1] = VoxelShapes.func_197880_a();
		}
		return buffer[0];
	}
	
}
