/*
 * Holds a beam block with a horizontal facing, a FREQUENCY from 0 to 15, and a
 * MovingPlatformBeamTile. Clicking it with the item whose registry name is
 * portalmodbetterstuff:screwdriver plays the screwdriver sound. When field_72995_K is false, the
 * same click also steps FREQUENCY up by one, wrapping from 15 to 0, writes the new state and shows
 * the number to the player. Any other held item leaves the click to PASS. Placement sets the
 * facing from the context direction.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.tileentity.MovingPlatformBeamTile;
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
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class MovingPlatformBeamBlock extends HorizontalBlock {

    // Platform ID, cycled with the screwdriver
    public static final IntegerProperty FREQUENCY = IntegerProperty.func_177719_a("frequency", 0, 15);

    /**
     * One box serves every facing: a centred footprint from 3 to 13 on x and z, 15 high.
     */
    protected static final VoxelShape SHAPE = Block.func_208617_a(3.0D, 0.0D, 3.0D, 13.0D, 15.0D, 13.0D);

    public MovingPlatformBeamBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(FREQUENCY, 0));
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The facing is the context's func_195992_f passed through func_176734_d.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(hand);

        // The held item is matched by its full registry name string, so only that one item cycles
        // the frequency. Any other item or an empty hand falls through to PASS.
        if (stack.func_77973_b().getRegistryName().toString().equals("portalmodbetterstuff:screwdriver")) {
            // The sound call sits outside the field_72995_K check, so it runs for both values of
            // that flag.
            world.func_184133_a(player, pos, SoundInit.SCREWDRIVER_USE.get(), SoundCategory.PLAYERS, 1.0F, 1.0F);
            if (!world.field_72995_K) {
                // Example: 15 + 1 = 16 is above the property's maximum and so wraps to 0, while 7
                // becomes 8.
                int nextFreq = state.func_177229_b(FREQUENCY) + 1;
                if (nextFreq > 15) nextFreq = 0;

                // Only FREQUENCY changes in the written state; the facing is carried over from the
                // old state, and flag 3 is passed to func_180501_a.
                world.func_180501_a(pos, state.func_206870_a(FREQUENCY, nextFreq), 3);

                // The message carries the new value and is sent through func_146105_b with true.
                player.func_146105_b(new StringTextComponent("Moving Platform ID: \u00a7e" + nextFreq), true);
            }
            // SUCCESS is returned for both values of field_72995_K once the screwdriver has
            // matched.
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // Both tooltip lines are translation keys shown in GRAY.
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.moving_platform").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.wrench_moving_platform").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public boolean hasTileEntity(BlockState state) { return true; }
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new MovingPlatformBeamTile();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both properties must be listed here, because the constructor and the click handler set
        // them on states.
        builder.func_206894_a(HorizontalBlock.field_185512_D, FREQUENCY);
    }
}
