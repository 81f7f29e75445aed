// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.antline.AntlineConnector, written from the mod's callers.
package net.portalmod.common.sorted.antline;

import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;

/** A block antlines may attach to. */
public interface AntlineConnector {
    /** Whether an antline coming from the given side may connect to this block. */
    boolean antlineConnectsInDirection(Direction direction, BlockState state);

    /** The side of the block it is mounted on (the surface an antline runs along). */
    Direction getHorsedOn(BlockState state);
}
