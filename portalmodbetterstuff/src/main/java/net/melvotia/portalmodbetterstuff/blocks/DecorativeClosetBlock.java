/*
 * Defines a decorative closet block that faces one of four horizontal directions and takes the
 * opposite of the player's facing when placed. Its hitbox is a thin panel two blocks wide and two
 * blocks tall. The panel spreads past its own block into neighbouring space, and the direction it
 * spreads in depends on the facing. A grey translated tooltip marks it as decorative.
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

public class DecorativeClosetBlock extends HorizontalBlock {

    /**
     * Each shape is a panel about one pixel thick and 32 pixels in both long dimensions. NORTH
     * runs from x 0 to 32 and SOUTH from x -16 to 16. WEST runs from z 0 to 32 and EAST from z -16
     * to 16. The panel therefore sticks out by one block to a different side for each facing.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0.0D, 0.0D, 0.0D, 32.0D, 32.0D, 1.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(-16.0D, 0.0D, 15.0D, 16.0D, 32.0D, 16.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(0.0D, 0.0D, 0.0D, 1.1D, 32.0D, 32.0D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(14.9D, 0.0D, -16.0D, 16.0D, 32.0D, 16.0D);

    public DecorativeClosetBlock(Properties properties) {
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
        // Only horizontal facings can occur, and NORTH is covered by the default case.
        switch(state.func_177229_b(field_185512_D)) {
            case SOUTH: return SHAPE_SOUTH;
            case EAST:  return SHAPE_EAST;
            case WEST:  return SHAPE_WEST;
            default:    return SHAPE_NORTH;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Placement faces the block back toward the player. The shape switch above then decides
        // which neighbouring space the panel covers.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) { 
        // The horizontal facing is the only state property.
        builder.func_206894_a(field_185512_D);
    }
}
