/*
 * A thin beam segment that lies along one of three axes, chosen by its FACING property. Whenever a
 * neighbour changes, the server checks the six adjacent blocks. It removes the segment if none of
 * them is the laser emitter or another beam segment. Any placement can replace the segment,
 * skylight passes through it and it renders at full shade brightness.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * A laser beam segment; it only stays next to a laser emitter or another beam segment.
 */
public class LaserBeamBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;

    /**
     * Each shape is a 2 by 2 pixel core running the full block length along one axis. The facing's
     * axis picks the shape, so NORTH and SOUTH both use SHAPE_Z.
     */
    protected static final VoxelShape SHAPE_Y = func_208617_a(7, 0, 7, 9, 16, 9);
    protected static final VoxelShape SHAPE_X = func_208617_a(0, 7, 7, 16, 9, 9);
    protected static final VoxelShape SHAPE_Z = func_208617_a(7, 7, 0, 9, 9, 16);

    public LaserBeamBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    /**
     * Returning true for every context means any block placed into this position overwrites the
     * beam.
     */
    public boolean func_196253_a(BlockState state, BlockItemUseContext useContext) {
        return true;
    }

    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        return true;
    }

    public float func_220080_a(BlockState state, IBlockReader worldIn, BlockPos pos) { return 1.0F; }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction dir = state.func_177229_b(FACING);
        switch (dir.func_176740_k()) {
            case X: return SHAPE_X;
            case Y: return SHAPE_Y;
            default: return SHAPE_Z;
        }
    }


    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) {
            // Only the server decides removal, and it does so on every neighbour change, not only
            // when the changed block was the support.
            if (!isSupported(world, pos)) {

                world.func_217377_a(pos, false);
            }
        }
    }

    /**
     * A single matching neighbour on any of the six sides is enough, and FACING is ignored. Two
     * adjacent segments therefore count as supporting each other.
     */
    private boolean isSupported(World world, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            Block neighbor = world.func_180495_p(pos.func_177972_a(dir)).func_177230_c();
            if (neighbor == BlockInit.LASER_EMITTER.get() || neighbor == BlockInit.LASER_BEAM.get()) {
                return true;
            }
        }
        return false;
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }
}
