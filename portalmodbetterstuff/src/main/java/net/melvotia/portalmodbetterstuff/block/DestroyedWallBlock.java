/*
 * Defines a pillar block that keeps the axis chosen at placement and carries a variant number from
 * 1 to 3. Right-clicking it with an item whose registry path contains "screwdriver" advances the
 * variant on the server, wrapping 3 back to 1. Clicks with any other held item are passed on.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

public class DestroyedWallBlock extends RotatedPillarBlock {

    public static final IntegerProperty VARIANT = IntegerProperty.func_177719_a("variant", 1, 3);

    public DestroyedWallBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_176298_M, Direction.Axis.Y)
                .func_206870_a(VARIANT, 1)); // Empezamos en 1
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Only the path part of the held item's registry name is matched, so an item from any
        // namespace whose path contains the substring counts.
        String heldItemID = player.func_184586_b(hand).func_77973_b().getRegistryName().func_110623_a();

        if (heldItemID.contains("screwdriver")) {
            if (!world.field_72995_K) {
                int current = state.func_177229_b(VARIANT);

                // Lógica para pasar de 1 a 2, de 2 a 3, y de 3 a 1
                int nextVariant = (current >= 3) ? 1 : current + 1;

                // Flag 3 notifies neighbours and sends the change to clients, so the new variant's
                // model is shown.
                world.func_180501_a(pos, state.func_206870_a(VARIANT, nextVariant), 3);
            }
            // The click is reported as handled on both sides, not just on the server where the
            // state changes.
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        return ActionResultType.PASS;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176298_M, VARIANT);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The axis follows the clicked face: a top or bottom face gives Y, and a side face gives X
        // or Z.
        return this.func_176223_P()
                .func_206870_a(field_176298_M, context.func_196000_l().func_176740_k())
                .func_206870_a(VARIANT, 1);
    }
}
