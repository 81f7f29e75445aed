package net.melvotia.portalmodbetterstuff.block;

import net.melvotia.portalmodbetterstuff.entity.SeatEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Sittable chair that seats the player through SeatEntity.
 */
public class OfficeChairBlock extends HorizontalBlock {
    /**
     * A 12-by-12 pixel footprint (2 to 14) centred in the block, at the full 16-pixel height.
     */
    private static final VoxelShape SHAPE = Block.func_208617_a(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);

    public OfficeChairBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // The seating only runs when field_72995_K is false. If seating fails, the click returns
        // PASS.
        if (!worldIn.field_72995_K) {
            // A held item makes the click return PASS, so the item is used normally and the player
            // is not seated.
            if (!player.func_184586_b(hand).func_190926_b()) {
                return ActionResultType.PASS;
            }
            // 0.3D is the seat height offset
            return SeatEntity.sitPlayer(worldIn, pos, player, 0.3D) ? ActionResultType.CONSUME : ActionResultType.PASS;
        }
        // When field_72995_K is true, the click reports SUCCESS for an empty hand without checking
        // the seat, and PASS for a held item as the server does, so the item is used.
        return player.func_184586_b(hand).func_190926_b() ? ActionResultType.SUCCESS : ActionResultType.PASS;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(HorizontalBlock.field_185512_D);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }
}
