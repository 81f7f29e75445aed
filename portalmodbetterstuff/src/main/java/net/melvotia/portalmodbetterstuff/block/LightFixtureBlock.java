/*
 * A wall-mounted light fixture that gives light level 15 in every state, has a thin outline but no
 * collision, and carries a LightFixtureTileEntity. On placement it faces the player. It picks one
 * of three LIGHT_TYPE variants from the registry name of the block it was placed against. Its
 * outline for each horizontal facing comes from a shared map, which the constructor fills by
 * rotating one north-facing box.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.tileentity.LightFixtureTileEntity;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class LightFixtureBlock extends HorizontalBlock {
    public static final IntegerProperty LIGHT_TYPE = IntegerProperty.func_177719_a("light_type", 1, 3);

    /**
     * The map is static and shared by all instances. Each constructor call recomputes and
     * overwrites the same four horizontal entries.
     */
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);

    public LightFixtureBlock(AbstractBlock.Properties properties) {
        super(properties.func_235838_a_(state -> 15));
        this.func_180632_j(field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH).func_206870_a(LIGHT_TYPE, 1));
        runShapes();
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPES.get(state.func_177229_b(field_185512_D));
    }

    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // An empty collision shape lets entities pass through, while the outline shape above still
        // receives clicks.
        return VoxelShapes.func_197880_a();
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new LightFixtureTileEntity();
    }

    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        World world = context.func_195991_k();
        // Stepping back from the placement position against the clicked face gives the clicked
        // block. For example, clicking the east face of a wall steps west into that wall.
        BlockPos clickedOnPos = context.func_195995_a().func_177972_a(context.func_196000_l().func_176734_d());
        BlockState clickedState = world.func_180495_p(clickedOnPos);

        // Pick the light variant matching the block it is placed on
        String blockRegistryName = clickedState.func_177230_c().getRegistryName().toString();
        int type = 1;

        // Matching is by substring of the lower-cased name. A name containing lunecast gives 2,
        // one containing blackplate or metal gives 3, and anything else gives 1. Lunecast is
        // tested first, so it wins when several match.
        String nameLower = blockRegistryName.toLowerCase();
        if (nameLower.contains("lunecast")) {
            type = 2;
        } else if (nameLower.contains("blackplate") || nameLower.contains("metal")) {
            type = 3;
        }

        return this.func_176223_P()
                .func_206870_a(field_185512_D, context.func_195992_f().func_176734_d())
                .func_206870_a(LIGHT_TYPE, type);
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) { builder.func_206894_a(field_185512_D, LIGHT_TYPE); }

    private void runShapes() {
        // The north-facing box is a strip across the full width, 4 pixels tall and 0.2 pixels
        // deep, at the top of the block's south face.
        VoxelShape baseShape = func_208617_a(0, 12d, 15.8d, 16, 16, 16);
        for(Direction dir : Direction.Plane.HORIZONTAL) {
            SHAPES.put(dir, calculateShapes(dir, baseShape));
        }
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.decorative_object").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.light_fixture_use").func_240699_a_(TextFormatting.GRAY));
        super.func_190948_a(stack, world, tooltip, flag);
    }

    // Rotates the north-facing shape clockwise in 90 degree steps until it faces the given direction
    private static VoxelShape calculateShapes(Direction to, VoxelShape shape) {
        final VoxelShape[] buffer = { shape, VoxelShapes.func_197880_a() };

        // Horizontal indices are south 0, west 1, north 2 and east 3. This gives 0 turns for
        // NORTH, 1 for EAST, 2 for SOUTH and 3 for WEST.
        final int times = (to.func_176736_b() - Direction.NORTH.func_176736_b() + 4) % 4;
        for (int i = 0; i < times; i++) {
            // Boxes arrive in 0 to 1 units. Each turn maps x to 1 minus z and z to x, then scales
            // back to pixels. After one turn the base box's z 15.8 to 16 becomes x 0 to 0.2, with
            // z 0 to 16.
            buffer[0].func_197755_b((minX, minY, minZ, maxX, maxY, maxZ) ->
                    buffer[1] = VoxelShapes.func_197872_a(buffer[1],
                            func_208617_a(16 * (1 - maxZ), 16 * minY, 16 * minX, 16 * (1 - minZ), 16 * maxY, 16 * maxX)));
            buffer[0] = buffer[1];
            // The accumulator is reset so that the next turn starts from an empty union.
            buffer[1] = VoxelShapes.func_197880_a();
        }
        return buffer[0];
    }

}
