/*
 * A flat energy pellet panel that fills a 2x2 of cells: the main block at the clicked position
 * plus three filler cells of the dummy block. One class serves both an emitter, which carries a
 * tile entity, and a receiver, which turns POWERED when onPelletHit runs and reports that through
 * the antline interfaces; the constructor flag chooses which. Placement checks that the three
 * filler cells are replaceable, onBlockAdded fills them on the server, and removal clears them
 * again. All three steps get the cells from getDummyPositions with the same facing and fixed
 * direction, so they must stay in step.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.tileentity.EnergyPelletEmitterTile;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;

@SuppressWarnings("deprecation")
public class EnergyPelletBlock extends DirectionalBlock implements AntlineActivator, AntlineConnector {

    /**
     * Set to true by onPelletHit on a receiver and read back as the antline output.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    /**
     * Mirrors the constructor flag: the default state and the placed state both copy
     * isEmitterBackend into it, and the tile entity methods test it.
     */
    public static final BooleanProperty EMITTER = BooleanProperty.func_177716_a("emitter");
    public static final BooleanProperty LAUNCH = BooleanProperty.func_177716_a("launch");

    /**
     * Each shape is a 5 pixel slab against the face opposite the facing. Because the facing is the
     * clicked face, the slab sits flush on the block that was clicked. Example: clicking the top
     * of a floor gives UP, and SHAPE_UP fills y 0 to 5.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0, 0, 11, 16, 16, 16);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0, 0, 0, 16, 16, 5);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(11, 0, 0, 16, 16, 16);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0, 0, 0, 5, 16, 16);
    protected static final VoxelShape SHAPE_UP = Block.func_208617_a(0, 0, 0, 16, 5, 16);
    protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(0, 11, 0, 16, 16, 16);

    /**
     * Fixed for each block instance, so an existing block cannot switch between emitter and
     * receiver behaviour.
     */
    private final boolean isEmitterBackend;

    public EnergyPelletBlock(AbstractBlock.Properties properties, boolean isEmitter) {
        super(properties);
        this.isEmitterBackend = isEmitter;
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_176387_N, Direction.NORTH)
                .func_206870_a(POWERED, false)
                .func_206870_a(EMITTER, isEmitter)
                .func_206870_a(LAUNCH, false));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // The default label shares the NORTH branch, so any facing outside the six cases gets
        // SHAPE_NORTH.
        switch (state.func_177229_b(field_176387_N)) {
            default:
            case NORTH:
                return SHAPE_NORTH;
            case SOUTH:
                return SHAPE_SOUTH;
            case WEST:
                return SHAPE_WEST;
            case EAST:
                return SHAPE_EAST;
            case UP:
                return SHAPE_UP;
            case DOWN:
                return SHAPE_DOWN;
        }
    }

    // The three extra positions the block occupies, forming a 2x2 with the base position.
    private BlockPos[] getDummyPositions(BlockPos basePos, Direction facing, Direction playerHorizontalDir) {
        BlockPos pos2, pos3, pos4;
        // Left is the counter-clockwise turn. With the NORTH that every caller passes, a DOWN
        // panel at base b takes b.north, b.west and b.north.west, and an UP panel takes b.south,
        // b.west and b.south.west.
        if (facing == Direction.DOWN) {
            Direction leftDir = playerHorizontalDir.func_176735_f();
            pos2 = basePos.func_177972_a(playerHorizontalDir);
            pos3 = basePos.func_177972_a(leftDir);
            pos4 = basePos.func_177972_a(playerHorizontalDir).func_177972_a(leftDir);
        } else if (facing == Direction.UP) {
            Direction backDir = playerHorizontalDir.func_176734_d();
            Direction leftDir = playerHorizontalDir.func_176735_f();
            pos2 = basePos.func_177972_a(backDir);
            pos3 = basePos.func_177972_a(leftDir);
            pos4 = basePos.func_177972_a(backDir).func_177972_a(leftDir);
        } else {
            // Wall panels grow one row up and one step to the left of their facing. Example:
            // facing SOUTH turns to EAST, so the cells are b.up, b.east and b.east.up.
            Direction leftDir = facing.func_176735_f();
            pos2 = basePos.func_177984_a();
            pos3 = basePos.func_177972_a(leftDir);
            pos4 = basePos.func_177972_a(leftDir).func_177984_a();
        }
        return new BlockPos[]{pos2, pos3, pos4};
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        // The clicked face becomes the facing, which sets where the slab and the back of the panel
        // sit.
        Direction facing = context.func_196000_l();
        Direction playerHorizontalDir = Direction.NORTH;

        BlockPos[] dummies = getDummyPositions(pos, facing, playerHorizontalDir);
        // All three cells must be replaceable for this placement context. If any is not, returning
        // null means the item is not placed and no filler cells are written.
        if (world.func_180495_p(dummies[0]).func_196953_a(context) &&
            world.func_180495_p(dummies[1]).func_196953_a(context) &&
            world.func_180495_p(dummies[2]).func_196953_a(context)) {
            // POWERED keeps its default false, and EMITTER is set again from the instance flag.
            return this.func_176223_P()
                    .func_206870_a(field_176387_N, facing)
                    .func_206870_a(EMITTER, isEmitterBackend)
                    .func_206870_a(LAUNCH, false);
        }
        return null;
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, world, pos, oldState, isMoving);
        // Filler cells are written on the server only; flag 3 carries them to clients.
        if (!world.field_72995_K) {
            Direction facing = state.func_177229_b(field_176387_N);
            // Fillers take the main block's facing.
            BlockState dummyState = BlockInit.ENERGY_PELLET_DUMMY.get().func_176223_P().func_206870_a(field_176387_N, facing);
            // This is a fixed NORTH, not the placer's direction; the room check and removal use the
            // same value so all three compute the same cells.
            Direction playerDir = Direction.NORTH;

            BlockPos[] dummies = getDummyPositions(pos, facing, playerDir);

            world.func_180501_a(dummies[0], dummyState, 3);
            world.func_180501_a(dummies[1], dummyState, 3);
            world.func_180501_a(dummies[2], dummyState, 3);
        }
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block itself changes, not when just a property such as POWERED
        // changes, so a state update leaves the fillers in place.
        if (!state.func_203425_a(newState.func_177230_c())) {
            Direction facing = state.func_177229_b(field_176387_N);
            Direction playerDir = Direction.NORTH;

            BlockPos[] dummies = getDummyPositions(pos, facing, playerDir);

            // A cell is cleared only if it still holds the dummy block, so a cell taken by another
            // block is left alone. The false argument means the fillers drop no items.
            if (world.func_180495_p(dummies[0]).func_203425_a(BlockInit.ENERGY_PELLET_DUMMY.get())) world.func_175655_b(dummies[0], false);
            if (world.func_180495_p(dummies[1]).func_203425_a(BlockInit.ENERGY_PELLET_DUMMY.get())) world.func_175655_b(dummies[1], false);
            if (world.func_180495_p(dummies[2]).func_203425_a(BlockInit.ENERGY_PELLET_DUMMY.get())) world.func_175655_b(dummies[2], false);

            // The parent's handling runs after the fillers are cleared and, like them, only when
            // the block changes.
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    /**
     * Emitters ignore hits. A receiver on the server reads its current state from the world, sets
     * POWERED, and notifies neighbours so the blocks around it react to the new power.
     */
    public void onPelletHit(World world, BlockPos pos, UUID emitterID) {
        if (!isEmitterBackend && !world.field_72995_K) {
            world.func_180501_a(pos, world.func_180495_p(pos).func_206870_a(POWERED, true), 3);
            world.func_195593_d(pos, this);
        }
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.energy_pellet_use").func_240699_a_(TextFormatting.GRAY));
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.energy_pellet_stairs").func_240699_a_(TextFormatting.GRAY));
    }

    /**
     * Reports the constructor flag, which matches the EMITTER value that the default and placed
     * states get.
     */
    public boolean isEmitter() {
        return isEmitterBackend;
    }

    // --- Antline Interface Implementations ---

    @Override
    public boolean isAntlineActive(BlockState state) {
        // The antline output is the POWERED flag, so a receiver shows as active once a pellet has
        // hit it.
        return state.func_177229_b(POWERED);
    }

    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        // Connects to antlines on every side.
        return true;
    }

    /**
     * Because the facing is the clicked face, its opposite points into the block the panel was
     * placed on. Example: a panel placed on a floor faces UP, so this returns DOWN.
     */
    public Direction getHorsedOn(BlockState state) {
        Direction facing = state.func_177229_b(field_176387_N);
        // The connection point is opposite the front face.
        return facing.func_176734_d();
    }

    // --- Tile Entity Overrides ---

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Tests the EMITTER property, not the instance flag; createTileEntity uses the same test,
        // so any state that reports a tile entity gets one.
        return state.func_177229_b(EMITTER);
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return state.func_177229_b(EMITTER) ? new EnergyPelletEmitterTile() : null;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All four properties must be registered for the with calls in the constructor and in
        // placement to work.
        builder.func_206894_a(field_176387_N, POWERED, EMITTER, LAUNCH);
    }
}
