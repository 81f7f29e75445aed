/*
 * Builds a 2x2 panel of four blocks of this type from one placement. Each cell stores the shared
 * facing and its PART corner. Placement works out two unit offsets, right and up, from the facing
 * through getGridRight and getGridUp, and it refuses unless the three other cells are replaceable.
 * After placement, the BR, TL and TR cells are written where field_72995_K is false. Breaking any
 * cell recomputes the BL base from its PART and removes the rest of the square. A sneaking player
 * gets facing UP; others get a facing from the placement direction.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public class GiantMetalTilesBlock extends DirectionalBlock {

    /**
     * Marks which corner of the 2x2 square a cell is. The cell the player places always carries
     * BL.
     */
    public static final EnumProperty<TilePart> PART = EnumProperty.func_177709_a("part", TilePart.class);

    private static final VoxelShape BOX_SHAPE = func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public GiantMetalTilesBlock(Properties properties) {
        super(properties);
        // The default state is facing NORTH with corner BL. Both properties are registered in
        // func_206840_a, which this default needs.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176387_N, Direction.NORTH).func_206870_a(PART, TilePart.BL));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return BOX_SHAPE;
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {

        PlayerEntity player = context.func_195999_j();
        Direction facing;

        // A player passing func_225608_bj_ lays the panel with facing UP. Otherwise, facing is
        // func_176734_d of the context's func_195992_f direction.
        if (player != null && player.func_225608_bj_()) {
            facing = Direction.UP;
        } else {
            facing = context.func_195992_f().func_176734_d();
        }

        BlockPos basePos = context.func_195995_a();
        World world = context.func_195991_k();

        /* On calcule la grille comme à la pose pour vérifier toute la surface */
        Direction referenceLook = facing == Direction.UP ? Direction.SOUTH : context.func_195992_f();
        // referenceLook only changes the offsets when facing is UP, and every caller passes SOUTH
        // in that case. So the square checked here matches the one built in func_180633_a and the
        // one cleared in func_176208_a.
        BlockPos right = getGridRight(facing, referenceLook);
        BlockPos up = getGridUp(facing, referenceLook);

        BlockPos brPos = basePos.func_177971_a(right);
        BlockPos tlPos = basePos.func_177971_a(up);
        BlockPos trPos = basePos.func_177971_a(right).func_177971_a(up);

        // All three other cells must pass func_196953_a against this context. If any fails,
        // returning null cancels the whole placement.
        if (world.func_180495_p(brPos).func_196953_a(context) &&
                world.func_180495_p(tlPos).func_196953_a(context) &&
                world.func_180495_p(trPos).func_196953_a(context)) {

            return this.func_176223_P()
                    .func_206870_a(field_176387_N, facing)
                    .func_206870_a(PART, TilePart.BL);
        }

        return null;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);

        if (!world.field_72995_K) {
            // The offsets are rebuilt from the stored facing. A missing placer falls back to
            // NORTH, which changes nothing, because only the UP case reads referenceLook.
            Direction facing = state.func_177229_b(field_176387_N);

            Direction referenceLook = (facing == Direction.UP) ? Direction.SOUTH : (placer != null ? placer.func_174811_aO() : Direction.NORTH);

            BlockPos right = getGridRight(facing, referenceLook);
            BlockPos up = getGridUp(facing, referenceLook);

            // Each cell copies the base state, keeping its facing, and changes only PART. These
            // writes are not checked again; they rely on the check made in func_196258_a.
            world.func_180501_a(pos.func_177971_a(right), state.func_206870_a(PART, TilePart.BR), 3);
            world.func_180501_a(pos.func_177971_a(up), state.func_206870_a(PART, TilePart.TL), 3);
            world.func_180501_a(pos.func_177971_a(right).func_177971_a(up), state.func_206870_a(PART, TilePart.TR), 3);
        }
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) {
        if (!world.field_72995_K) {
            Direction facing = state.func_177229_b(field_176387_N);
            TilePart part = state.func_177229_b(PART);

            Direction referenceLook = (facing == Direction.UP) ? Direction.SOUTH : player.func_174811_aO();

            // This works from any corner: the broken cell's PART tells getBasePos which offsets to
            // subtract to reach the BL cell. Because the horizontal cases ignore the player's
            // facing, the grid matches the one made at placement.
            BlockPos basePos = getBasePos(pos, part, facing, referenceLook);
            BlockPos right = getGridRight(facing, referenceLook);
            BlockPos up = getGridUp(facing, referenceLook);

            BlockPos[] grid = {basePos, basePos.func_177971_a(right), basePos.func_177971_a(up), basePos.func_177971_a(right).func_177971_a(up)};

            for (BlockPos p : grid) {
                // Cells that are no longer this block are left alone. pos itself is skipped so
                // that super handles the broken cell.
                if (world.func_180495_p(p).func_203425_a(this) && !p.equals(pos)) {
                    world.func_175655_b(p, false);
                }
            }
        }
        super.func_176208_a(world, pos, state, player);
    }

    // Helper pour trouver la base peu importe l'orientation
    private BlockPos getBasePos(BlockPos current, TilePart part, Direction facing, Direction referenceLook) {
        BlockPos right = getGridRight(facing, referenceLook);
        BlockPos up = getGridUp(facing, referenceLook);

        // Example: a TR cell at current gives current minus right minus up, which is the BL
        // corner. BL, through default, returns current unchanged.
        switch (part) {
            case BR:
                return current.func_177973_b(right);
            case TL:
                return current.func_177973_b(up);
            case TR:
                return current.func_177973_b(right).func_177973_b(up);
            default:
                return current;
        }
    }

    /**
     * Returns a unit offset from BlockPos.field_177992_a. For facing UP it depends on
     * referenceLook. For NORTH, SOUTH, EAST and WEST it depends only on facing. Any other facing
     * gets field_177992_a itself, an offset of nothing.
     */
    private BlockPos getGridRight(Direction facing, Direction referenceLook) {
        if (facing == Direction.UP) {
            switch (referenceLook) {
                case NORTH:
                    return BlockPos.field_177992_a.func_177974_f();
                case SOUTH:
                    return BlockPos.field_177992_a.func_177976_e();
                case EAST:
                    return BlockPos.field_177992_a.func_177968_d();
                case WEST:
                    return BlockPos.field_177992_a.func_177978_c();
                default:
                    return BlockPos.field_177992_a;
            }
        }

        switch (facing) {
            case NORTH:
                return BlockPos.field_177992_a.func_177976_e();
            case SOUTH:
                return BlockPos.field_177992_a.func_177974_f();
            case EAST:
                return BlockPos.field_177992_a.func_177978_c();
            case WEST:
                return BlockPos.field_177992_a.func_177968_d();
            default:
                return BlockPos.field_177992_a; // Fallback
        }
    }

    // Définit ce qui est "HAUT" dans notre grille 2x2
    private BlockPos getGridUp(Direction facing, Direction referenceLook) {
        // With facing UP the square lies flat and up comes from referenceLook. For SOUTH, the
        // value every caller passes, up is the func_177978_c offset and right is the func_177976_e
        // offset.
        if (facing == Direction.UP) {
            switch (referenceLook) {
                case NORTH:
                    return BlockPos.field_177992_a.func_177968_d();
                case SOUTH:
                    return BlockPos.field_177992_a.func_177978_c();
                case EAST:
                    return BlockPos.field_177992_a.func_177976_e();
                case WEST:
                    return BlockPos.field_177992_a.func_177974_f();
                default:
                    return BlockPos.field_177992_a;
            }
        }

        // Si on est au sol/mur, le haut du bloc est toujours le "Up" réel du monde (axe Y)
        return BlockPos.field_177992_a.func_177984_a();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Registers facing and PART, which the constructor's default state and every placement
        // set.
        builder.func_206894_a(field_176387_N, PART);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader worldIn, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.giant_tiles").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.giant_tiles_shift").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Each lowercase name is what func_176610_l returns, so it is the value that PART is saved and
     * matched under.
     */
    public enum TilePart implements IStringSerializable {
        BL("bl"), BR("br"), TL("tl"), TR("tr");
        private final String name;

        TilePart(String name) {
            this.name = name;
        }

        public String func_176610_l() {
            return name;
        }
    }
}
