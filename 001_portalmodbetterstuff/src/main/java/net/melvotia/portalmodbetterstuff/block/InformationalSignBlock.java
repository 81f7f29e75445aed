/*
 * A flat floor sign that shows one of fourteen numbered variants and turns to face the player who
 * places it. The variant is kept in the block state. Right-clicking with the item registered as
 * portalmod:wrench steps the variant forward on the server, wrapping from 14 back to 1, and plays
 * the wrench sound. Any other held item leaves the click to the default handling.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class InformationalSignBlock extends HorizontalBlock {

    /**
     * Variant number kept in the block state. Only values 1 to 14 are valid, so any arithmetic on
     * it must wrap before the result is written back.
     */
    public static final IntegerProperty INFORMATION = IntegerProperty.func_177719_a("information", 1, 14);

    /**
     * Collision and outline box in pixel units: a 12 by 12 plate one pixel thick, inset two pixels
     * on each side, the same for every facing.
     */
    protected static final VoxelShape SHAPE = Block.func_208617_a(2.0D, 0.0D, 2.0D, 14.0D, 1.0D, 14.0D);

    public InformationalSignBlock(AbstractBlock.Properties properties) {
        super(properties);
        
        // The default state faces north on variant 1. Placement replaces the facing but leaves the
        // variant at 1.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(INFORMATION, 1));
    }
    
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }
    
    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.informational_sign").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.wrench_use_informational_sign").func_240699_a_(TextFormatting.GRAY));
    }
    
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Facing is the reverse of the player's horizontal look direction, so the sign faces its
        // placer; a player looking east places a west-facing sign.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }
    
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(hand);

        if (stack.func_77973_b().getRegistryName().toString().equals("portalmod:wrench")) {
            // Only the server changes the state and plays the sound. The client returns SUCCESS
            // without touching the world, and the server's flag-3 update reaches it.
            if (!world.field_72995_K) {
                // Example: variant 14 gives 15, which is past the property's range, so it wraps to
                // 1. Writing 15 would be rejected by the property.
                int nextInfo = state.func_177229_b(INFORMATION) + 1;

                if (nextInfo > 14) {
                    nextInfo = 1;
                }

                world.func_180501_a(pos, state.func_206870_a(INFORMATION, nextInfo), 3);

                // A null player makes the sound play for everyone nearby, including the one
                // holding the wrench.
                world.func_184133_a(null, pos, SoundInit.WRENCH_USE.get(), SoundCategory.BLOCKS, 1f, 1f);
            }

            // SUCCESS on both sides marks the click as handled, so the held item is not used as
            // well.
            return ActionResultType.SUCCESS;
        }

        return ActionResultType.PASS;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both facing and variant must be registered here, or the constructor's default state
        // could not set them.
        builder.func_206894_a(new Property[]{field_185512_D, INFORMATION});
    }
}
