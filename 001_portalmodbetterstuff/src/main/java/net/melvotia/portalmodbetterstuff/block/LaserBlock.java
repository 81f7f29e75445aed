/*
 * A directional block that toggles a redstone output on each rising edge of incoming redstone
 * power, and reports that output to the antline network as its active flag. Neighbor changes on
 * the server drive everything. LIT latches the edge, so one continuous signal flips POWERED only
 * once. After each change the block rescans its six neighbors for antline indicators or timers to
 * set ENABLED. Each output toggle is followed by neighbor notifications so nearby wiring sees the
 * new power. The block also carries a tile entity built from a registered type.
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
    /**
     * Toggled output. While true, the block emits redstone level 15 on every side and counts as
     * active to antlines.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    /**
     * Edge latch, true while incoming redstone is on, so the toggle fires once per pulse rather
     * than on every neighbor update.
     */
    public static final BooleanProperty LIT = BlockStateProperties.field_208190_q;
    /**
     * Set by the indicator scan; true whenever no indicator or timer is adjacent.
     */
    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;
    /**
     * Each shape is a 6-pixel slab against the side opposite the facing, which is the face of the
     * block the laser was placed on; NORTH fills z 10 to 16.
     */
    protected static final VoxelShape BOX_NORTH = Block.func_208617_a(0, 0, 10, 16, 16, 16);
    protected static final VoxelShape BOX_SOUTH = Block.func_208617_a(0, 0, 0, 16, 16, 6);
    protected static final VoxelShape BOX_EAST = Block.func_208617_a(0, 0, 0, 6, 16, 16);
    protected static final VoxelShape BOX_WEST = Block.func_208617_a(10, 0, 0, 16, 16, 16);
    protected static final VoxelShape BOX_UP = Block.func_208617_a(0, 0, 0, 16, 6, 16);
    protected static final VoxelShape BOX_DOWN = Block.func_208617_a(0, 10, 0, 16, 16, 16);

    public LaserBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_176387_N, Direction.NORTH)
                .func_206870_a(POWERED, false)
                .func_206870_a(LIT, false)
                .func_206870_a(ENABLED, true));
    }

    /**
     * Checks each of the six neighbors but counts only those whose registry name is the antline
     * indicator or timer. A counted neighbor is active if it has a true boolean property named
     * activated, or, lacking that property, if it is an AntlineActivator reporting itself active.
     * ENABLED becomes true when no such neighbor exists or any one of them is active. For example,
     * one idle indicator plus one activated timer gives true, while one idle indicator alone gives
     * false.
     */
    private void checkIndicators(World world, BlockPos pos, BlockState state) {
        boolean foundSpecificIndicator = false;
        boolean indicatorActive = false;

        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = pos.func_177972_a(direction);
            BlockState adjacentState = world.func_180495_p(adjacentPos);
            Block block = adjacentState.func_177230_c();

            String registryName = block.getRegistryName() != null ? block.getRegistryName().toString() : "";
            
            if (!registryName.equals("portalmod:antline_indicator") && !registryName.equals("portalmod:antline_timer")) {
                continue;
            }

            foundSpecificIndicator = true;

            BooleanProperty activatedProp = null;
            
            // The property is found by its name rather than by a shared constant, so any block
            // exposing a boolean named activated is read the same way.
            for (net.minecraft.state.Property<?> prop : adjacentState.func_235904_r_()) {
                if (prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
                    activatedProp = (BooleanProperty) prop;
                    break;
                }
            }

            if (activatedProp != null) {
                if (adjacentState.func_177229_b(activatedProp)) {
                    indicatorActive = true;
                    // One active neighbor is enough, so the scan stops early.
                    break;
                }
            } else if (block instanceof AntlineActivator && ((AntlineActivator) block).isAntlineActive(adjacentState)) {
                indicatorActive = true;
                break;
            }
        }

        boolean finalEnabled = !foundSpecificIndicator || indicatorActive;

        // Writes only on a change, avoiding a state write and neighbor notifications on every
        // call.
        if (state.func_177229_b(ENABLED) != finalEnabled) {
            world.func_180501_a(pos, state.func_206870_a(ENABLED, finalEnabled), 3);
            this.forceUpdate(world, pos);
        }
    }

    /**
     * Antlines may attach from every side.
     */
    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        return true;
    }

    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(POWERED);
    }

    /**
     * Returns the side the laser is mounted against. Facing comes from the clicked face at
     * placement, so a laser put on a floor faces UP and this returns DOWN.
     */
    public Direction getHorsedOn(BlockState state) {
        Direction facing = state.func_177229_b(field_176387_N);
        return facing.func_176734_d();
    }

    /**
     * Runs only on the server. A rising edge (power present, LIT false) flips POWERED and sets
     * LIT; a falling edge only clears LIT. Example: a lever turned on then off flips the output
     * once, and a second on-off flips it back.
     */
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean isMoving) {
        if (!world.field_72995_K) {
            boolean isPowered = world.func_175640_z(pos);
            boolean wasLit = state.func_177229_b(LIT);

            if (isPowered && !wasLit) {
                boolean currentPowered = state.func_177229_b(POWERED);
                state = state.func_206870_a(POWERED, !currentPowered).func_206870_a(LIT, true);
                world.func_180501_a(pos, state, 3);
                // Only the toggle notifies neighbors, because only the toggle changes the emitted
                // power.
                this.forceUpdate(world, pos);
            } else if (!isPowered && wasLit) {
                state = state.func_206870_a(LIT, false);
                world.func_180501_a(pos, state, 3);
            }

            // Receives the updated local state. Passing the original parameter instead would let
            // the indicator scan write back the old POWERED and LIT along with ENABLED, undoing
            // the toggle.
            this.checkIndicators(world, pos, state);
        }
    }

    /**
     * Notifying around the laser and around each of its neighbors reaches blocks up to two steps
     * away, so devices powered through an adjacent block also update.
     */
    private void forceUpdate(World world, BlockPos pos) {
        world.func_195593_d(pos, this);
        for (Direction dir : Direction.values()) {
            world.func_195593_d(pos.func_177972_a(dir), this);
        }
    }

    /**
     * Gives the same level whichever side is queried.
     */
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return state.func_177229_b(POWERED) ? 15 : 0;
    }

    /**
     * Marks the block as a redstone power source.
     */
    public boolean func_149744_f(BlockState state) {
        return true;
    }

    /**
     * Facing is the clicked face of the supporting block, so the laser points away from its
     * support.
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
        // Runs the indicator scan on placement so ENABLED is correct before any neighbor changes.
        if (!world.field_72995_K) {
            this.checkIndicators(world, pos, state);
        }
    }
    
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // The switch covers all six directions, so the default branch is not reached with a valid
        // state.
        switch (state.func_177229_b(field_176387_N)) {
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
        builder.func_206894_a(new Property[]{field_176387_N, POWERED, LIT, ENABLED});
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.laser_use").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Returns null when the tile type is not registered, leaving the block without a tile
        // entity.
        return BlockInit.LASER_EMITTER_TILE.isPresent() ? BlockInit.LASER_EMITTER_TILE.get().func_200968_a() : null;
    }
}
