/*
 * Glass block with two state values: a paneled flag that a player toggles by sneaking and using
 * the block with the main hand, and a type that records whether the same block sits directly
 * above. Type is set when the block is placed, by checking the block above, and again whenever
 * that neighbour changes. As a result, every lower block in a column is BOTTOM and the top one is
 * NORMAL. This class only ever assigns BOTTOM or NORMAL.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.GlassBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class ApertureGlassBlock extends GlassBlock {

    public ApertureGlassBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default state is not paneled and of NORMAL type. Placement below sets the same two
        // values (BOTTOM instead when the same block is above), so change both places together.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(BlockInit.paneled, false)
                .func_206870_a(BlockInit.type, BlockInit.GlassType.NORMAL));
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.aperture_glass.connect").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the constructor and placement could not set
        // them on the state.
        builder.func_206894_a(BlockInit.paneled, BlockInit.type);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Checks the block that will sit directly above. Placing glass under an existing column
        // makes the new block BOTTOM at once, and the block above needs no change because its own
        // upper neighbour stays the same.
        boolean sameAbove = context.func_195991_k().func_180495_p(context.func_195995_a().func_177984_a()).func_177230_c() == this;
        return this.func_176223_P()
                .func_206870_a(BlockInit.paneled, false)
                .func_206870_a(BlockInit.type, sameAbove ? BlockInit.GlassType.BOTTOM : BlockInit.GlassType.NORMAL);
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Only a sneaking use with the main hand acts; any other use returns PASS so the
        // interaction is handled in the usual way.
        if (player.func_225608_bj_() && hand == Hand.MAIN_HAND) {
            boolean nextPaneled = !state.func_177229_b(BlockInit.paneled);
            // Flips paneled and leaves type unchanged; flag 3 updates neighbours and clients. The
            // sound plays at volume 1.0 and pitch 1.2 with no player excluded.
            world.func_180501_a(pos, state.func_206870_a(BlockInit.paneled, nextPaneled), 3);
            world.func_184133_a(null, pos, SoundEvents.field_187617_cK, SoundCategory.BLOCKS, 1.0F, 1.2F);
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // Only a change above affects type. Glass placed on top turns this block BOTTOM, and
        // removing or replacing it returns this block to NORMAL. Changes in other directions go to
        // the parent's handling.
        if (facing == Direction.UP) {
            if (facingState.func_177230_c() == this) {
                return state.func_206870_a(BlockInit.type, BlockInit.GlassType.BOTTOM);
            } else {
                return state.func_206870_a(BlockInit.type, BlockInit.GlassType.NORMAL);
            }
        }
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }
}
