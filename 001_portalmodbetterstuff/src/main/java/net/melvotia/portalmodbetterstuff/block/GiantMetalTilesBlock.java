/*
 * Gives a horizontally facing tile block an outline two blocks wide and two blocks tall, reaching
 * into neighbouring spaces from its own position. Placement turns the block to face the player.
 * The shape lookup then picks one of four precomputed boxes from that facing, which relies on the
 * facing property being registered in the state container.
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

public class GiantMetalTilesBlock extends Block {

    /**
     * Boxes are in sixteenths from this block's corner, and values outside 0 to 16 spill into
     * neighbours. NORTH reaches west to x -16 and SOUTH east to x 32. EAST reaches north to z -16
     * and WEST south to z 32. All four go up to 32.
     */
    private static final VoxelShape SHAPE_N = Block.func_208617_a(-16.0, 0.0, 0.0, 16.0, 32.0, 16.0);
    private static final VoxelShape SHAPE_S = Block.func_208617_a(0.0, 0.0, 0.0, 32.0, 32.0, 16.0);
    private static final VoxelShape SHAPE_E = Block.func_208617_a(0.0, 0.0, -16.0, 16.0, 32.0, 16.0);
    private static final VoxelShape SHAPE_W = Block.func_208617_a(0.0, 0.0, 0.0, 16.0, 32.0, 32.0);

    public GiantMetalTilesBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default NORTH also matches the default branch of the shape switch.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(HorizontalBlock.field_185512_D, Direction.NORTH));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        Direction direction = state.func_177229_b(HorizontalBlock.field_185512_D);
        switch (direction) {
            case SOUTH:
                return SHAPE_S;
            case EAST:
                return SHAPE_E;
            case WEST:
                return SHAPE_W;
            case NORTH:
            default:
                return SHAPE_N;
        }
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Uses the opposite of the player's horizontal facing. A player looking north gets a
        // SOUTH-facing block and SHAPE_S.
        return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(HorizontalBlock.field_185512_D);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.giant_tiles").func_240699_a_(TextFormatting.GRAY));
    }
}
