/*
 * Shapes a six-way facing bridge piece as a thin plane that matches the bridge part of the
 * emitter's shape. UP and DOWN give a vertical plane, and the other facings give a horizontal
 * plate from 1.25 to 1.75 sixteenths high. Collision reuses that outline only for vertical pieces
 * or for living entities, and everything else passes through horizontal pieces.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.entity.LivingEntity;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class HardLightBridgeSegmentBlock extends DirectionalBlock {

    public HardLightBridgeSegmentBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction facing = state.func_177229_b(field_176387_N);
        VoxelShape shape;
        switch (facing) {
            case UP:
            case DOWN:
                // UP and DOWN share one plane at x 7.75 to 8.25, spanning full height and depth.
                shape = Block.func_208617_a(7.75, 0, 0, 8.25, 16, 16);
                break;
            case EAST:
            case WEST:
                // EAST and WEST trim x to 1 to 15 and span all of z, while NORTH and SOUTH do the
                // reverse.
                shape = Block.func_208617_a(   1, 1.25, 0, 15, 1.75, 16);
                break;
            case SOUTH:
            case NORTH:
            default:
                shape = Block.func_208617_a(0, 1.25, 1, 16, 1.75, 15);
                break;
        }
        return shape;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction facing = state.func_177229_b(field_176387_N);
        boolean isVertical = facing == Direction.UP || facing == Direction.DOWN;

        if (isVertical) {
            return this.func_220053_a(state, world, pos, context);
        } else if (context.getEntity() instanceof LivingEntity) {
            return this.func_220053_a(state, world, pos, context);
        }

        return VoxelShapes.func_197880_a();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N);
    }


}
