/*
 * A horizontally facing block whose outline is one north-facing model turned a quarter step at a
 * time and cached in a static EnumMap. The constructor fills SHAPES through runShapes, and
 * func_220053_a reads the entry for the state's facing. Every construction rewrites the same four
 * entries with equal shapes.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class RelaxationVaultBlock extends HorizontalBlock {
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);

    public RelaxationVaultBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH));
        runShapes();
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPES.get(state.func_177229_b(field_185512_D));
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D);
    }

    private static void runShapes() {
        // Six pixel-unit boxes, some reaching z −6 to 22, so the outline extends into neighbouring
        // blocks.
        VoxelShape base = VoxelShapes.func_216384_a(
                Block.func_208617_a(1.0, 0.0, -6.0, 15.0, 8.0, 20.0),
                Block.func_208617_a(2.0, 6.0, -4.0, 14.0, 9.25, 0.0),
                Block.func_208617_a(3.0, 7.0, 2.75, 12.0, 10.0, 17.5),
                Block.func_208617_a(2.5, 3.0, 1.0, 13.5, 17.0, 19.0),
                Block.func_208617_a(5.0, 6.0, 19.5, 10.0, 9.0, 22.0),
                Block.func_208617_a(0.75, 1.0, -5.0, 15.25, 7.0, 19.0)
        );

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            SHAPES.put(dir, calculateShapes(dir, base));
        }
    }

    // Rotates the shape a quarter turn around the Y axis for each step of horizontal index
    private static VoxelShape calculateShapes(Direction to, VoxelShape shape) {
        VoxelShape[] buffer = {shape, VoxelShapes.func_197880_a()};
        // The +4 keeps the difference non-negative before the modulo. A facing one index below
        // NORTH's gives (−1 + 4) % 4 = 3 turns, and a facing equal to NORTH gives 0, returning the
        // base unchanged.
        int times = (to.func_176736_b() - Direction.NORTH.func_176736_b() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // The callback receives each box in block units. A turn maps x to 1 − z and z to x, so
            // the pixel box x 1..15, z −6..20 becomes x −4..22, z 1..15. The array lets the lambda
            // replace the running union, and resetting buffer[1] keeps turns from mixing.
            buffer[0].func_197755_b((x1, y1, z1, x2, y2, z2) -> buffer[1] = VoxelShapes.func_197872_a(buffer[1],
                    Block.func_208617_a(16 * (1 - z2), 16 * y1, 16 * x1, 16 * (1 - z1), 16 * y2, 16 * x2)));
            buffer[0] = buffer[1];
            buffer[1] = VoxelShapes.func_197880_a();
        }
        return buffer[0];
    }
}
