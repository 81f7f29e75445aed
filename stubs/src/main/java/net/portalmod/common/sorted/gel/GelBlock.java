// Stand-in for the net.portalmod mod: the gel blocks (portalmod:propulsion_gel, portalmod:repulsion_gel), written from the mod's callers.
package net.portalmod.common.sorted.gel;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

/**
 * A cell of gel: one boolean per side (north, east, south, west, up, down) says which faces of the
 * cell are painted, e.g. "down" is gel lying on the floor below. Gel drops set these faces.
 */
public class GelBlock extends Block {
    public static final BooleanProperty NORTH = BlockStateProperties.field_208151_D;
    public static final BooleanProperty EAST = BlockStateProperties.field_208152_E;
    public static final BooleanProperty SOUTH = BlockStateProperties.field_208153_F;
    public static final BooleanProperty WEST = BlockStateProperties.field_208154_G;
    public static final BooleanProperty UP = BlockStateProperties.field_208149_B;
    public static final BooleanProperty DOWN = BlockStateProperties.field_208150_C;

    private final String gelType;

    public GelBlock(AbstractBlock.Properties properties, String gelType) {
        super(properties);
        this.gelType = gelType;
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(NORTH, false).func_206870_a(EAST, false).func_206870_a(SOUTH, false)
                .func_206870_a(WEST, false).func_206870_a(UP, false).func_206870_a(DOWN, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    /** A one-pixel layer on each painted face. */
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        VoxelShape shape = VoxelShapes.func_197880_a();
        if (state.func_177229_b(DOWN)) shape = VoxelShapes.func_216384_a(shape, Block.func_208617_a(0, 0, 0, 16, 1, 16));
        if (state.func_177229_b(UP)) shape = VoxelShapes.func_216384_a(shape, Block.func_208617_a(0, 15, 0, 16, 16, 16));
        if (state.func_177229_b(NORTH)) shape = VoxelShapes.func_216384_a(shape, Block.func_208617_a(0, 0, 0, 16, 16, 1));
        if (state.func_177229_b(SOUTH)) shape = VoxelShapes.func_216384_a(shape, Block.func_208617_a(0, 0, 15, 16, 16, 16));
        if (state.func_177229_b(WEST)) shape = VoxelShapes.func_216384_a(shape, Block.func_208617_a(0, 0, 0, 1, 16, 16));
        if (state.func_177229_b(EAST)) shape = VoxelShapes.func_216384_a(shape, Block.func_208617_a(15, 0, 0, 16, 16, 16));
        return shape;
    }
}
