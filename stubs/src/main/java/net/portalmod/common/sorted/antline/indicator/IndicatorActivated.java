// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.antline.indicator.IndicatorActivated, written from the mod's callers.
package net.portalmod.common.sorted.antline.indicator;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A block switched by the indicators (TestElementActivator blocks) at the positions it names. */
public interface IndicatorActivated {
    List<BlockPos> getIndicatorPositions(BlockState state, World world, BlockPos pos);
}
