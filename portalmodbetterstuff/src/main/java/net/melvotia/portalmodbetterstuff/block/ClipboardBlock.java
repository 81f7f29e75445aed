/*
 * Flat decorative block whose outline follows its horizontal facing. A north-facing outline, a
 * board with a raised plate on it, is built once and rotated into a map holding one shape per
 * direction when the block is constructed. The outline query then looks up the current facing in
 * that map. Placement sets the facing opposite to the placer's.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;

public class ClipboardBlock extends HorizontalBlock {

    /**
     * Shared by all instances and filled by runShapes from the constructor, so it stays empty
     * until the first clipboard is built; each later construction puts the same four shapes in
     * again.
     */
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);

    public ClipboardBlock(AbstractBlock.Properties properties) {
        super(properties);

        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
        );

        runShapes();
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Every horizontal direction has an entry after construction, and the facing takes only
        // horizontal values, so this lookup always finds a shape.
        return SHAPES.get(state.func_177229_b(field_185512_D));
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        //The placed block will face the opposite way from where the player is facing
        Direction playerFacing = context.func_195992_f();

        return this.func_176223_P().func_206870_a(field_185512_D, playerFacing.func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D);
    }

    private void runShapes() {
        // Union of a flat board, 10 by 12 pixels and one pixel thick, with a smaller 8 by 9 plate
        // raised 0.2 pixel above it; this is the north-facing outline.
        VoxelShape base = VoxelShapes.func_197872_a(
                Block.func_208617_a(
                        3, 0, 2,
                        13, 1, 14
                ),
                Block.func_208617_a(
                        4, 0.2, 3.5,
                        12, 1.2, 12.5
                )
        );

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            SHAPES.put(direction, calculateShapes(direction, base));
        }
    }

    // Rotates the shape a quarter turn around the vertical axis for each step away from north
    private static VoxelShape calculateShapes(Direction to, VoxelShape shape) {
        // Slot 0 holds the current shape and slot 1 collects the rotated boxes. An array is used
        // because the lambda below cannot assign to local variables.
        VoxelShape[] buffer = {shape, VoxelShapes.func_197880_a()};

        // Counts the quarter turns from north, with 4 added to keep the result non-negative. With
        // horizontal indices south 0, west 1, north 2 and east 3, this gives north 0, east 1,
        // south 2 and west 3.
        int times = ((to.func_176736_b() - Direction.NORTH.func_176736_b() + 4) % 4);

        for (int i = 0; i < times; i++) {
            // Each box arrives in block units from 0 to 1 and is rotated, then scaled back to
            // pixels: the new X runs from 1 - maxZ to 1 - minZ, and the new Z runs from minX to
            // maxX. After one turn, the board at x 3..13, z 2..14 becomes x 2..14, z 3..13.
            buffer[0].func_197755_b((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = VoxelShapes.func_197872_a(buffer[1], Block.func_208617_a(
                            16 * (1 - maxZ), 16 * minY,  16 * minX,
                            16 * (1 - minZ), 16 * maxY,  16 * maxX)));
            buffer[0] = buffer[1];
            // Empties the collector so that the next turn starts from nothing instead of adding
            // onto the shape just made.
            buffer[1] = VoxelShapes.func_197880_a();
        }

        return buffer[0];
    }
}
