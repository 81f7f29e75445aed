/*
 * Builds a toilet outline from boxes modelled facing north and turns it into one shape for each
 * horizontal direction. The shape lookup then returns the entry for the state's facing. The
 * constructor sets the default facing to north before filling SHAPES. Placement faces the block
 * opposite to the placer's horizontal facing, and the tooltip adds one grey line.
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

public class ToiletBlock extends HorizontalBlock {
    /**
     * Static and shared by every instance, and each constructor call refills it. Later instances
     * overwrite the same four entries with equal shapes.
     */
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<Direction, VoxelShape>(
            Direction.class);

    public ToiletBlock(AbstractBlock.Properties properties) {
        super(properties);

        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D,
                Direction.NORTH));
        // Has to run in the constructor, because the shape lookup only reads SHAPES and never
        // builds an entry itself.
        runShapes();
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
            ISelectionContext context) {
        // Returns the stored shape for the state's facing; no geometry is computed per call.
        return SHAPES.get(state.func_177229_b(field_185512_D));
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip,
            ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object")
                .func_240699_a_(TextFormatting.GRAY));
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // A player looking north places a toilet facing south, since the facing is set opposite to
        // the player's horizontal facing.
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // The facing must be registered here, or setting it in the constructor's default state
        // would fail.
        builder.func_206894_a(field_185512_D);
    }

    private void runShapes() {
        {
            // Coordinates are sixteenths of a block, modelled facing north. This is a
            // 12-pixel-wide base plate from z 0 to 12, with a 1-pixel rim on top of its back edge
            // at z 10 to 12.
            VoxelShape notBowl = VoxelShapes.func_197872_a(
                Block.func_208617_a(2, 0, 0, 14, 1, 12),
                Block.func_208617_a(2, 1, 10, 14, 2, 12)
            );

            // Four boxes from y 2 to 9 ring the bowl and leave x 6 to 10, z 3 to 7 open as the
            // hole.
            VoxelShape bowl = VoxelShapes.func_216384_a(
                Block.func_208617_a(10, 2, 3, 14, 9, 12),
                new VoxelShape[] {
                    Block.func_208617_a(6, 2, 7, 10, 9, 12),
                    Block.func_208617_a(2, 2, 3, 6, 9, 12),
                    Block.func_208617_a(2, 2, 0, 14, 9, 3)
                }
            );

            VoxelShape wires = VoxelShapes.func_216384_a(
                Block.func_208617_a(6.5, 3, 12, 9.5, 4, 16),
                new VoxelShape[] {
                    Block.func_208617_a(6.5, 4, 15, 9.5, 14, 16),
                    Block.func_208617_a(6.5, 13, 14, 9.5, 14, 15)
                }
            );

            // The tank halves reach y 20 and the flusher box reaches y 21, so the outline rises
            // above the block's own height.
            VoxelShape flusherAndTank = VoxelShapes.func_216384_a(
                Block.func_208617_a(7, 20, 11.5, 9, 21, 13.5),
                new VoxelShape[] {
                    Block.func_208617_a(2, 10, 11, 8, 20, 14),
                    Block.func_208617_a(8, 10, 11, 14, 20, 14)
                }
            );

            VoxelShape cover = VoxelShapes.func_197872_a(
                Block.func_208617_a(3.5, 10, 9, 12.5, 19, 10),
                Block.func_208617_a(6, 9, 9, 10, 10, 10)
            );

            // All five groups are merged into one north-facing shape, and that shape is the input
            // for every rotation.
            VoxelShape fullToilet = VoxelShapes.func_216384_a(notBowl, new VoxelShape[]{
                bowl, wires, flusherAndTank, cover
            });

            // Each horizontal direction gets its own turned copy of the same merged shape.
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                SHAPES.put(dir, calculateShapes(dir, fullToilet));
            }
        }
    }

	// Rotates the north-facing shape clockwise in 90 degree steps until it faces the given direction
	private static VoxelShape calculateShapes(Direction to, VoxelShape shape) {
        // Slot 0 holds the shape being turned and slot 1 collects the turned boxes. An array is
        // used because the lambda below may only capture effectively final variables, yet both
        // slots must be reassigned.
        VoxelShape[] buffer = new VoxelShape[]{shape, VoxelShapes.func_197880_a()};
        // Counts the quarter turns away from north. Adding 4 before the modulo keeps the result in
        // 0 to 3 when the index difference is negative. For NORTH the count is 0, so the input
        // comes back unchanged.
        int times = (to.func_176736_b() - Direction.NORTH.func_176736_b() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Each box arrives with corners as fractions of a block and is added back in
            // sixteenths, with new x taken from 1 minus old z and new z from old x. Example: the
            // base plate 2,0,0 to 14,1,12 becomes 4,0,2 to 16,1,14.
            buffer[0].func_197755_b(
                    (minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] =
                            VoxelShapes.func_197872_a(buffer[1],
                            Block.func_208617_a(16 * (1 - maxZ), 16 * minY, 16 * minX, 16 * (1 - minZ), 16 * maxY, 16 * maxX)
                    )
            );

            // The turned shape becomes the input for the next quarter turn. The collector is reset
            // so that boxes from this step are not added a second time.
            buffer[0] = buffer[1];
            buffer[1] = VoxelShapes.func_197880_a();
        }
        return buffer[0];
    }
}
