/*
 * Defines an axis-aligned pillar whose shape is an 8 by 8 square beam centred in the cell and
 * running the full 16 pixels along its axis. Placement takes the axis from the clicked face, and
 * the shape method picks one of three boxes by that axis. The state holds only the axis property.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/**
 * The medium beam beside the large platform beams, which are full pillars. This one is an 8 by 8
 * pillar through the middle of the cell, along the axis of the clicked face.
 */
public class MediumPlatformBeamBlock extends RotatedPillarBlock {

    /**
     * Each box spans 0 to 16 along its own axis and 4 to 12 on the other two. For example, X runs
     * x 0..16, y 4..12 and z 4..12.
     */
    protected static final VoxelShape SHAPE_X = Block.func_208617_a(0.0D, 4.0D, 4.0D, 16.0D, 12.0D, 12.0D);
    protected static final VoxelShape SHAPE_Y = Block.func_208617_a(4.0D, 0.0D, 4.0D, 12.0D, 16.0D, 12.0D);
    protected static final VoxelShape SHAPE_Z = Block.func_208617_a(4.0D, 4.0D, 0.0D, 12.0D, 12.0D, 16.0D);

    public MediumPlatformBeamBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default state is a vertical Y beam.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176298_M, Direction.Axis.Y));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_176298_M)) {
            case X: return SHAPE_X;
            case Z: return SHAPE_Z;
            // Y is also the fallback for any axis value other than X or Z.
            default: return SHAPE_Y;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Clicking the top or bottom of a block gives Y, and clicking an east or west face gives
        // X, so the beam runs straight out from the clicked face.
        return this.func_176223_P().func_206870_a(field_176298_M, context.func_196000_l().func_176740_k());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176298_M);
    }
}
