package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;

/**
 * Full block of single metal tiles. Facing only turns the tile pattern, with the same rule as
 * GiantMetalTilesBlock: UP while sneaking, otherwise toward the player.
 */
public class MetalTilesBlock extends DirectionalBlock {

    public MetalTilesBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH));
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        PlayerEntity player = context.func_195999_j();
        Direction facing = (player != null && player.func_225608_bj_()) ? Direction.UP : context.func_195992_f().func_176734_d();
        return this.func_176223_P().func_206870_a(field_176387_N, facing);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N);
    }
}
