/*
 * A decorative block that faces the player who places it and carries a DECORATED flag that a
 * screwdriver item switches. The facing chooses one of four fixed outlines. Right-clicking with an
 * item whose registry name contains "screwdriver" flips DECORATED on the server. The tooltip adds
 * two fixed translated lines.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

@SuppressWarnings("deprecation")
public class ElevatorSupportBlock extends HorizontalBlock {

    /**
     * Starts false in both the default state and the placed state; the screwdriver use is what
     * changes it.
     */
    public static final BooleanProperty DECORATED = BooleanProperty.func_177716_a("decorated");

    /**
     * Shapes are in pixel units, 0 to 16 across one block, and each is the union of three boxes.
     * Each sits against the face named by its suffix: N at z 0 to 3, E at x 13 to 16, S at z 13 to
     * 16, W at x 0 to 3.
     */
    protected static final VoxelShape SHAPE_N = VoxelShapes.func_216384_a(
            Block.func_208617_a(8.5, 1, 0, 9.5, 16, 3),
            Block.func_208617_a(6.5, 0, 0.75, 8.5, 16, 0.75),
            Block.func_208617_a(6.25, 0, 0, 9.75, 15.75, 1)
    );
    protected static final VoxelShape SHAPE_E = VoxelShapes.func_216384_a(
            Block.func_208617_a(13, 1, 8.5, 16, 16, 9.5),
            Block.func_208617_a(15.25, 0, 6.5, 15.25, 16, 8.5),
            Block.func_208617_a(15, 0, 6.25, 16, 15.75, 9.75)
    );
    protected static final VoxelShape SHAPE_S = VoxelShapes.func_216384_a(
            Block.func_208617_a(6.5, 1, 13, 7.5, 16, 16),
            Block.func_208617_a(7.5, 0, 15.25, 9.5, 16, 15.25),
            Block.func_208617_a(6.25, 0, 15, 9.75, 15.75, 16)
    );
    protected static final VoxelShape SHAPE_W = VoxelShapes.func_216384_a(
            Block.func_208617_a(0, 1, 6.5, 3, 16, 7.5),
            Block.func_208617_a(0.75, 0, 7.5, 0.75, 16, 9.5),
            Block.func_208617_a(0, 0, 6.25, 1, 15.75, 9.75)
    );

    public ElevatorSupportBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(DECORATED, false));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // The default label shares the NORTH branch, so any facing outside the four cases gets
        // SHAPE_N.
        switch (state.func_177229_b(field_185512_D)) {
            default:
            case NORTH:
                return SHAPE_N;
            case EAST:
                return SHAPE_E;
            case SOUTH:
                return SHAPE_S;
            case WEST:
                return SHAPE_W;
        }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        ItemStack itemstack = player.func_184586_b(handIn);
        // The empty check comes first because an empty stack holds air. The match is on the full
        // registry name text, namespace included, so any item with "screwdriver" anywhere in its
        // id counts.
        if (!itemstack.func_190926_b() && itemstack.func_77973_b().getRegistryName().toString().contains("screwdriver")) {
            // Only the server writes the new state; flag 3 updates neighbours and sends the change
            // to clients, so the client side changes nothing itself.
            if (!worldIn.field_72995_K) {
                boolean isDecorated = state.func_177229_b(DECORATED);
                worldIn.func_180501_a(pos, state.func_206870_a(DECORATED, !isDecorated), 3);
            }
            // With a screwdriver, both sides report the use as handled, with the result chosen by
            // side; any other item returns PASS so normal item use goes on.
            return ActionResultType.func_233537_a_(worldIn.field_72995_K);
        }
        return ActionResultType.PASS;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.elevator_screwdriver").func_240699_a_(TextFormatting.GRAY));
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Facing is the opposite of the player's horizontal look, so the block faces the player.
        // Example: looking north gives SOUTH, whose shape lies at z 13 to 16, the side the player
        // stands on.
        return this.func_176223_P()
                .func_206870_a(field_185512_D, context.func_195992_f().func_176734_d())
                .func_206870_a(DECORATED, false);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the with calls in the constructor and in
        // placement would fail on an unknown property.
        builder.func_206894_a(field_185512_D, DECORATED);
    }
}
