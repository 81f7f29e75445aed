/*
 * A thin hard-light bridge strip oriented by a direction property. Opposite directions share one
 * shape, and the outline matches the emitter's bridge strip stretched across the whole block.
 * Vertical strips always collide. Horizontal ones collide only for living entities.
 */
package net.melvotia.portalmodbetterstuff.block.old;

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

public class HardLightBridgeSegmentBlockOld extends DirectionalBlock {

    public HardLightBridgeSegmentBlockOld(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
            .func_206870_a(field_176387_N, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Vertical strips form an 8-wide wall at z 7.25–7.75. East/west and north/south strips are
        // flat plates at y 1.25–1.75, 8 wide across the travel axis.
        Direction facing = state.func_177229_b(field_176387_N);
        switch (facing) {
            case UP:
            case DOWN:
                return func_208617_a(4, 0, 7.25, 12, 16, 7.75);
            case EAST:
            case WEST:
                return func_208617_a(0, 1.25, 4, 16, 1.75, 12);
            case NORTH:
            case SOUTH:
            default:
                return func_208617_a(4, 1.25, 0, 12, 1.75, 16);
        }
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction facing = state.func_177229_b(field_176387_N);
        // Vertical strips block every entity, with no check on what kind it is.
        if (facing == Direction.UP || facing == Direction.DOWN) {
            return this.func_220053_a(state, world, pos, context);
        }
        // Horizontal segments only collide with living entities
        if (context.getEntity() instanceof LivingEntity) {
            return this.func_220053_a(state, world, pos, context);
        }
        // Non-living entities, and contexts without an entity, get no collision, so they pass
        // through a horizontal strip. The outline shape stays unchanged.
        return VoxelShapes.func_197880_a();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N);
    }
}
