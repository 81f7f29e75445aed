/*
 * A flat sign block that faces one horizontal direction and shows one of 16 variants, held in
 * INFORMATION. It is placed facing the player and starts at variant 1. Right-clicking it with the
 * mod's screwdriver moves it to the next variant on the server, wrapping back to 1, and plays the
 * screwdriver sound. With any other item the click passes on. Its item tooltip shows two grey
 * translated lines.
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

/**
 * Signs especially made to hold information!
 */
public class InformationalSignBlock extends HorizontalBlock {
    /**
     * Values run from 1 to 16 inclusive, and the wrap check in the use handler relies on that
     * upper bound.
     */
    public static final IntegerProperty INFORMATION = IntegerProperty.func_177719_a("information", 1, 16);
    /**
     * A 12 by 12 pixel plate, one pixel thick and centred in the block, used for every facing and
     * variant.
     */
    protected static final VoxelShape SHAPE = func_208617_a(2d, 0, 2d, 14d, 1d, 14d);

    public InformationalSignBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(INFORMATION, 1));
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.informational_sign").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.wrench_use_informational_sign").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The sign faces away from the player's horizontal look direction, so a player looking
        // north places a sign facing south, toward them.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(hand);

        // The held item is matched by its registry name as a string, so any other item, including
        // an empty hand, falls through to PASS.
        if (stack.func_77973_b().getRegistryName().toString().equals("portalmodbetterstuff:screwdriver")) {

            // Only the server changes the state and plays the sound, but the client also returns
            // SUCCESS below, so both sides treat the click as used.
            if(!world.field_72995_K) {
                // Cycle through the 16 information variants
                int nextInfo = state.func_177229_b(INFORMATION) + 1;
                // Example: variant 16 plus one gives 17, which wraps to 1.
                if(nextInfo > 16) nextInfo = 1;
                // Flag 3 notifies neighbours and sends the new state to clients.
                world.func_180501_a(pos, state.func_206870_a(INFORMATION, nextInfo), 3);

                world.func_184133_a(player, pos, SoundInit.SCREWDRIVER_USE.get(), SoundCategory.PLAYERS, 1, 1);

            }

            return ActionResultType.SUCCESS;
        }

        return ActionResultType.PASS;
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, INFORMATION);
    }
}
