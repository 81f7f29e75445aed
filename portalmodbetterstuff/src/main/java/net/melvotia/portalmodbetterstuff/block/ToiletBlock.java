/*
 * Runs a decorative toilet block that faces away from the placer's look direction. Right-clicking
 * plays a flush sound on the server and schedules a block tick 50 ticks later. That tick plays a
 * second sound only if the block is still this toilet. The selection shape is assembled from boxes
 * in the constructor and rotated once per horizontal facing into a static map that the shape query
 * reads.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class ToiletBlock extends HorizontalBlock {

    /**
     * Static, so every instance's constructor refills the same four entries with identical shapes.
     */
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);

    public ToiletBlock(Properties props) {
        super(props);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
        // Must run before any shape query; until SHAPES is filled, the lookup in the shape method
        // returns null.
        this.runShapes();
    }

    private SoundEvent getFlushSound() {
        return SoundInit.TOILET_FLUSH.get();
    }

    private SoundEvent getBusinessSound() {
        return SoundInit.BUSINESS_APRECIATED.get();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        if (!worldIn.field_72995_K) {
            worldIn.func_184133_a(null, pos, getFlushSound(), SoundCategory.BLOCKS, 1.0F, 1.0F);
            // At the standard 20 ticks per second, 50 ticks is a delay of 2.5 seconds before the
            // second sound.
            worldIn.func_205220_G_().func_205360_a(pos, this, 50);
        }
        // The result depends on the side, so the client and server both report the interaction as
        // handled.
        return ActionResultType.func_233537_a_(worldIn.field_72995_K);
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        super.func_225534_a_(state, worldIn, pos, rand);
        // If the toilet was broken or replaced during the delay, the second sound is skipped.
        if (worldIn.func_180495_p(pos).func_177230_c() == this)
            worldIn.func_184133_a(null, pos, getBusinessSound(), SoundCategory.BLOCKS, 1.0F, 1.0F);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Looks up the shape for the current facing from the four precomputed entries.
        return SHAPES.get(state.func_177229_b(field_185512_D));
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff." + "decorative_object").func_240699_a_(TextFormatting.GRAY));
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Uses the opposite of the placer's horizontal facing, so the front of the toilet points
        // back at them.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(new Property[]{field_185512_D});
    }

    private void runShapes() {
        // Box coordinates are in sixteenths of a block and are modelled facing north. The tank
        // reaches y=21, above the block's top.
        VoxelShape notBowl = VoxelShapes.func_197872_a(Block.func_208617_a(2, 0, 0, 14, 1, 12), Block.func_208617_a(2, 1, 10, 14, 2, 12));
        VoxelShape bowl = VoxelShapes.func_216384_a(Block.func_208617_a(10, 2, 3, 14, 9, 12), Block.func_208617_a(6, 2, 7, 10, 9, 12), Block.func_208617_a(2, 2, 3, 6, 9, 12), Block.func_208617_a(2, 2, 0, 14, 9, 3));
        VoxelShape wires = VoxelShapes.func_216384_a(Block.func_208617_a(6.5, 3, 12, 9.5, 4, 16), Block.func_208617_a(6.5, 4, 15, 9.5, 14, 16), Block.func_208617_a(6.5, 13, 14, 9.5, 14, 15));
        VoxelShape flusherAndTank = VoxelShapes.func_216384_a(Block.func_208617_a(7, 20, 11.5, 9, 21, 13.5), Block.func_208617_a(2, 10, 11, 8, 20, 14), Block.func_208617_a(8, 10, 11, 14, 20, 14));
        VoxelShape cover = VoxelShapes.func_197872_a(Block.func_208617_a(3.5, 10, 9, 12.5, 19, 10), Block.func_208617_a(6, 9, 9, 10, 10, 10));

        VoxelShape fullToilet = VoxelShapes.func_216384_a(notBowl, bowl, wires, flusherAndTank, cover);
        // Only the four horizontal facings get entries, which matches the only values the facing
        // property can take.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            SHAPES.put(dir, calculateShapes(dir, fullToilet));
        }
    }

    // Turns the north-facing shape around the vertical axis in quarter turns until it faces the given direction
    private static VoxelShape calculateShapes(Direction to, VoxelShape shape) {
        VoxelShape[] buffer = { shape, VoxelShapes.func_197880_a() };
        // With horizontal indices south 0, west 1, north 2 and east 3, the turns are NORTH 0, EAST
        // 1, SOUTH 2 and WEST 3. The +4 keeps the value non-negative before the modulo.
        int times = (to.func_176736_b() - Direction.NORTH.func_176736_b() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box's block-fraction bounds map to x from 1-z2 to 1-z1 and z from x1 to x2,
            // scaled back to sixteenths. For example, x 2..14 and z 0..12 become x 4..16 and z
            // 2..14. The array lets the lambda replace the accumulated union.
            buffer[0].func_197755_b((x1, y1, z1, x2, y2, z2) -> buffer[1] = VoxelShapes.func_197872_a(buffer[1], Block.func_208617_a(16 * (1 - z2), 16 * y1, 16 * x1, 16 * (1 - z1), 16 * y2, 16 * x2)));
            // The rotated result becomes the input for the next turn, and the accumulator restarts
            // empty.
            buffer[0] = buffer[1];buffer[1] = VoxelShapes.func_197880_a();
        }
        return buffer[0];
    }
}
