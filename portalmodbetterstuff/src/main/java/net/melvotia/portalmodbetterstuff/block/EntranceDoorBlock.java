/*
 * Builds and runs a 3x3 door out of nine cells of one block, told apart by HALF for the row and
 * PART for the middle or outer column. Placement checks all nine cells; the placed cell becomes
 * the bottom centre and fills in the other eight. Every cell schedules ticks that keep repeating.
 * On each tick the bottom centre looks for players in line with the door; when the wanted state
 * differs from the current one, it plays a sound and sets OPEN on the whole grid, which drops
 * collision. Breaking any cell removes the neighbouring cells of the same door, and that removal
 * spreads through the rest.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * Block of a 3×3 entrance door; the bottom center block opens and closes the whole door when a player is near.
 */
public class EntranceDoorBlock extends HorizontalBlock {

    /**
     * updateGroup writes it on all cells together, but tick compares only the bottom centre's
     * value.
     */
    public static final BooleanProperty OPEN = BlockStateProperties.field_208193_t;
    public static final EnumProperty<DoorHalf> HALF = EnumProperty.func_177709_a("half", DoorHalf.class);
    /**
     * CENTER marks the middle column and SIDE marks both outer columns, so the two sides are not
     * told apart.
     */
    public static final EnumProperty<DoorPart> PART = EnumProperty.func_177709_a("part", DoorPart.class);

    /**
     * A 4 pixel thick panel through the middle of the cell, running across the door's full width:
     * z 6 to 10 when facing north or south, x 6 to 10 when facing east or west.
     */
    protected static final VoxelShape SHAPE_NS =
            Block.func_208617_a(0, 0, 6, 16, 16, 10);
    protected static final VoxelShape SHAPE_EW =
            Block.func_208617_a(6, 0, 0, 10, 16, 16);

