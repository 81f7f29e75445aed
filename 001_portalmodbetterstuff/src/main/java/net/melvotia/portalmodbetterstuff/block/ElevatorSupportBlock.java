/*
 * Provides a decorative thin post whose place inside the block depends on its facing. The
 * 2x2-pixel column runs the full block height. North puts it at x and z 10..12, and each clockwise
 * turn (east, south, west) moves it to the next corner of that inner square. Placement turns it
 * toward the player, and the tooltip labels it as decorative.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;

public class ElevatorSupportBlock extends HorizontalBlock {
    protected static final VoxelShape SHAPE_N = Block.func_208617_a(10, 0, 10, 12, 16, 12);
    protected static final VoxelShape SHAPE_E = Block.func_208617_a(4, 0, 10, 6, 16, 12);
    protected static final VoxelShape SHAPE_S = Block.func_208617_a(4, 0, 4, 6, 16, 6);
    protected static final VoxelShape SHAPE_W = Block.func_208617_a(10, 0, 4, 12, 16, 6);
    public ElevatorSupportBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }
    
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {

        // Any facing not listed, which here means NORTH, falls to SHAPE_N.
        switch(state.func_177229_b(field_185512_D)) {
            case SOUTH:
                return SHAPE_S;
            case EAST:
                return SHAPE_E;
            case WEST:
                return SHAPE_W;
            default:
                return SHAPE_N;
        }
    }
    
    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // Adds a single grey line whose text comes from the translation key when the tooltip is
        // shown.
        tooltip.add((new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object")).func_240699_a_(TextFormatting.GRAY));
    }
    
    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Uses the opposite of the placer's horizontal looking direction, so a player looking
        // north places a south-facing post.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // FACING is the only property, giving four states.
        builder.func_206894_a(field_185512_D);
    }
    
}
