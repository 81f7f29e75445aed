/*
 * Implements a two-block bed. This main block stays at the placed position, and a
 * StasisBedExtensionBlock with the same facing goes one block ahead in that facing. Placement is
 * refused unless the forward spot can be replaced and lies inside the world border. The server
 * adds the extension only after the main block has been set, and each half removes itself when the
 * other is gone. Using the main block forwards the sleep attempt to the extension's position, so
 * both halves lead to the same sleeping spot.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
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
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class StasisBedBlock extends Block {

    /**
     * Points from this block toward its extension.
     */
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    /**
     * Written by setBedOccupied; a click on the main block checks the extension's own OCCUPIED
     * instead of this one.
     */
    public static final BooleanProperty OCCUPIED = BlockStateProperties.field_208192_s;

    /**
     * Solid bottom that is 11 of 16 pixels high.
     */
    private static final VoxelShape BASE_SHAPE = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 11.0D, 16.0D);

    /**
     * Two 2-pixel rails from height 11 to 16 on the west and east edges, running the full
     * north-south length.
     */
    private static final VoxelShape NORTH_SOUTH_EDGES = VoxelShapes.func_197872_a(
            Block.func_208617_a(0.0D, 11.0D, 0.0D, 2.0D, 16.0D, 16.0D),
            Block.func_208617_a(14.0D, 11.0D, 0.0D, 16.0D, 16.0D, 16.0D)
    );

    /**
     * The same rails turned to lie on the north and south edges, for a bed facing east or west.
     */
    private static final VoxelShape EAST_WEST_EDGES = VoxelShapes.func_197872_a(
            Block.func_208617_a(0.0D, 11.0D, 0.0D, 16.0D, 16.0D, 2.0D),
            Block.func_208617_a(0.0D, 11.0D, 14.0D, 16.0D, 16.0D, 16.0D)
    );

    /**
     * Base and rails are combined once here and reused for every shape query.
     */
    private static final VoxelShape SHAPE_NORTH_SOUTH = VoxelShapes.func_197878_a(BASE_SHAPE, NORTH_SOUTH_EDGES, IBooleanFunction.field_223244_o_);
    private static final VoxelShape SHAPE_EAST_WEST = VoxelShapes.func_197878_a(BASE_SHAPE, EAST_WEST_EDGES, IBooleanFunction.field_223244_o_);

    public StasisBedBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(OCCUPIED, false));
    }

    /**
     * North and south share one shape and east and west the other, because each shape is symmetric
     * end to end.
     */
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        Direction direction = state.func_177229_b(FACING);

        // Retornamos la forma correspondiente
        return direction == Direction.NORTH || direction == Direction.SOUTH
                ? SHAPE_NORTH_SOUTH
                : SHAPE_EAST_WEST;
    }

    /**
     * Two grey tooltip lines taken from the stasis bed translation keys.
     */
    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.stasis_bed")
                .func_240699_a_(TextFormatting.GRAY));

        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.stasis_bed_use")
                .func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Collision matches the outline, so entities stand on the 11-pixel base and are stopped by the
     * rails.
     */
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return func_220053_a(state, worldIn, pos, context);
    }

    /**
     * The client returns SUCCESS at once and the server does the work. Example: a bed facing east
     * at (5,64,5) checks (6,64,5). If an unoccupied extension is there, the player tries to sleep
     * at that spot, any refusal reason appears on the action bar, and CONSUME is returned either
     * way.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult ray) {
        if (world.field_72995_K) return ActionResultType.SUCCESS;

        Direction facing = state.func_177229_b(FACING);
        BlockPos headPos = pos.func_177972_a(facing);

        BlockState headState = world.func_180495_p(headPos);

        if (headState.func_177230_c() == BlockInit.STASIS_BED_EXTENSION.get()) {

            // An occupied extension means someone is already in this bed.
            if (headState.func_177229_b(StasisBedExtensionBlock.OCCUPIED)) {
                return ActionResultType.PASS;
            }

            // The left side of the result is filled only when sleeping fails.
            player.func_213819_a(headPos).ifLeft((problem) -> {
                if (problem != null) {
                    player.func_146105_b(problem.func_221259_a(), true);
                }
            });

            return ActionResultType.CONSUME;
        }

        // There is no extension ahead, for example because it was replaced, so the click is left
        // unhandled.
        return ActionResultType.PASS;
    }

    /**
     * Writes OCCUPIED with flag 3; the sleeper argument is not used.
     */
    public void setBedOccupied(BlockState state, World world, BlockPos pos, LivingEntity sleeper, boolean occupied) {
        world.func_180501_a(pos, state.func_206870_a(OCCUPIED, occupied), 3);
    }

    /**
     * The facing returned here is the direction toward the extension.
     */
    public Direction getBedDirection(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_177229_b(FACING);
    }

    /**
     * Uses the placement context's horizontal facing, and the extension goes one block further
     * that way. For example, placing at (0,64,0) while facing north needs (0,64,-1) to be
     * replaceable and inside the world border. Returning null cancels the placement, so no
     * half-built bed is left.
     */
    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction direction = context.func_195992_f();
        BlockPos pos = context.func_195995_a();
        World world = context.func_195991_k();

        BlockPos extensionPos = pos.func_177972_a(direction);

        if (world.func_180495_p(extensionPos).func_196953_a(context) &&
                world.func_175723_af().func_177746_a(extensionPos)) {
            return this.func_176223_P()
                    .func_206870_a(FACING, direction)
                    .func_206870_a(OCCUPIED, false);
        }
        return null;
    }

    /**
     * After the main block is set, the server writes the extension with the same facing and
     * unoccupied, replacing the block that was checked during placement.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);

        if (!world.field_72995_K) {
            Direction direction = state.func_177229_b(FACING);
            BlockPos extensionPos = pos.func_177972_a(direction);
            BlockState extensionState = BlockInit.STASIS_BED_EXTENSION.get().func_176223_P()
                    .func_206870_a(StasisBedExtensionBlock.FACING, direction)
                    .func_206870_a(StasisBedExtensionBlock.OCCUPIED, false);

            world.func_180501_a(extensionPos, extensionState, 3);
        }
    }

    /**
     * When the block in the facing direction becomes anything other than the extension, this block
     * turns into air, so losing the extension by any means removes this half too. Changes on other
     * sides fall through to the default handling.
     */
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        Direction bedDirection = state.func_177229_b(FACING);

        if (facing == bedDirection) {
            if (facingState.func_177230_c() != BlockInit.STASIS_BED_EXTENSION.get()) {
                return Blocks.field_150350_a.func_176223_P();
            }
        }

        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    /**
     * For a creative player, the server clears the extension without drops before this block
     * breaks. Otherwise the extension removes itself through its own shape update once this block
     * becomes air.
     */
    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (!world.field_72995_K && player.func_184812_l_()) {

            Direction direction = state.func_177229_b(FACING);
            BlockPos extensionPos = pos.func_177972_a(direction);

            if (world.func_180495_p(extensionPos).func_177230_c() == BlockInit.STASIS_BED_EXTENSION.get()) {
                world.func_175655_b(extensionPos, false);
            }
        }
        super.func_176208_a(world, pos, state, player);
    }

    /**
     * FACING and OCCUPIED must both be registered for the default state set in the constructor to
     * be valid.
     */
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, OCCUPIED);
    }
}
