/*
 * Holds a six-way facing panel whose ENABLED flag follows nearby antline indicator and timer
 * blocks. Whenever func_220069_a or func_220082_b runs with field_72995_K false, checkIndicators
 * rereads all six neighbours and writes ENABLED only if the value changed. isAntlineActive then
 * reports that flag to antline code, and every state carries a NeurotoxinEmitterTile. Placement
 * always starts the panel enabled, so an inactive indicator switches it off only once a scan runs.
 */
package net.melvotia.portalmodbetterstuff.block;

import java.util.List;

import javax.annotation.Nullable;

import net.melvotia.portalmodbetterstuff.tileentity.NeurotoxinEmitterTile;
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

public class NeurotoxinEmitterBlock extends DirectionalBlock implements AntlineActivator, AntlineConnector {

    public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;

    /**
     * Each shape is a slab 2 thick against one face, spanning the full 16 on the other two axes.
     * For example, NORTH lies at z 14 to 16, and UP at y 0 to 2.
     */
    protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0.0D, 0.0D, 14.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 2.0D);
    protected static final VoxelShape SHAPE_EAST = Block.func_208617_a(0.0D, 0.0D, 0.0D, 2.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_WEST = Block.func_208617_a(14.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape SHAPE_UP = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D);
    protected static final VoxelShape SHAPE_DOWN = Block.func_208617_a(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public NeurotoxinEmitterBlock(AbstractBlock.Properties properties) {
        super(properties);
        // The default state is enabled, which matches the result of checkIndicators when no
        // indicator is next to the panel.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(field_176387_N, Direction.NORTH)
                .func_206870_a(ENABLED, Boolean.valueOf(true))
        );
    }

    // Checks all neighbouring blocks for antline indicators or timers.
    // The emitter stays enabled unless such a neighbour exists and none of them is active.
    private void checkIndicators(World world, BlockPos pos, BlockState state) {
        boolean foundSpecificIndicator = false;
        boolean indicatorActive = false;

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            Block neighborBlock = neighborState.func_177230_c();

            // A block with no registry name gets an empty name, so it never counts as an
            // indicator.
            String blockName = neighborBlock.getRegistryName() != null ? neighborBlock.getRegistryName().toString() : "";
            // Only these two exact registry names count. Any other neighbour, even another
            // AntlineActivator, is ignored.
            if (blockName.equals("portalmod:antline_indicator") || blockName.equals("portalmod:antline_timer")) {
                foundSpecificIndicator = true;

                BooleanProperty activatedProp = null;
                // The activated flag is looked up by name among the neighbour's properties, and is
                // accepted only if it is a BooleanProperty.
                for (Property<?> prop : neighborState.func_235904_r_()) {
                    if (prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
                        activatedProp = (BooleanProperty) prop;
                        break;
                    }
                }

                // When an activated flag exists, its value decides. The AntlineActivator check is
                // only a fallback for indicators that lack one.
                if (activatedProp != null) {
                    if (neighborState.func_177229_b(activatedProp)) {
                        indicatorActive = true;
                        // This break leaves the direction loop, because one active indicator is
                        // enough to decide the result.
                        break;
                    }
                } else {
                    if (neighborBlock instanceof AntlineActivator) {
                        if (((AntlineActivator) neighborBlock).isAntlineActive(neighborState)) {
                            indicatorActive = true;
                            break;
                        }
                    }
                }
            }
        }
        // Example: no indicator neighbours gives true. One inactive indicator gives false. One
        // inactive indicator plus one active indicator gives true.
        boolean inputSignal = !foundSpecificIndicator || indicatorActive;

        // The state is written, with flag 3, only when the value differs, so a scan that finds no
        // change writes nothing.
        if (state.func_177229_b(ENABLED) != inputSignal) {
            world.func_180501_a(pos, state.func_206870_a(ENABLED, inputSignal), 3);
        }
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // The scan uses the state passed in and ignores which neighbour changed in block and
        // fromPos. It rereads all six sides.
        if (!world.field_72995_K) {
            this.checkIndicators(world, pos, state);
        }
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!world.field_72995_K) {
            this.checkIndicators(world, pos, state);
        }
    }

    public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
        // A connection is reported on every side, for every state.
        return true;
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        // Antline code sees this emitter as active exactly when ENABLED is true.
        return state.func_177229_b(ENABLED);
    }

    public Direction getHorsedOn(BlockState state) {
        // The result comes from the stored facing through func_176734_d; nothing is stored
        // separately.
        return state.func_177229_b(field_176387_N).func_176734_d();
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The facing is context.func_196010_d() through func_176734_d. ENABLED is set true
        // whatever the neighbours are, and a scan brings it in line later.
        return this.func_176223_P()
                .func_206870_a(field_176387_N, context.func_196010_d().func_176734_d())
                .func_206870_a(ENABLED, Boolean.valueOf(true));
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        switch (state.func_177229_b(field_176387_N)) {
            case NORTH: return SHAPE_NORTH;
            case SOUTH: return SHAPE_SOUTH;
            case EAST: return SHAPE_EAST;
            case WEST: return SHAPE_WEST;
            case UP: return SHAPE_UP;
            case DOWN: return SHAPE_DOWN;
            // All six directions have their own case, so this branch only repeats NORTH's slab.
            default: return SHAPE_NORTH;
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, because the constructor and the placement
        // method set them.
        builder.func_206894_a(field_176387_N, ENABLED);
    }

    @Override
    public void func_190948_a(ItemStack stack, @Nullable IBlockReader world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("tooltip.portalmodbetterstuff.neurotoxin_use").func_240699_a_(TextFormatting.GRAY));
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new NeurotoxinEmitterTile();
    }
}
