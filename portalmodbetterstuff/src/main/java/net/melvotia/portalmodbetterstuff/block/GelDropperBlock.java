/*
 * Places a full-cube block that, once set down where field_72995_K is false, adds a
 * GEL_DROPPER_EXT block at pos.func_177977_b() if that spot passes func_175623_d. It removes that
 * extension again when it is replaced by a different block. Its item tooltip shows four gray
 * translated lines before the parent's own lines.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class GelDropperBlock extends Block {

    /**
     * A full 16x16x16 pixel box is built once and shared by every state, so the outline never
     * changes with state or position.
     */
    protected static final VoxelShape SHAPE = func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public GelDropperBlock(Properties properties) {
        super(properties);
        System.err.println("!!!!!!!!!!!!!!!!!! LOG PORTAL: JE SUIS CHARGE !!!!!!!!!!!!!!!!!!");
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {

        // The four keys are added in this fixed order, so the tooltip lines show in this order,
        // and super runs last to append its lines after them.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.gel_use").func_240699_a_(TextFormatting.GRAY));

        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.gel_dropper_use").func_240699_a_(TextFormatting.GRAY));

        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.gel_travel").func_240699_a_(TextFormatting.GRAY));

        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.gel_funnel").func_240699_a_(TextFormatting.GRAY));

        super.func_190948_a(stack, world, tooltip, flag);
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(worldIn, pos, state, placer, stack);

        // This only runs when field_72995_K is false. If the extension spot fails func_175623_d,
        // the dropper stays without an extension and nothing reports it.
        if (!worldIn.field_72995_K) {
            BlockPos extensionPos = pos.func_177977_b();

            if (worldIn.func_175623_d(extensionPos)) {
                worldIn.func_180501_a(extensionPos, BlockInit.GEL_DROPPER_EXT.get().func_176223_P(), 3);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // This is skipped when newState is still this block, so a state change of the dropper
        // keeps its extension. Only a block of the GEL_DROPPER_EXT type below is removed, so any
        // other block at that spot is left as it is.
        if (!state.func_203425_a(newState.func_177230_c())) {
            BlockPos extensionPos = pos.func_177977_b();

            if (worldIn.func_180495_p(extensionPos).func_177230_c() == BlockInit.GEL_DROPPER_EXT.get()) {
                worldIn.func_175655_b(extensionPos, false);
            }

            super.func_196243_a(state, worldIn, pos, newState, isMoving);
        }
    }
}
