package net.melvotia.portalmodbetterstuff.block;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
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
 * Upper half of the light panel. It has no placement handler of its own and gets its FACING from
 * the base that places it.
 */
public class LightPanelTopBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
    /** On a floor or ceiling, the side of its base this top was put on; NORTH on a wall. */
    public static final DirectionProperty SIDE = DirectionProperty.func_177712_a("side", Direction.Plane.HORIZONTAL);

    public LightPanelTopBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The North default only applies when this block is set without a FACING supplied by the
        // base.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH).func_206870_a(SIDE, Direction.NORTH));
    }

    // Removes its base block when this top is replaced by another block
    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // State changes that keep the same block, such as a FACING update, skip this check and
        // leave neighbours untouched.
        if (!state.func_203425_a(newState.func_177230_c())) {
            // Only its own base is removed, which mirrors the base's own cleanup: a neighbouring
            // base with this FACING, below it on a wall, or opposite SIDE on a floor or ceiling.
            Direction direction = state.func_177229_b(FACING);
            for (Direction dir : Direction.values()) {
                BlockPos check_pos = pos.func_177972_a(dir);
                BlockState check = world.func_180495_p(check_pos);
                if (check.func_177230_c() == BlockInit.LIGHT_PANEL_BASE.get() && check.func_177229_b(FACING) == direction
                        && dir == (direction.func_176740_k().func_200128_b() ? state.func_177229_b(SIDE).func_176734_d() : Direction.DOWN)) {
                    world.func_175655_b(check_pos, false);
                }
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // This table matches the base's shapes so both halves line up as one flat panel.
        switch (state.func_177229_b(FACING)) {
            case UP: return Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D);
            case DOWN: return Block.func_208617_a(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D);
            case SOUTH: return Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 2.0D);
            case EAST: return Block.func_208617_a(0.0D, 0.0D, 0.0D, 2.0D, 16.0D, 16.0D);
            case WEST: return Block.func_208617_a(14.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
            case NORTH:
            default: return Block.func_208617_a(0.0D, 0.0D, 14.0D, 16.0D, 16.0D, 16.0D);
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, SIDE);
    }
}
