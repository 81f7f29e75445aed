// Stand-in for the net.portalmod mod: the antline indicator block (portalmod:antline_indicator), written from the mod's callers.
package net.portalmod.common.sorted.antline.indicator;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.AntlineActivator;

/**
 * An indicator: its boolean "activated" tells neighbouring test elements to run. Stand-in for the
 * antline network: a redstone edge at its position switches it (rising on, falling off), and
 * {@link #setActivated} switches it directly. "powered" remembers the last redstone input, so a
 * neighbour update without a redstone change keeps a directly set value.
 */
public class IndicatorBlock extends Block implements AntlineActivator, TestElementActivator {
    public static final BooleanProperty ACTIVATED = BooleanProperty.func_177716_a("activated");
    public static final BooleanProperty POWERED = BooleanProperty.func_177716_a("powered");

    public IndicatorBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(ACTIVATED, false).func_206870_a(POWERED, false));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(ACTIVATED, POWERED);
    }

    @Override
    public boolean isAntlineActive(BlockState state) {
        return state.func_177229_b(ACTIVATED);
    }

    @Override
    public boolean isActive(BlockState state) {
        return state.func_177229_b(ACTIVATED);
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, world, pos, oldState, isMoving);
        if (!world.field_72995_K && oldState.func_177230_c() != this) updatePower(state, world, pos);
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
        super.func_220069_a(state, world, pos, fromBlock, fromPos, isMoving);
        if (!world.field_72995_K) updatePower(state, world, pos);
    }

    private void updatePower(BlockState state, World world, BlockPos pos) {
        boolean powered = world.func_175640_z(pos);
        if (powered == state.func_177229_b(POWERED)) return;
        BlockState next = state.func_206870_a(POWERED, powered);
        next = onPowerEdge(next, world, pos, powered);
        world.func_180501_a(pos, next, 3);
    }

    /** The state after a redstone edge: an indicator simply follows its input. */
    protected BlockState onPowerEdge(BlockState state, World world, BlockPos pos, boolean rising) {
        return state.func_206870_a(ACTIVATED, rising);
    }

    /** Called when {@link #setActivated} turns the block on. */
    protected void onSwitchedOn(World world, BlockPos pos) {
    }

    /**
     * Stand-in entry point for tests and the host: switches the indicator or timer at pos (flags 3,
     * so neighbours are notified). Returns false when no indicator or timer is there.
     */
    public static boolean setActivated(World world, BlockPos pos, boolean activated) {
        BlockState state = world.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof IndicatorBlock)) return false;
        if (state.func_177229_b(ACTIVATED) != activated) world.func_180501_a(pos, state.func_206870_a(ACTIVATED, activated), 3);
        if (activated) ((IndicatorBlock) state.func_177230_c()).onSwitchedOn(world, pos);
        return true;
    }
}
