/*
 * Defines a horizontally facing catwalk block whose outline shape is chosen from six layouts,
 * stored in the block state together with the facing. The shapes are built once as static boxes in
 * sixteenths of a block. Many reach up to one pixel past the 0 to 16 cell so rails sit just
 * outside the block faces. The shape method picks or unions these boxes by variant and direction.
 * Right-clicking with an item whose registry path contains "screwdriver" advances the variant on
 * the server, wrapping from 6 back to 1, and placement resets it to 1.
 */
package net.melvotia.portalmodbetterstuff.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class CatwalkBlock extends HorizontalBlock {

    /**
     * Layout index from 1 to 6 inclusive; the shape switch maps each value to a layout and the
     * screwdriver handler steps through the range in order.
     */
    public static final IntegerProperty VARIANT = IntegerProperty.func_177719_a("variant", 1, 6);

    /**
     * Coordinates are in sixteenths of a block, so this is a full-width floor plate half a pixel
     * thick lying just below the block's base, y from -0.5 to 0.
     */
    private static final VoxelShape FLOOR_16 = Block.func_208617_a(0, -0.5, 0, 16, 0, 16);
    /**
     * Floor widened one pixel past west and east and slightly past north and south so it meets the
     * outside rails; FLOOR_EW is the same box with x and z swapped.
     */
    private static final VoxelShape FLOOR_NS = Block.func_208617_a(-1, -0.5, -0.75, 17, 0, 16.5);
    private static final VoxelShape FLOOR_EW = Block.func_208617_a(-0.75, -0.5, -1, 16.5, 0, 17);
    /**
     * Straight north-south walkway floor, one pixel wider on each side along x to carry the rails
     * but exactly 16 pixels long on z, so consecutive catwalk blocks meet edge to edge.
     */
    private static final VoxelShape FLOOR_CATWALK_NS = Block.func_208617_a(-1, -0.5, 0, 17, 0, 16);

    /**
     * Full-height, half-pixel-thick rails outside the block: the X pair lie beyond west and east,
     * the Z pair beyond north and south, each stretched slightly along the other axis to match the
     * widened floors.
     */
    private static final VoxelShape BAR_LEFT_X = Block.func_208617_a(-1, 0, -0.75, -0.5, 16, 16.5);
    private static final VoxelShape BAR_RIGHT_X = Block.func_208617_a(16.5, 0, -0.75, 17, 16, 16.5);
    private static final VoxelShape BAR_NORTH_Z = Block.func_208617_a(-0.75, 0, -1, 16.5, 16, -0.5);
    private static final VoxelShape BAR_SOUTH_Z = Block.func_208617_a(-0.75, 0, 16.5, 16.5, 16, 17);
    /**
     * Side walls used by variant 4; WALL_E and WALL_S are 1.5 pixels thick and start inside the
     * block at 15.5, while WALL_W and WALL_N lie wholly outside it.
     */
    private static final VoxelShape WALL_W = Block.func_208617_a(-1, 0, 0, -0.5, 16, 16);
    private static final VoxelShape WALL_E = Block.func_208617_a(15.5, 0, 0, 17, 16, 16);
    private static final VoxelShape WALL_N = Block.func_208617_a(0, 0, -1, 16, 16, -0.5);
    private static final VoxelShape WALL_S = Block.func_208617_a(0, 0, 15.5, 16, 16, 17);

    /**
     * West-side railing of the straight north-south catwalk: the first pair are one-pixel corner
     * posts at each end, the second the bars at heights 8 to 9 and 15 to 16 spanning between them;
     * the R pair mirror this on the east.
     */
    private static final VoxelShape CP_L_NS = VoxelShapes.func_197872_a(
            Block.func_208617_a(-1, 0, 0, -0.5, 16, 1),
            Block.func_208617_a(-1, 0, 15, -0.5, 16, 16));
    private static final VoxelShape CB_L_NS = VoxelShapes.func_197872_a(
            Block.func_208617_a(-1, 8, 1, -0.5, 9, 15),
            Block.func_208617_a(-1, 15, 1, -0.5, 16, 15));
    private static final VoxelShape CP_R_NS = VoxelShapes.func_197872_a(
            Block.func_208617_a(16.5, 0, 0, 17, 16, 1),
            Block.func_208617_a(16.5, 0, 15, 17, 16, 16));
    private static final VoxelShape CB_R_NS = VoxelShapes.func_197872_a(
            Block.func_208617_a(16.5, 8, 1, 17, 9, 15),
            Block.func_208617_a(16.5, 15, 1, 17, 16, 15));

    /**
     * Full variant-1 shape for north or south facing: walkway floor plus posts and bars on both
     * sides.
     */
    private static final VoxelShape SHAPE_CATWALK_NS = VoxelShapes.func_216384_a(
            FLOOR_CATWALK_NS, CP_L_NS, CB_L_NS, CP_R_NS, CB_R_NS);

    /**
     * East-west counterpart of the posts and bars, placed beyond the north and south faces and
     * joined with FLOOR_EW, which reaches past the block on every side.
     */
    private static final VoxelShape POSTS_EW = VoxelShapes.func_216384_a(
            Block.func_208617_a(0, 0, -1, 1, 16, -0.5),
            Block.func_208617_a(15, 0, -1, 16, 16, -0.5),
            Block.func_208617_a(0, 0, 16.5, 1, 16, 17),
            Block.func_208617_a(15, 0, 16.5, 16, 16, 17));

    private static final VoxelShape BARS_EW = VoxelShapes.func_216384_a(
            Block.func_208617_a(1, 8, -1, 15, 9, -0.5),
            Block.func_208617_a(1, 15, -1, 15, 16, -0.5),
            Block.func_208617_a(1, 8, 16.5, 15, 9, 17),
            Block.func_208617_a(1, 15, 16.5, 15, 16, 17));

    private static final VoxelShape SHAPE_CATWALK_EW = VoxelShapes.func_216384_a(
            FLOOR_EW, POSTS_EW, BARS_EW);

    // Barras para T-Shapes
    // Izquierda (Oeste)
    private static final VoxelShape T_W_WEST = Block.func_208617_a(-1, 0, -0.75, -0.5, 16, 16.5);
    /**
     * The north rail is half a pixel deep at z -0.75 to -0.25 and the south rail a full pixel from
     * 15.5 to 16.5, while the west and east rails repeat the BAR_LEFT_X and BAR_RIGHT_X boxes
     * exactly.
     */
    private static final VoxelShape T_W_NORTH = Block.func_208617_a(-0.5, 0, -0.75, 17, 16, -0.25);
    private static final VoxelShape T_W_EAST = Block.func_208617_a(16.5, 0, -0.75, 17, 16, 16.5);
    private static final VoxelShape T_W_SOUTH = Block.func_208617_a(-0.5, 0, 15.5, 17, 16, 16.5);

    /**
     * Default state faces north with variant 1; both properties must be registered by the builder
     * method below or setting them here fails.
     */
    public CatwalkBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(VARIANT, 1));
    }

    /**
     * Variants 1 and 2 return prebuilt static shapes, while variants 3 to 6 build a union on every
     * call, and variant 5 also creates its boxes each time.
     */
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        int type = state.func_177229_b(VARIANT);
        Direction dir = state.func_177229_b(field_185512_D);

        switch (type) {
            // Variant 2 is the bare floor plate with no rails.
            case 2: return FLOOR_16;
            case 3: // Landing con barras
                switch (dir) {
                    // Each facing gets one rail: north and south use the widened north-south floor
                    // with the west or east rail, and east and west use the east-west floor with
                    // the north or south rail.
                    case NORTH: return VoxelShapes.func_197872_a(FLOOR_NS, BAR_LEFT_X);
                    case SOUTH: return VoxelShapes.func_197872_a(FLOOR_NS, BAR_RIGHT_X);
                    case EAST: return VoxelShapes.func_197872_a(FLOOR_EW, BAR_NORTH_Z);
                    case WEST: return VoxelShapes.func_197872_a(FLOOR_EW, BAR_SOUTH_Z);
                    default: return FLOOR_NS;
                }
            case 4: // Landing con pared lateral
                switch (dir) {
                    // The wall side turns with the facing: north puts it west, south east, east
                    // north and west south.
                    case NORTH: return VoxelShapes.func_197872_a(FLOOR_16, WALL_W);
                    case SOUTH: return VoxelShapes.func_197872_a(FLOOR_16, WALL_E);
                    case EAST: return VoxelShapes.func_197872_a(FLOOR_16, WALL_N);
                    case WEST: return VoxelShapes.func_197872_a(FLOOR_16, WALL_S);
                    default: return FLOOR_16;
                }
            case 5: // Escalón con paredes altas
                switch (dir) {
                    // Step layout for north: the low floor covers the north half, z 0 to 8, a
                    // second plate at height 8.5 to 9 covers the south half, and rails 32 pixels
                    // tall, two blocks high, enclose both sides.
                    case NORTH: return VoxelShapes.func_216384_a(Block.func_208617_a(-1, -0.5, 0, 17, 0, 8), Block.func_208617_a(-1, 8.5, 8, 17, 9, 16), Block.func_208617_a(-1, 0, 0, -0.5, 32, 16), Block.func_208617_a(16.5, 0, 0, 17, 32, 16));
                    case SOUTH: return VoxelShapes.func_216384_a(Block.func_208617_a(-1, -0.5, 8, 17, 0, 16), Block.func_208617_a(-1, 8.5, 0, 17, 9, 8), Block.func_208617_a(-1, 0, 0, -0.5, 32, 16), Block.func_208617_a(16.5, 0, 0, 17, 32, 16));
                    // East and west swap the axes: the halves split along x and the tall rails run
                    // beyond the north and south faces.
                    case EAST: return VoxelShapes.func_216384_a(Block.func_208617_a(8, -0.5, -1, 16, 0, 17), Block.func_208617_a(0, 8.5, -1, 8, 9, 17), Block.func_208617_a(0, 0, -1, 16, 32, -0.5), Block.func_208617_a(0, 0, 16.5, 16, 32, 17));
                    case WEST: return VoxelShapes.func_216384_a(Block.func_208617_a(0, -0.5, -1, 8, 0, 17), Block.func_208617_a(8, 8.5, -1, 16, 9, 17), Block.func_208617_a(0, 0, -1, 16, 32, -0.5), Block.func_208617_a(0, 0, 16.5, 16, 32, 17));
                    default: return FLOOR_NS;
                }
            case 6: // Landing Modo T
                switch (dir) {
                    // Each facing joins the north-south floor with two adjoining rails forming a
                    // corner, turning clockwise: north gives west plus north, east gives north
                    // plus east, south east plus south, west south plus west.
                    case NORTH: return VoxelShapes.func_216384_a(FLOOR_NS, T_W_WEST, T_W_NORTH);
                    case SOUTH: return VoxelShapes.func_216384_a(FLOOR_NS, T_W_EAST, T_W_SOUTH);
                    case EAST: return VoxelShapes.func_216384_a(FLOOR_NS, T_W_NORTH, T_W_EAST);
                    case WEST: return VoxelShapes.func_216384_a(FLOOR_NS, T_W_SOUTH, T_W_WEST);
                    default: return FLOOR_NS;
                }
            case 1:
                // Variant 1 follows the facing's axis, so a south-facing catwalk shares the
                // north-south shape.
                return (dir == Direction.NORTH || dir == Direction.SOUTH) ? SHAPE_CATWALK_NS : SHAPE_CATWALK_EW;
            default:
                return FLOOR_16;
        }
    }

    /**
     * The item check runs on both sides so both agree on handling the click, but only the server
     * writes the new state, and flag 3 sends it to clients and notifies neighbours.
     */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        ItemStack heldItem = player.func_184586_b(hand);
        // Any item whose registry path contains "screwdriver" qualifies, whatever its namespace;
        // the empty-stack check runs first.
        if (!heldItem.func_190926_b() && heldItem.func_77973_b().getRegistryName().func_110623_a().contains("screwdriver")) {
            if (!world.field_72995_K) {
                int currentVariant = state.func_177229_b(VARIANT);
                // Steps and wraps, e.g. 3 becomes 4 and 6 becomes 1.
                int nextVariant = (currentVariant >= 6) ? 1 : currentVariant + 1;
                world.func_180501_a(pos, state.func_206870_a(VARIANT, nextVariant), 3);
            }
            // Returns a success result whose kind depends on which side runs it, so the click is
            // consumed on both.
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        // Without a screwdriver the click is passed on to other handling.
        return ActionResultType.PASS;
    }

    /**
     * Every state read or set in this class relies on both properties being registered here.
     */
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_185512_D, VARIANT);
    }

    /**
     * Placement faces the block back toward the player, e.g. a player looking east places a
     * west-facing catwalk, which uses the east-west walkway shape.
     */
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P()
                .func_206870_a(field_185512_D, context.func_195992_f().func_176734_d())
                .func_206870_a(VARIANT, 1);
    }
}