    public EntranceDoorBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(OPEN, false)
                .func_206870_a(HALF, DoorHalf.BOTTOM)
                .func_206870_a(PART, DoorPart.CENTER));
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The door faces the player, and columns run along the clockwise turn of the facing.
        // Example: looking north gives SOUTH, which turns to WEST, so the grid spans one block
        // each side in x and rows y to y+2.
        Direction facing = context.func_195992_f().func_176734_d();
        // All nine cells of the 3x3 must accept this placement. If any cannot be replaced, the
        // result is null and the item is not placed.
        for (int y = 0; y < 3; y++) {
            for (int x = -1; x <= 1; x++) {
                BlockPos target = context.func_195995_a().func_177981_b(y).func_177967_a(facing.func_176746_e(), x);
                if (!context.func_195991_k().func_180495_p(target).func_196953_a(context)) return null;
            }
        }
        // The default state is returned, so the placed cell is the closed bottom centre that the
        // other cells are built from.
        return this.func_176223_P()
                .func_206870_a(field_185512_D, facing);
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        if (!world.field_72995_K) {
            // Only the bottom centre decides; the other eight cells just reschedule below.
            if (state.func_177229_b(HALF) == DoorHalf.BOTTOM && state.func_177229_b(PART) == DoorPart.CENTER) {
                Direction facing = state.func_177229_b(field_185512_D);
                // Growing the unit box by 4 gives a box from 4 below to 5 above the cell on each
                // axis, so players along the door's depth count up to about 4 blocks away.
                AxisAlignedBB area = new AxisAlignedBB(pos).func_186662_g(4.0D);
                List<PlayerEntity> players = world.func_217357_a(PlayerEntity.class, area);

                boolean shouldOpen = false;
                for (PlayerEntity player : players) {
                    double dx = player.func_226277_ct_() - (pos.func_177958_n() + 0.5D);
                    double dz = player.func_226281_cx_() - (pos.func_177952_p() + 0.5D);

                    // A door facing north or south spans x, so the test is on dx; the other axis
                    // is limited only by the box. Example: with the cell at x 10, the centre is
                    // 10.5; a player at x 11.9 gives dx 1.4 and opens the door, while a player at
                    // x 12.2 gives 1.7 and does not.
                    if (facing.func_176740_k() == Direction.Axis.Z) {
                        if (Math.abs(dx) < 1.6D) shouldOpen = true;
                    } else {
                        if (Math.abs(dz) < 1.6D) shouldOpen = true;
                    }
                }

                // One player in range is enough to open. The grid is written and the sound played
                // only when the result differs from the current OPEN.
                if (shouldOpen != state.func_177229_b(OPEN)) {
                    this.updateGroup(world, pos, facing, shouldOpen);
                }
            }

            // Every cell reschedules itself every 5 ticks whatever happened, which keeps alive the
            // polling that onBlockAdded starts.
            world.func_205220_G_().func_205360_a(pos, this, 5);
        }
    }

    private void updateGroup(World world, BlockPos basePos, Direction facing, boolean open) {
        Direction sideDir = facing.func_176746_e();
        SoundEvent sound = open ? getOpenSound() : getCloseSound();
        // A null player sends the sound to everyone nearby; it plays at the middle row, one above
        // basePos.
        world.func_184133_a(null, basePos.func_177981_b(1), sound, SoundCategory.BLOCKS, 1.0f, 1.0f);

        for (int y = 0; y < 3; y++) {
            for (int x = -1; x <= 1; x++) {
                BlockPos target = basePos.func_177981_b(y).func_177967_a(sideDir, x);
                BlockState s = world.func_180495_p(target);
                // Cells that no longer hold this block are skipped, so a partly broken door still
                // updates what remains.
                if (s.func_177230_c() == this) {
                    world.func_180501_a(target, s.func_206870_a(OPEN, open), 3);
                }
            }
        }
    }

    private SoundEvent getOpenSound() {
        return SoundInit.ENTRANCE_DOOR_OPEN.get();
    }

    private SoundEvent getCloseSound() {
        return SoundInit.ENTRANCE_DOOR_CLOSE.get();
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        Direction facing = state.func_177229_b(field_185512_D);
        Direction sideDir = facing.func_176746_e();

        for (int y = 0; y < 3; y++) {
            for (int x = -1; x <= 1; x++) {
                // Skips the placed cell itself, which already holds the bottom centre state.
                if (x == 0 && y == 0) continue;
                BlockPos target = pos.func_177981_b(y).func_177967_a(sideDir, x);
                // Rows 0, 1 and 2 give BOTTOM, MID and TOP; column 0 gives CENTER and the others
                // SIDE. OPEN is copied from the placed state, and each write lets that cell start
                // its own tick.
                DoorHalf half = (y == 0) ? DoorHalf.BOTTOM : (y == 1) ? DoorHalf.MID : DoorHalf.TOP;
                DoorPart part = (x == 0) ? DoorPart.CENTER : DoorPart.SIDE;
                world.func_180501_a(target, state.func_206870_a(HALF, half).func_206870_a(PART, part).func_206870_a(field_185512_D, facing), 3);
            }
        }
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.func_203425_a(newState.func_177230_c())) {
            Direction sideDir = state.func_177229_b(field_185512_D).func_176746_e();

            // The broken block can be any of the nine cells. Each removed cell removes the cells
            // of its own door next to it, and their removal goes on through the whole door. A
            // neighbour is of the same door when it faces the same way, its row is one step up or
            // down by HALF, and across it is CENTER next to SIDE; a door beside or above is not.
            for (int y = -1; y <= 1; y++) {
                for (int x = -1; x <= 1; x++) {
                    // Example: breaking the TOP SIDE cell at column +1 matches the MID SIDE cell
                    // below it (HALF step -1 at y -1, same PART at x 0) and the TOP CENTER cell
                    // beside it (step 0, different PART at x -1). pos itself already holds
                    // newState, so it is not matched.
                    BlockPos target = pos.func_177981_b(y).func_177967_a(sideDir, x);
                    BlockState t = world.func_180495_p(target);
                    if (t.func_177230_c() == this && t.func_177229_b(field_185512_D) == state.func_177229_b(field_185512_D)
                            && t.func_177229_b(HALF).ordinal() - state.func_177229_b(HALF).ordinal() == y
                            && (x == 0) == (t.func_177229_b(PART) == state.func_177229_b(PART))) {
                        // The false argument means removed cells drop nothing; each removal calls
                        // this method again for that cell.
                        world.func_175655_b(target, false);
                    }
                }
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The panel lies across the facing, so a facing along X uses the shape at x 6 to 10.
        return state.func_177229_b(field_185512_D).func_176740_k() == Direction.Axis.X ? SHAPE_EW : SHAPE_NS;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // When open, the door has no collision and can be walked through, but keeps its outline so
        // it can still be aimed at and broken.
        if (state.func_177229_b(OPEN)) return VoxelShapes.func_197880_a();
        return super.func_220071_b(state, world, pos, context);
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldS, boolean mov) {
        if (!world.field_72995_K) {
            // Starts the tick loop one tick after the cell appears, on the server only.
            world.func_205220_G_().func_205360_a(pos, this, 1);
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All four properties must be registered for the with calls in this class to work.
        builder.func_206894_a(field_185512_D, OPEN, HALF, PART);
    }

    public enum DoorHalf implements IStringSerializable {
        /**
         * The declared order matters: onReplaced compares ordinals as row steps, so BOTTOM, MID
         * and TOP must stay 0, 1 and 2.
         */
        BOTTOM, MID, TOP;
        /**
         * The lower-case name is the text stored for the state value, such as bottom or mid.
         */
        @Override public String func_176610_l() { return this.name().toLowerCase(); }
    }

    public enum DoorPart implements IStringSerializable {
        CENTER, SIDE;
        @Override public String func_176610_l() { return this.name().toLowerCase(); }
    }
}
