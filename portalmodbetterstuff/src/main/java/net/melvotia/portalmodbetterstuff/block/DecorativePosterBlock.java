/*
 * Defines a wall poster that sits as a thin panel on one face of its cell, keeps a TYPE from 1 to
 * 4 in its block state, and owns a DecorativePosterTileEntity. Right-clicking with the screwdriver
 * plays a sound. On the server it then passes the next type in the 1 to 4 cycle to the tile
 * entity's syncTexture. This class never writes TYPE back to the block state itself. Placement
 * sets only the facing, so a new poster keeps the default type 1.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.tileentity.DecorativePosterTileEntity;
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
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class DecorativePosterBlock extends HorizontalBlock {

    /**
     * Poster design index, stepped from 1 to 4 by the screwdriver.
     */
    public static final IntegerProperty TYPE = IntegerProperty.func_177719_a("type", 1, 4);

    /**
     * Panels a tenth of a pixel thick and inset one pixel at each side; each lies on the face
     * opposite its facing, e.g. NORTH sits on the south face at z 15.9 to 16, and EAST on the west
     * face at x 0 to 0.1.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(1.0D, 0.0D, 15.9D, 15.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(1.0D, 0.0D, 0.0D, 15.0D, 16.0D, 0.1D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0D, 0.0D, 1.0D, 0.1D, 16.0D, 15.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(15.9D, 0.0D, 1.0D, 16.0D, 16.0D, 15.0D);

    public DecorativePosterBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(TYPE, 1));
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_poster_wrench_info").func_240699_a_(TextFormatting.GRAY));
        super.func_190948_a(stack, world, tooltip, flag);
    }


    /**
     * Every state has a tile entity, so each placed poster gets one for the screwdriver handler to
     * find.
     */
    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new DecorativePosterTileEntity();
    }

    /**
     * Only the exact item id portalmodbetterstuff:screwdriver qualifies; a screwdriver on a block
     * whose tile entity is missing or of another type falls through to PASS.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack stack = player.func_184586_b(hand);

        if (stack.func_77973_b().getRegistryName().toString().equals("portalmodbetterstuff:screwdriver")) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof DecorativePosterTileEntity) {
                // The sound plays before the side check, so it is issued on both client and
                // server; with the player argument the server sends it to others nearby while the
                // client plays it for the user.
                world.func_184133_a(player, pos, SoundInit.SCREWDRIVER_USE.get(), SoundCategory.PLAYERS, 1.0f, 1.0f);
                if (!world.field_72995_K) {
                    // Next type wraps, e.g. 2 becomes 3 and 4 becomes 1; it is read from the block
                    // state but applied only through the tile entity.
                    int nextType = (state.func_177229_b(TYPE) >= 4) ? 1 : state.func_177229_b(TYPE) + 1;
                    ((DecorativePosterTileEntity) te).syncTexture(nextType);
                }
                // Returns SUCCESS on both sides once a poster tile entity was found.
                return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.PASS;
    }

    /**
     * The outline follows the facing, and NORTH falls to the default panel.
     */
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_185512_D)) {
            case SOUTH: return SHAPE_SOUTH;
            case EAST: return SHAPE_EAST;
            case WEST: return SHAPE_WEST;
            default: return SHAPE_NORTH;
        }
    }

    /**
     * A player looking south places a north-facing poster, whose panel lies on the block's south
     * face, the far side from the player.
     */
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    /**
     * The constructor's default state, the shape switch and the screwdriver handler all rely on
     * both properties being registered here.
     */
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, TYPE);
    }
}
