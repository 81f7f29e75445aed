/*
 * Implements the forward half of the two-block bed, which StasisBedBlock places; the main block
 * sits one step opposite FACING. Sleeping targets this half: clicking it starts sleep at its own
 * position unless OCCUPIED is set, and isBed always returns true. It turns into air once the main
 * block is gone. Breaking it also breaks the main block, which drops its items only for players
 * who are not in creative.
 */
package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class StasisBedExtensionBlock extends Block {

    /**
     * Copied from the main block at placement, so it points away from the main block.
     */
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    public static final BooleanProperty OCCUPIED = BlockStateProperties.field_208192_s;

    /**
     * Same outline as the main block, so the two halves meet as one surface.
     */
    private static final VoxelShape BASE_SHAPE = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 11.0D, 16.0D);

    private static final VoxelShape NORTH_SOUTH_EDGES = VoxelShapes.func_197872_a(
            Block.func_208617_a(0.0D, 11.0D, 0.0D, 2.0D, 16.0D, 16.0D),
            Block.func_208617_a(14.0D, 11.0D, 0.0D, 16.0D, 16.0D, 16.0D)
    );

    private static final VoxelShape EAST_WEST_EDGES = VoxelShapes.func_197872_a(
            Block.func_208617_a(0.0D, 11.0D, 0.0D, 16.0D, 16.0D, 2.0D),
            Block.func_208617_a(0.0D, 11.0D, 14.0D, 16.0D, 16.0D, 16.0D)
    );

    private static final VoxelShape SHAPE_NORTH_SOUTH = VoxelShapes.func_197878_a(BASE_SHAPE, NORTH_SOUTH_EDGES, IBooleanFunction.field_223244_o_);
    private static final VoxelShape SHAPE_EAST_WEST = VoxelShapes.func_197878_a(BASE_SHAPE, EAST_WEST_EDGES, IBooleanFunction.field_223244_o_);

    public StasisBedExtensionBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(OCCUPIED, false));
    }

    /**
     * North and south share one shape and east and west the other.
     */
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        Direction direction = state.func_177229_b(FACING);
        return direction == Direction.NORTH || direction == Direction.SOUTH
                ? SHAPE_NORTH_SOUTH
                : SHAPE_EAST_WEST;
    }

    /**
     * Collision is the same as the outline.
     */
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return func_220053_a(state, worldIn, pos, context);
    }

    /**
     * The client returns SUCCESS at once. On the server, an occupied bed passes; otherwise the
     * player tries to sleep here, any refusal reason goes to the action bar, and CONSUME is
     * returned whether or not sleep began.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult trace) {
        if (world.field_72995_K) return ActionResultType.SUCCESS;

        if (state.func_177229_b(OCCUPIED)) {
            return ActionResultType.PASS;
        }

        player.func_213819_a(pos).ifLeft((problem) -> {
            if (problem != null) {
                player.func_146105_b(problem.func_221259_a(), true);
            }
        });

        return ActionResultType.CONSUME;
    }

    /**
     * Writes OCCUPIED with flag 3 on this half only; the sleeper argument is not used.
     */
    public void setBedOccupied(BlockState state, World world, BlockPos pos, LivingEntity sleeper, boolean occupied) {
        world.func_180501_a(pos, state.func_206870_a(OCCUPIED, occupied), 3);
    }

    /**
     * Reports a bed for every state and entity, without any checks.
     */
    public boolean isBed(BlockState state, IBlockReader world, BlockPos pos, @Nullable Entity player) {
        return true;
    }

    /**
     * Points away from the main block.
     */
    public Direction getBedDirection(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_177229_b(FACING);
    }

    /**
     * Example: with FACING north the main block is to the south, and if the south side changes to
     * anything but the main block, this half becomes air. Changes on other sides fall through to
     * the default handling.
     */
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        Direction bedDirection = state.func_177229_b(FACING);

        if (facing == bedDirection.func_176734_d()) {

            if (facingState.func_177230_c() != BlockInit.STASIS_BED_BLOCK.get()) {
                return Blocks.field_150350_a.func_176223_P();
            }
        }

        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    /**
     * On the server, the main block one step opposite FACING is destroyed first, with drops only
     * when the player is not in creative; the default break handling for this half runs after
     * that.
     */
    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (!world.field_72995_K) {
            Direction direction = state.func_177229_b(FACING);
            BlockPos mainPos = pos.func_177972_a(direction.func_176734_d());

            if (world.func_180495_p(mainPos).func_177230_c() == BlockInit.STASIS_BED_BLOCK.get()) {
                world.func_175655_b(mainPos, !player.func_184812_l_());
            }
        }
        super.func_176208_a(world, pos, state, player);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, OCCUPIED);
    }
}
