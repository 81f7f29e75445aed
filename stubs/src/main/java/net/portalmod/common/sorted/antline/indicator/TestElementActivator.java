// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.antline.indicator.TestElementActivator, written from the mod's callers.
package net.portalmod.common.sorted.antline.indicator;

import net.minecraft.block.BlockState;

/** A block (indicator, timer) whose state tells the test elements next to it whether to run. */
public interface TestElementActivator {
    boolean isActive(BlockState state);
}
