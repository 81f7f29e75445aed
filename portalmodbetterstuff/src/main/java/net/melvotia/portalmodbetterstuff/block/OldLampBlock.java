/*
 * Defines a plain lamp block whose outline is a column 10 sixteenths wide, inset 3 on each
 * horizontal side. It runs from 3.5 sixteenths above the floor up to the top of the block.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

public class OldLampBlock extends Block {
	
	protected static final VoxelShape SHAPE = Block.func_208617_a(3, 3.5, 3, 13, 16, 13);

	public OldLampBlock(AbstractBlock.Properties properties) {
		super(properties);
	}
	
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return SHAPE;
	}

}
