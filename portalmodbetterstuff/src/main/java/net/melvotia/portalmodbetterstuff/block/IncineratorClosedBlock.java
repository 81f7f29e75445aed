package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * The incinerator with its lid shut: IncineratorOpenedBlock's frame and placement plus the lid.
 * Nothing inside can be reached, so it hurts nobody.
 */
public class IncineratorClosedBlock extends IncineratorOpenedBlock {
    /**
     * The lid, laid between the side posts at 18 to 21.5 high, under the rails. It is square about
     * the cell's centre, so every facing has the same lid.
     */
    protected static final VoxelShape LID = Block.func_208617_a(-3, 18, -3, 19, 21.5, 19);
    protected static final VoxelShape CLOSED_N = VoxelShapes.func_197872_a(SHAPE_N, LID);
    protected static final VoxelShape CLOSED_E = VoxelShapes.func_197872_a(SHAPE_E, LID);
    protected static final VoxelShape CLOSED_S = VoxelShapes.func_197872_a(SHAPE_S, LID);
    protected static final VoxelShape CLOSED_W = VoxelShapes.func_197872_a(SHAPE_W, LID);

    public IncineratorClosedBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(FACING)) {
            case EAST:
                return CLOSED_E;
            case SOUTH:
                return CLOSED_S;
            case WEST:
                return CLOSED_W;
            case NORTH:
            default:
                return CLOSED_N;
        }
    }

    @Override
    public void func_196262_a(BlockState state, World worldIn, BlockPos pos, Entity entityIn) {
    }
}
