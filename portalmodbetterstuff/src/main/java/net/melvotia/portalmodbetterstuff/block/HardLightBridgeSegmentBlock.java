/*
 * Defines one piece of a light bridge as a directional block with a TYPE of 1 or 2, whose thin
 * shape follows its facing. Vertical pieces collide with every context. Horizontal pieces collide
 * only when the context's entity is living.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.entity.LivingEntity;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class HardLightBridgeSegmentBlock extends DirectionalBlock {

    /**
     * TYPE is limited to 1 or 2 and starts at 1. The shapes here do not read it.
     */
    public static final IntegerProperty TYPE = IntegerProperty.func_177719_a("type", 1, 2);

    public HardLightBridgeSegmentBlock(Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH).func_206870_a(TYPE, 1));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The outline depends only on the facing axis. UP and DOWN give a 0.5-pixel slab at x 7.75
        // to 8.25. Horizontal facings give a 0.5-pixel plate at y 1.25 to 1.75, inset 1 pixel on
        // the sides across the bridge.
        Direction facing = state.func_177229_b(field_176387_N);
        switch (facing) {
            case UP:
            case DOWN:
                return func_208617_a(7.75D, 0.0D, 0.0D, 8.25D, 16.0D, 16.0D);
            case EAST:
            case WEST:
                return func_208617_a(1.0D, 1.25D, 0.0D, 15.0D, 1.75D, 16.0D);
            default:
                return func_208617_a(0.0D, 1.25D, 1.0D, 16.0D, 1.75D, 15.0D);
        }
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction facing = state.func_177229_b(field_176387_N);

        // UP and DOWN collide like the outline for every context. Other facings use the outline
        // only when the context's entity is a LivingEntity. Any other entity, or a context with no
        // entity, gets the empty shape and passes through.
        if (facing == Direction.UP || facing == Direction.DOWN) {
            return this.func_220053_a(state, world, pos, context);
        }

        // Horizontal segments only collide with living entities
        return context.getEntity() instanceof LivingEntity ? this.func_220053_a(state, world, pos, context) : VoxelShapes.func_197880_a();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Registers facing and TYPE, which the default state set in the constructor needs.
        builder.func_206894_a(field_176387_N, TYPE);
    }
}
