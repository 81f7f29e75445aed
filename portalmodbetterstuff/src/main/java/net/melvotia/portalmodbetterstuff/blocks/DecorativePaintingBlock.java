/*
 * Defines a decorative painting block that faces one of four horizontal directions and takes the
 * opposite of the player's facing when placed. Its hitbox is a thin plate pressed against the side
 * of the block behind its facing, so it sits like a picture hung on a wall. A grey translated
 * tooltip marks it as decorative.
 */
package net.melvotia.portalmodbetterstuff.blocks;

import java.util.List;

import javax.annotation.Nullable;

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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DecorativePaintingBlock extends HorizontalBlock {

    /**
     * Each plate is 2 pixels deep, inset 1 pixel at each side and running from y 2 to 14. NORTH
     * sits at z 14 to 16, against the south face of the block, so a painting facing north rests on
     * the wall behind it.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(1.0D, 2.0D, 14.0D, 15.0D, 14.0D, 16.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(1.0D, 2.0D, 0.0D, 15.0D, 14.0D, 2.0D);
    protected static final VoxelShape SHAPE_EAST  = Block.func_208617_a(0.0D, 2.0D, 1.0D, 2.0D, 14.0D, 15.0D);
    protected static final VoxelShape SHAPE_WEST  = Block.func_208617_a(14.0D, 2.0D, 1.0D, 16.0D, 14.0D, 15.0D);

    public DecorativePaintingBlock(Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Only horizontal facings can occur, and NORTH comes from the default case.
        switch(state.func_177229_b(field_185512_D)) {
            case SOUTH: return SHAPE_SOUTH;
            case EAST:  return SHAPE_EAST;
            case WEST:  return SHAPE_WEST;
            default:    return SHAPE_NORTH;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The facing is the opposite of the player's horizontal direction, so the front of the
        // painting looks toward the player and its back lies against the far wall.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) { 
        // The horizontal facing is the only state property.
        builder.func_206894_a(field_185512_D);
    }
}
