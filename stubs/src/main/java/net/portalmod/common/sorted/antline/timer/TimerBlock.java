// Stand-in for the net.portalmod mod: the antline timer block (portalmod:antline_timer), written from the mod's callers.
package net.portalmod.common.sorted.antline.timer;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.portalmod.common.sorted.antline.indicator.IndicatorBlock;

/**
 * A timer indicator: a rising redstone edge (or {@link IndicatorBlock#setActivated}) turns
 * "activated" on and schedules a tick {@link #DURATION} ticks later that turns it off unless the
 * redstone input is still on; a falling edge schedules that tick again (if none is pending).
 */
public class TimerBlock extends IndicatorBlock {
    public static final int DURATION = 60;

    public TimerBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockState onPowerEdge(BlockState state, World world, BlockPos pos, boolean rising) {
        if (rising) {
            onSwitchedOn(world, pos);
            return state.func_206870_a(ACTIVATED, true);
        }
        onSwitchedOn(world, pos);
        return state;
    }

    @Override
    protected void onSwitchedOn(World world, BlockPos pos) {
        world.func_205220_G_().func_205360_a(pos, this, DURATION);
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        if (state.func_177229_b(ACTIVATED) && !state.func_177229_b(POWERED)) {
            world.func_180501_a(pos, state.func_206870_a(ACTIVATED, false), 3);
        }
    }
}
