package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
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
 * Base half of a two-block light panel. Placing it adds a top panel next to it, and replacing it
 * removes that top panel.
 */
public class LightPanelBaseBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;

    public LightPanelBaseBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default state is North
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // This only runs when field_72995_K is false and a placer exists, so a base set without a
        // placer gets no top.
        if (!world.field_72995_K && placer != null) {
            Direction direction = state.func_177229_b(FACING);
            BlockPos top_pos;

            // This tests FACING's axis. UP and DOWN take this branch, and the four horizontal
            // facings take the other.
            if (direction.func_176740_k().func_200128_b()) {
                // If placed on the floor/ceiling, look where the player is facing
                top_pos = pos.func_177972_a(placer.func_174811_aO());
            } else {
                // If placed on a wall, the top panel goes above the base
                top_pos = pos.func_177984_a();
            }
            // Place the top block if the space is empty
            if (world.func_175623_d(top_pos)) {
                // The top copies the base's FACING so both halves share one orientation and shape.
                // If the target spot is occupied, nothing is placed and the base stands alone.
                world.func_180501_a(top_pos, BlockInit.LIGHT_PANEL_TOP.get().func_176223_P()
                        .func_206870_a(FACING, direction).func_206870_a(LightPanelTopBlock.SIDE,
                                direction.func_176740_k().func_200128_b() ? placer.func_174811_aO() : Direction.NORTH), 3);
            }
        }
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only remove the top if this base block is actually being replaced by another block
        if (!state.func_203425_a(newState.func_177230_c())) {
            Direction direction = state.func_177229_b(FACING);
            // Only its own top goes: a neighbouring top with this FACING, above it on a wall, or on
            // the side the top's SIDE names on a floor or ceiling.
            for (Direction dir : Direction.values()) {
                BlockPos check_pos = pos.func_177972_a(dir);
                BlockState check = world.func_180495_p(check_pos);
                if (check.func_177230_c() == BlockInit.LIGHT_PANEL_TOP.get() && check.func_177229_b(FACING) == direction
                        && dir == (direction.func_176740_k().func_200128_b() ? check.func_177229_b(LightPanelTopBlock.SIDE) : Direction.UP)) {
                    world.func_175655_b(check_pos, false);
                }
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Each shape is a 2-pixel plate on the 16-pixel grid. For example, UP covers y 0 to 2 and
        // rests on the floor, while NORTH covers z 14 to 16.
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
    public BlockState func_196258_a(BlockItemUseContext context) {
        // FACING is taken directly from this context value, so any of the six directions can
        // occur.
        Direction face = context.func_196000_l();
        return this.func_176223_P().func_206870_a(FACING, face);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }
}
