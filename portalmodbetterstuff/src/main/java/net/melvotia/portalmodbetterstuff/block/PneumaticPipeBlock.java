/*
 * Defines a directional block whose state holds one facing value from field_176387_N, defaulting
 * to NORTH and set at placement from context.func_196010_d(). Shape queries use two paths:
 * func_220053_a always returns one fixed box, while func_220071_b picks one of three prebuilt
 * four-part shapes by the facing's axis. The item tooltip gets a gray translated line ahead of
 * whatever the superclass adds.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;

public class PneumaticPipeBlock extends DirectionalBlock {
    /**
     * The factors work out to -11 (-2.2), -10 (-2.0), 26 (5.2) and 27 (5.4), so the four parts are
     * walls one unit thick around an open middle from -10 to 26, each running 0 to 16 in the
     * second coordinate.
     */
    protected static final VoxelShape PIPE_Y = VoxelShapes.func_216384_a(
            Block.func_208617_a(5.0 * -2.2, 0.0, 5.0 * -2.2, 5.0 * -2.0, 16.0, 5.0 * 5.4),
            Block.func_208617_a(5.0 * 5.2, 0.0, 5.0 * -2.2, 5.0 * 5.4, 16.0, 5.0 * 5.4),
            Block.func_208617_a(5.0 * -2.0, 0.0, 5.0 * -2.2, 5.0 * 5.2, 16.0, 5.0 * -2.0),
            Block.func_208617_a(5.0 * -2.0, 0.0, 5.0 * 5.2, 5.0 * 5.2, 16.0, 5.0 * 5.4)
    );
    /**
     * Same walls as PIPE_Y, with the 0 to 16 span moved to the third coordinate.
     */
    protected static final VoxelShape PIPE_Z = VoxelShapes.func_216384_a(
            Block.func_208617_a(5.0 * -2.2, 5.0 * -2.2, 0.0, 5.0 * 5.4, 5.0 * -2.0, 16.0),
            Block.func_208617_a(5.0 * -2.2, 5.0 * 5.2, 0.0, 5.0 * 5.4, 5.0 * 5.4, 16.0),
            Block.func_208617_a(5.0 * -2.2, 5.0 * -2.0, 0.0, 5.0 * -2.0, 5.0 * 5.2, 16.0),
            Block.func_208617_a(5.0 * 5.2, 5.0 * -2.0, 0.0, 5.0 * 5.4, 5.0 * 5.2, 16.0)
    );
    /**
     * Same walls again, with the 0 to 16 span in the first coordinate.
     */
    protected static final VoxelShape PIPE_X = VoxelShapes.func_216384_a(
            Block.func_208617_a(0.0, 5.0 * -2.2, 5.0 * -2.2, 16.0, 5.0 * -2.0, 5.0 * 5.4),
            Block.func_208617_a(0.0, 5.0 * 5.2, 5.0 * -2.2, 16.0, 5.0 * 5.4, 5.0 * 5.4),
            Block.func_208617_a(0.0, 5.0 * -2.2, 5.0 * -2.2, 16.0, 5.0 * 5.4, 5.0 * -2.0),
            Block.func_208617_a(0.0, 5.0 * -2.2, 5.0 * 5.2, 16.0, 5.0 * 5.4, 5.0 * 5.4)
    );
    protected static final VoxelShape SELECTION_BOX = Block.func_208617_a(5.0 * -2.2, 5.0 * -2.2, 5.0 * -2.2, 5.0 * 5.4, 5.0 * 5.4, 5.0 * 5.4); // Occupies 3 blocks


    public PneumaticPipeBlock(AbstractBlock.Properties properties) {
        super(properties);

        // Fixes NORTH as the default facing, so a state built without a placement context still
        // carries a defined direction.
        this.func_180632_j((this.field_176227_L.func_177621_b()).func_206870_a(field_176387_N, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // State, world and position are ignored, so this shape is identical for every facing.
        return SELECTION_BOX;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction facing = state.func_177229_b(field_176387_N);

        // Opposite directions share an axis and therefore a shape; for example, UP and DOWN both
        // give Y and PIPE_Y.
        switch (facing.func_176740_k()) {
            case X:
                return PIPE_X;
            case Y:
                return PIPE_Y;
            // Only Z remains after X and Y, so it falls through to the default.
            default:
                return PIPE_Z;
        }
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
        // Calling super after the add keeps the gray line first in the tooltip.
        super.func_190948_a(stack, world, tooltip, flag);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_176387_N, context.func_196010_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // The property must be registered here for the state calls in the constructor and at
        // placement to accept it.
        builder.func_206894_a(field_176387_N);
    }
}
