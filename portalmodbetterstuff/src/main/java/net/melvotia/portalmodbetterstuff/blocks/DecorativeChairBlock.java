/*
 * Defines a decorative chair block that only turns to four horizontal directions. It faces the
 * player on placement, shows a grey translated tooltip, and has a single hitbox for every
 * direction.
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

public class DecorativeChairBlock extends HorizontalBlock {

    /**
     * A full-height column 11 pixels wide and inset on x and z. It is not rotated, so one shape
     * serves all four facings.
     */
    protected static final VoxelShape SHAPE = 
        Block.func_208617_a(3.0D, 0.0D, 3.0D, 14.0D, 16.0D, 14.0D);

    public DecorativeChairBlock(Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        // Client-only tooltip. The same translation key is shared with the closet and painting
        // blocks.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPE; 
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Facing is set to the opposite of the player's horizontal direction, so the chair's front
        // looks back at whoever placed it.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) { 
        // The horizontal facing is the only state property.
        builder.func_206894_a(field_185512_D);
    }
}
