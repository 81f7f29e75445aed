// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.antline.AntlineActivator, written from the mod's callers.
package net.portalmod.common.sorted.antline;

import net.minecraft.block.BlockState;

/** A block that can drive an antline: active or not in a given state. */
public interface AntlineActivator {
    boolean isAntlineActive(BlockState state);
}
