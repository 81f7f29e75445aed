/*
 * Defines a plain platform block that returns the same thin slab, wider than the block, from both
 * overridden shape methods. Its func_200123_i always returns true.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class MovingPlatformBlock extends Block {
	
	protected static final VoxelShape BIG_SHAPE;
	static {
		// In block units, the slab is 1.875 wide and reaches 0.4375 past each horizontal side.
		// Vertically it runs from 0.125 below the block's floor to 0.0625 above it.
		BIG_SHAPE = VoxelShapes.func_197881_a(new AxisAlignedBB(-0.4375, -0.125, -0.4375, 1.4375, 0.0625, 1.4375));
	}
	
	public MovingPlatformBlock(AbstractBlock.Properties properties) {
		super(properties);
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return BIG_SHAPE;
	}
	
	@Override
	public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return BIG_SHAPE;
	}
	
	@Override
	public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
		return true;
	}

}
