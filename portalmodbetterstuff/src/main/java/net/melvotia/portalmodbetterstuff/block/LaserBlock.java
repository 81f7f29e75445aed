/*
 * A directional laser emitter that flips an on/off output each time a redstone signal rises. It
 * reports that output as redstone power 15 and as antline activity. POWERED holds the output, LIT
 * remembers whether a signal was present at the last update, and ENABLED follows any adjacent
 * antline indicator or timer. Neighbour updates and placement are handled only on the server, and
 * changes to POWERED or ENABLED trigger an update of nearby blocks. The block also carries a tile
 * entity of the registered laser emitter type.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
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

public class LaserBlock extends DirectionalBlock implements AntlineActivator, AntlineConnector {
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    public static final BooleanProperty LIT = BlockStateProperties.field_208190_q;
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;

    /**
     * Each box is a slab 6 pixels thick against the face opposite FACING. For NORTH it spans z 10
     * to 16, the south side of the block.
     */
    protected static final VoxelShape BOX_NORTH = func_208617_a(0, 0, 10, 16, 16, 16);
    protected static final VoxelShape BOX_SOUTH = func_208617_a(0, 0, 0, 16, 16, 6);
    protected static final VoxelShape BOX_EAST = func_208617_a(0, 0, 0, 6, 16, 16);
    protected static final VoxelShape BOX_WEST = func_208617_a(10, 0, 0, 16, 16, 16);
    protected static final VoxelShape BOX_UP = func_208617_a(0, 0, 0, 16, 6, 16);
    protected static final VoxelShape BOX_DOWN = func_208617_a(0, 10, 0, 16, 16, 16);

    public LaserBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(field_176227_L.func_177621_b()
                .func_206870_a(field_176387_N, Direction.NORTH)
                .func_206870_a(POWERED, false)
                .func_206870_a(LIT, false)
                .func_206870_a(ENABLED, true));
    }

    // Enabled unless an adjacent antline indicator/timer exists and none of them is active
    private void checkIndicators(World world, BlockPos pos, BlockState state) {
        boolean foundSpecificIndicator = false;
        boolean indicatorActive = false;

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            Block neighborBlock = neighborState.func_177230_c();

            String blockName = neighborBlock.getRegistryName() != null ? neighborBlock.getRegistryName().toString() : "";
            if (blockName.equals("portalmod:antline_indicator") || blockName.equals("portalmod:antline_timer")) {
                foundSpecificIndicator = true;

                BooleanProperty activatedProp = null;

                // The activated flag is found by name and type among the neighbour's properties,
                // so both named blocks are read without using their classes. The AntlineActivator
                // interface is the fallback when no such boolean exists.
                for (Property<?> prop : neighborState.func_235904_r_()) {
                    if (prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
                        activatedProp = (BooleanProperty) prop;
                        break;
                    }
                }

                if (activatedProp != null) {
                    if (neighborState.func_177229_b(activatedProp)) {
                        indicatorActive = true;
                        // This break leaves the direction loop, because one active indicator is
                        // enough.
                        break;
                    }
                } else {
                    if (neighborBlock instanceof AntlineActivator && ((AntlineActivator) neighborBlock).isAntlineActive(neighborState)) {
                        indicatorActive = true;
                        break;
                    }
                }
            }
        }

        // Example: with no indicator nearby the result is true, with two indicators of which one
        // is active it is true, and with indicators that are all inactive it is false.
        boolean finalEnabled = !foundSpecificIndicator || indicatorActive;

        // Writing only on a change stops repeated neighbour updates from setting the block and
        // notifying neighbours again.
        if (state.func_177229_b(ENABLED) != finalEnabled) {
            world.func_180501_a(pos, state.func_206870_a(ENABLED, finalEnabled), 3);
            forceUpdate(world, pos);
        }
    }

    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return true;
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(POWERED);
    }

    /**
     * Returns the side the emitter is mounted against, which is opposite its FACING; an emitter
     * facing UP returns DOWN.
     */
    public Direction getHorsedOn(BlockState state) {
        return state.func_177229_b(field_176387_N).func_176734_d();
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) {
            boolean hasSignal = world.func_175640_z(pos);
            // LIT holds the signal seen at the previous update, not any light, and that is what
            // makes the edge detection below work.
            boolean wasLit = state.func_177229_b(LIT);

            // Toggle power on each rising edge of the redstone signal
            if (hasSignal && !wasLit) {
                // A steady signal flips POWERED only once. The next update sees LIT true and skips
                // this branch, so the signal must drop and rise again to flip it back.
                boolean nextPower = !state.func_177229_b(POWERED);
                state = state.func_206870_a(POWERED, nextPower).func_206870_a(LIT, true);
                world.func_180501_a(pos, state, 3);
                // forceUpdate also notifies this block and so re-enters this method. LIT is
                // already true at that point, so the nested call does not flip POWERED again.
                forceUpdate(world, pos);
            } else if (!hasSignal && wasLit) {
                state = state.func_206870_a(LIT, false);
                world.func_180501_a(pos, state, 3);
            }

            // The local state already holds the new POWERED and LIT values, so the indicator check
            // builds on it and does not write the old state back.
            checkIndicators(world, pos, state);
        }
    }

    /**
     * Notifies the six neighbours of the emitter and the six neighbours of each of those, reaching
     * blocks up to two steps away.
     */
    private void forceUpdate(World world, BlockPos pos) {
        world.func_195593_d(pos, this);
        for (Direction d : Direction.values()) {
            world.func_195593_d(pos.func_177972_a(d), this);
        }
    }

    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        // Every side gets the same level.
        return state.func_177229_b(POWERED) ? 15 : 0;
    }

    public boolean func_149744_f(BlockState state) {
        return true;
    }

    /**
     * The emitter faces the clicked face, so clicking the top of a block places it facing UP,
     * mounted on that block. All flags start off except ENABLED.
     */
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P()
                .func_206870_a(field_176387_N, context.func_196000_l())
                .func_206870_a(POWERED, false)
                .func_206870_a(LIT, false)
                .func_206870_a(ENABLED, true);
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!world.field_72995_K) {
            // Checking on placement sets ENABLED from indicators that are already there, before
            // any neighbour changes.
            checkIndicators(world, pos, state);
        }
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        switch(state.func_177229_b(field_176387_N)) {
            case NORTH: return BOX_NORTH;
            case SOUTH: return BOX_SOUTH;
            case EAST: return BOX_EAST;
            case WEST: return BOX_WEST;
            case UP: return BOX_UP;
            case DOWN: return BOX_DOWN;
            default: return BOX_NORTH;
        }
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176387_N, POWERED, LIT, ENABLED);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.laser_use").func_240699_a_(TextFormatting.GRAY));
    }

    public boolean hasTileEntity(BlockState state) { return true; }

    @Nullable
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // No tile entity is created when the registry entry is not present.
        return BlockInit.LASER_EMITTER_TILE.isPresent() ? BlockInit.LASER_EMITTER_TILE.get().func_200968_a() : null;
    }
}
