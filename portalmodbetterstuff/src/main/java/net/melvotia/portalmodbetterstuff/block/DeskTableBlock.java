/*
 * Builds a desk that fills two blocks side by side, marked by PART as LEFT and RIGHT, with both
 * halves sharing the same FACING. The placement-state method returns a LEFT state only when the
 * block to the facing's func_176735_f side can be replaced. Once the LEFT block is placed, the
 * server puts the RIGHT half in that spot. When a player breaks either half, the server finds its
 * partner from PART and FACING and removes it without drops.
 */
package net.melvotia.portalmodbetterstuff.block;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class DeskTableBlock extends Block {

    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    public static final EnumProperty<DeskPart> PART = EnumProperty.func_177709_a("part", DeskPart.class);

    /**
     * Both halves use the same collision box, 11 pixels high and spanning the whole block.
     */
    protected static final VoxelShape SHAPE = Block.func_208617_a(0,0,0,16,11,16);

    public DeskTableBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(PART, DeskPart.LEFT));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        if (!world.field_72995_K) {
            // place the right half next to the left one
            Direction facing = state.func_177229_b(FACING);
            BlockPos posRight = pos.func_177972_a(facing.func_176735_f());
            // Flag 3 sends a block update and notifies clients, so the new half shows up and its
            // neighbours react.
            world.func_180501_a(posRight, state.func_206870_a(PART, DeskPart.RIGHT), 3);
        }
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction facing = context.func_195992_f().func_176734_d();
        BlockPos pos = context.func_195995_a();
        BlockPos posRight = pos.func_177972_a(facing.func_176735_f());
        // If the partner's spot cannot be replaced, returning null stops placement, so a lone LEFT
        // half is never placed this way.
        if(context.func_195991_k().func_180495_p(posRight).func_196953_a(context)){
            return this.func_176223_P().func_206870_a(FACING,facing).func_206870_a(PART,DeskPart.LEFT);
        }
        return null;
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (!world.field_72995_K) {
            DeskPart part = state.func_177229_b(PART);
            Direction facing = state.func_177229_b(FACING);
            // LEFT finds its partner with func_176735_f, the same offset used at placement. RIGHT
            // goes back with func_176746_e.
            BlockPos otherPos = part == DeskPart.LEFT ? pos.func_177972_a(facing.func_176735_f()) : pos.func_177972_a(facing.func_176746_e());
            BlockState otherState = world.func_180495_p(otherPos);
            // The partner is removed only if it is this block with the other PART value, so an
            // unrelated block or a matching half next door is left alone.
            if (otherState.func_177230_c() == this && otherState.func_177229_b(PART) != part) {
                // Passing false destroys the partner without dropping it, so breaking a desk gives
                // at most the drops of the half the player broke.
                world.func_175655_b(otherPos, false);
            }
        }
        super.func_176208_a(world, pos, state, player);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING, PART);
    }

    public enum DeskPart implements IStringSerializable{

        LEFT("left"),
        RIGHT("right");

        private final String name;

        DeskPart(String nameIn) {
            this.name = nameIn;
        }

        /**
         * The lowercase name is the value stored for PART in block state data, so renaming it
         * would break desks already saved in worlds.
         */
        public String func_176610_l() {
            return this.name;
        }
    }
}
