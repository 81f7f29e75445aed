/*
 * A six-way directional block whose outline is a tube running along z in its north form, mapped to
 * each facing and cached in a static EnumMap. The constructor fills SHAPES for every Direction
 * through runShapes, and func_220053_a reads the entry for the state's facing. Placement applies
 * func_176734_d to the context's direction, and the tooltip adds one gray translated line.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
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

public class SmallPneumaticTubeBlock extends DirectionalBlock {
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);


    public SmallPneumaticTubeBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH));
        runShapes();
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPES.get(state.func_177229_b(field_176387_N));
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(field_176387_N, context.func_196010_d().func_176734_d());
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N);
    }

    private void runShapes() {
        // Side walls, top and bottom strips and four one-pixel ribs, each running the full block
        // length on z from 0 to 16.
        VoxelShape baseShape = VoxelShapes.func_216384_a(
                net.minecraft.block.Block.func_208617_a(1, 2, 0, 2, 14, 16),
                net.minecraft.block.Block.func_208617_a(14, 2, 0, 15, 14, 16),
                net.minecraft.block.Block.func_208617_a(1, 14, 0, 15, 15, 16),
                net.minecraft.block.Block.func_208617_a(15, 7.5, 0, 16, 8.5, 16),
                net.minecraft.block.Block.func_208617_a(0, 7.5, 0, 1, 8.5, 16),
                net.minecraft.block.Block.func_208617_a(7.5, 15, 0, 8.5, 16, 16),
                net.minecraft.block.Block.func_208617_a(7.5, 0, 0, 8.5, 1, 16),
                net.minecraft.block.Block.func_208617_a(1, 1, 0, 15, 2, 16)
        );

        for (Direction dir : Direction.values()) {
            SHAPES.put(dir, calculateShapes(dir, baseShape));
        }
    }

    // Maps the north-facing shape onto the given direction, box by box
    private static VoxelShape calculateShapes(Direction to, VoxelShape shape) {
        VoxelShape[] buffer = {shape, VoxelShapes.func_197880_a()};

        // NORTH is the base orientation, so the base shape comes back as is.
        if (to == Direction.NORTH) return buffer[0];

        buffer[0].func_197755_b((x1, y1, z1, x2, y2, z2) -> {
            double nx1 = x1, ny1 = y1, nz1 = z1;
            double nx2 = x2, ny2 = y2, nz2 = z2;

            // Coordinates here are in block units from 0 to 1. SOUTH mirrors x and z, WEST takes x
            // from z and z from 1 − x, and EAST does the reverse. For UP, the rib at x 7.5..8.5, y
            // 0..1, z 0..16 gets y = 1 − 16/16 .. 1 − 0/16, i.e. 0..16 pixels, and z 0..1, so it
            // now runs along y.
            switch (to) {
                case SOUTH: nx1 = 1 - x2; nx2 = 1 - x1; nz1 = 1 - z2;     nz2 = 1 - z1; break;
                case WEST:  nx1 = z1;     nx2 = z2;     nz1 = 1 - x2;     nz2 = 1 - x1; break;
                case EAST:  nx1 = 1 - z2; nx2 = 1 - z1; nz1 = x1;         nz2 = x2; break;
                case UP:    nx1 = x1;     nx2 = x2;     ny1 = 1 - z2;     ny2 = 1 - z1; nz1 = y1; nz2 = y2; break;
                case DOWN:  nx1 = x1;     nx2 = x2;     ny1 = z1;         ny2 = z2;     nz1 = 1 - y2; nz2 = 1 - y1; break;
                // Only NORTH reaches this case, and it has already returned.
                default: break;
            }

            buffer[1] = VoxelShapes.func_197872_a(buffer[1],
                    net.minecraft.block.Block.func_208617_a(nx1 * 16, ny1 * 16, nz1 * 16, nx2 * 16, ny2 * 16, nz2 * 16));
        });

        // Every facing other than NORTH returns the union collected in buffer[1].
        return buffer[1];
    }
}
