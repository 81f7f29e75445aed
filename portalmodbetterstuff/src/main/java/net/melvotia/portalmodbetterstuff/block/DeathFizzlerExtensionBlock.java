/*
 * Forms the upper half of the fizzler emitter and holds only facing, shape and a CONNECTED flag.
 * The base block below writes that flag. The extension removes itself whenever the block below
 * stops being the base. When a player breaks it, the base below is broken too, so neither half is
 * left alone.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class DeathFizzlerExtensionBlock extends HorizontalBlock {
    /**
     * FACING is the same property object as the base's, which lets the base copy its facing onto
     * the extension when placing it.
     */
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    /**
     * CONNECTED is a separately created property named "connected", and it is the one registered
     * in this block's states.
     */
    public static final BooleanProperty CONNECTED = BooleanProperty.func_177716_a("connected");

    public DeathFizzlerExtensionBlock(AbstractBlock.Properties properties) {
        super(properties);
        // A newly created extension faces north and is not connected, and the base sets the real
        // facing when it places the extension.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(CONNECTED, false));
    }

    /**
     * These shapes match the base's layout, but the post runs from 0 to 15 and the horizontal
     * strip sits at the top, from 15 to 16. This makes the two halves form one continuous frame.
     */
    private static final VoxelShape EXT_N = VoxelShapes.func_216384_a(
            Block.func_208617_a(6.5, 0, 11.5, 9.5, 15, 14.5),
            Block.func_208617_a(10, 0, 15, 13, 16, 16),
            Block.func_208617_a(10, 0, 13, 11, 16, 15),
            Block.func_208617_a(3, 0, 15, 6, 16, 16),
            Block.func_208617_a(5, 0, 13, 6, 16, 15),
            Block.func_208617_a(8, 0, 0, 8, 15, 12),
            Block.func_208617_a(8, 15, 0, 8, 16, 14));

    private static final VoxelShape EXT_S = VoxelShapes.func_216384_a(
            Block.func_208617_a(6.5, 0, 1.5, 9.5, 15, 4.5),
            Block.func_208617_a(3, 0, 0, 6, 16, 1),
            Block.func_208617_a(5, 0, 1, 6, 16, 3),
            Block.func_208617_a(10, 0, 0, 13, 16, 1),
            Block.func_208617_a(10, 0, 1, 11, 16, 3),
            Block.func_208617_a(8, 0, 4, 8, 15, 16),
            Block.func_208617_a(8, 15, 2, 8, 16, 16));

    private static final VoxelShape EXT_E = VoxelShapes.func_216384_a(
            Block.func_208617_a(1.5, 0, 6.5, 4.5, 15, 9.5),
            Block.func_208617_a(0, 0, 10, 1, 16, 13),
            Block.func_208617_a(1, 0, 10, 3, 16, 11),
            Block.func_208617_a(0, 0, 3, 1, 16, 6),
            Block.func_208617_a(1, 0, 5, 3, 16, 6),
            Block.func_208617_a(4, 0, 8, 16, 15, 8),
            Block.func_208617_a(2, 15, 8, 16, 16, 8));

    private static final VoxelShape EXT_W = VoxelShapes.func_216384_a(
            Block.func_208617_a(11.5, 0, 6.5, 14.5, 15, 9.5),
            Block.func_208617_a(15, 0, 3, 16, 16, 6),
            Block.func_208617_a(13, 0, 5, 15, 16, 6),
            Block.func_208617_a(15, 0, 10, 16, 16, 13),
            Block.func_208617_a(13, 0, 10, 15, 16, 11),
            Block.func_208617_a(0, 0, 8, 12, 15, 8),
            Block.func_208617_a(0, 15, 8, 14, 16, 8));

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction dir = state.func_177229_b(FACING);
        switch (dir) {
            case SOUTH: return EXT_S;
            case EAST:  return EXT_E;
            case WEST:  return EXT_W;
            case NORTH:
            // The north shape is also the fallback for any facing not listed.
            default:    return EXT_N;
        }
    }

    // Removes itself when the base fizzler below is gone
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // Only an update from below is handled here. If the block below is no longer the base, the
        // returned air state removes the extension.
        if (facing == Direction.DOWN) {
            if (facingState.func_177230_c() != BlockInit.DEATH_FIZZLER.get()) {
                return Blocks.field_150350_a.func_176223_P();
            }
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (!world.field_72995_K) {
            BlockPos basePos = pos.func_177977_b();
            // Breaking the extension breaks the base beneath it, with drops suppressed for
            // creative players. Other blocks below are left alone.
            if (world.func_180495_p(basePos).func_177230_c() == BlockInit.DEATH_FIZZLER.get()) {
                world.func_175655_b(basePos, !player.func_184812_l_());
            }
        }
        super.func_176208_a(world, pos, state, player);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Only FACING and CONNECTED are registered, so unlike the base, the extension has no
        // ENABLED state.
        builder.func_206894_a(FACING, CONNECTED);
    }
}
