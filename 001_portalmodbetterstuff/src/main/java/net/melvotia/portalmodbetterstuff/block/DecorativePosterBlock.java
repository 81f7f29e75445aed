/*
 * Defines a wall poster block that picks one of four looks through the TYPE state and keeps a
 * DecorativePosterTileEntity beside it. Placement sets only the facing, and that facing picks one
 * of four thin collision plates. Right-clicking with the item registered as portalmod:wrench plays
 * a sound on both sides. Only the server then works out the next poster type and hands it to the
 * tile entity's syncTexture.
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
     * Poster variant, limited to 1 to 4 inclusive; the constructor's default state starts it at 1.
     */
    public static final IntegerProperty TYPE = IntegerProperty.func_177719_a("type",1,4);

    /**
     * Each shape is a plate one tenth of a pixel thick, 14 pixels wide and a full block tall. It
     * sits on the face opposite the facing, so a NORTH poster fills z 15.9 to 16.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(1,0,15.9,15,16,16);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(1,0,0,15,16,0.1);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0,0,1,0.1,16,15);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(15.9,0,1,16,16,15);

    public DecorativePosterBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(TYPE, 1));
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> toolTipList, ITooltipFlag flag) {
        toolTipList.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
        toolTipList.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_poster_wrench_info").func_240699_a_(TextFormatting.GRAY));
        super.func_190948_a(stack, world, toolTipList, flag);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new DecorativePosterTileEntity();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack heldItem = player.func_184586_b(hand);
        // Matches the held item by its full registry name string, so an item from another
        // namespace can act as the wrench without a compile-time reference.
        if(heldItem.func_77973_b().getRegistryName().toString().equals("portalmod:wrench")){
            TileEntity tileEntity = world.func_175625_s(pos);
            if(tileEntity instanceof DecorativePosterTileEntity){
                world.func_184133_a(player, pos, SoundInit.WRENCH_USE.get(), SoundCategory.BLOCKS,1f,1f);
                // The sound and the SUCCESS result happen on both sides, but the new type is
                // handed to the tile entity only on the server.
                if(!world.field_72995_K){
                    // cycle through poster types 1..4
                    int newType = state.func_177229_b(TYPE) >= 4 ? 1: state.func_177229_b(TYPE) + 1;
                    ((DecorativePosterTileEntity) tileEntity).syncTexture(newType);
                }
                return ActionResultType.SUCCESS;
            }
        }
        return ActionResultType.PASS;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_185512_D))
        {
            case SOUTH:
                return SHAPE_SOUTH;
            case EAST:
                return SHAPE_EAST;
            case WEST:
                return SHAPE_WEST;
            case NORTH:
            // Any facing not listed falls back to the north plate.
            default:
                return SHAPE_NORTH;
        }
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {

        // Placement sets only the facing, which is the opposite of the context's horizontal
        // direction; TYPE keeps its default of 1.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, TYPE);
    }
}
