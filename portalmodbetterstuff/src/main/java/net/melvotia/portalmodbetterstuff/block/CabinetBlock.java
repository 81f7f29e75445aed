/*
 * Decorative block that stores only a horizontal facing. The facing is set opposite to the
 * placer's facing and stays consistent when the block is rotated or mirrored. Its outline box is
 * taller than a single block.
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
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;

public class CabinetBlock extends Block {
    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

    /**
     * Pixel units out of 16: a height of 28 makes the outline 1.75 blocks tall, reaching into the
     * space above, and X and Z are inset by one pixel on each side.
     */
    protected static final VoxelShape SHAPE = Block.func_208617_a(1.0D, 0.0D, 1.0D, 15.0D, 28.0D, 15.0D);

    public CabinetBlock(AbstractBlock.Properties properties) {
        // The incoming properties get one more setting applied here before the parent constructor
        // receives them.
        super(properties
                .func_226896_b_()
        );

        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH));
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    public BlockState func_196258_a(BlockItemUseContext context) {
        //The placed block will face the opposite way from where the player is facing
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Turns FACING by the given rotation; for example, EAST under a clockwise quarter turn becomes
     * SOUTH.
     */
    public BlockState func_185499_a(BlockState state, Rotation rot) {
        return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    /**
     * Converts the mirror into the rotation it implies for the current facing and passes that
     * through the rotate method above.
     */
    public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
        return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // FACING is the only property, so a cabinet has exactly four states, one per horizontal
        // direction.
        builder.func_206894_a(FACING);
    }
}
