/*
 * Checks aperture glass states. A sneaking empty-hand click toggles paneled, and glass with the
 * same block above becomes BOTTOM, then returns to NORMAL once that block is removed. It also
 * checks the facing and type of the pane.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.init.BlockInit.GlassType;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

class ApertureGlassTest extends HostTest {

    @Test
    void sneakClickFlipsPaneledAndTheSameBlockAboveMakesItBottom() {
        BlockPos above = origin.func_177984_a();
        place("aperture_glass", origin);
        place("aperture_glass", above);
        assertEquals(GlassType.BOTTOM, state(origin).func_177229_b(BlockInit.type));
        assertEquals(GlassType.NORMAL, state(above).func_177229_b(BlockInit.type));

        player.func_226284_e_(true);
        // A null item means an empty hand. The first sneaking click sets paneled and the second
        // clears it.
        use(null, origin, Direction.UP);
        assertEquals(true, state(origin).func_177229_b(BlockInit.paneled));
        use(null, origin, Direction.UP);
        assertEquals(false, state(origin).func_177229_b(BlockInit.paneled));
        player.func_226284_e_(false);
        // Without sneaking, the same click leaves paneled false.
        use(null, origin, Direction.UP);
        assertEquals(false, state(origin).func_177229_b(BlockInit.paneled));

        // Removing the glass above is expected to send origin back to NORMAL.
        world.func_217377_a(above, false);
        assertEquals(GlassType.NORMAL, state(origin).func_177229_b(BlockInit.type));
    }

    @Test
    void paneFacesThePlacerAndCountsOnlyAnotherPaneAbove() {
        BlockPos side = origin.func_177974_f();
        place("aperture_glass_pane", origin);
        place("aperture_glass_pane", origin.func_177984_a());
        place("aperture_glass_pane", side);
        place("aperture_glass", side.func_177984_a());
        assertEquals(Direction.NORTH, state(origin).func_177229_b(HorizontalBlock.field_185512_D));
        assertEquals(GlassType.BOTTOM, state(origin).func_177229_b(BlockInit.type));
        // side has a full aperture glass above it, not a pane, so it stays NORMAL.
        assertEquals(GlassType.NORMAL, state(side).func_177229_b(BlockInit.type));
    }
}
