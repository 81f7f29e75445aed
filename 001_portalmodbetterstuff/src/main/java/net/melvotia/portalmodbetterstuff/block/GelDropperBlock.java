/*
 * Keeps a companion extension block directly below this full-cube block. The extension is placed
 * on the server when this block is placed, and destroyed when this block is replaced by a
 * different block. The two are linked only by position, so the extension must sit exactly one
 * block below. The item tooltip shows two gray translated lines ahead of whatever the parent adds.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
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
     * Spans 0 to 16 sixteenths on every axis, so the outline fills the whole block space.
     */
    protected static final VoxelShape SHAPE = Block.func_208617_a(0, 0, 0, 16, 16, 16);

    public GelDropperBlock(AbstractBlock.Properties properties) {
        super(properties);
        System.err.println("!!!!!!!!!!!!!!!!!! LOG PORTAL: JE SUIS CHARGE !!!!!!!!!!!!!!!!!!");
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.gel_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.gel_dropper_use").func_240699_a_(TextFormatting.GRAY));
        super.func_190948_a(stack, world, tooltip, flag);
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(worldIn, pos, state, placer, stack);
        // The extension is placed only on the server, where the block update below is also sent to
        // clients.
        if (!worldIn.field_72995_K) {
            BlockPos extensionPos = pos.func_177977_b();
            if (worldIn.func_175623_d(extensionPos)) {
                // Flag 3 notifies neighbours and syncs clients. If the space below is not air, no
                // extension is placed.
                worldIn.func_180501_a(extensionPos, BlockInit.GEL_DROPPER_EXT.get().func_176223_P(), 3);
            }
        }
    }

    @Override
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // A state change that keeps this same block does nothing here, so the extension survives
        // it.
        if (!state.func_203425_a(newState.func_177230_c())) {
            BlockPos extensionPos = pos.func_177977_b();
            if (worldIn.func_180495_p(extensionPos).func_177230_c() == BlockInit.GEL_DROPPER_EXT.get()) {
                // The false argument removes the extension without dropping an item. The block
                // check above keeps this from breaking whatever else sits below.
                worldIn.func_175655_b(extensionPos, false);
            }
            super.func_196243_a(state, worldIn, pos, newState, isMoving);
        }
    }
}
