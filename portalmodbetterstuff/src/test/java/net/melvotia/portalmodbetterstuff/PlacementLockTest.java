/*
 * Places a hard light bridge emitter twice at origin. The first time the player's pitch is set to
 * 90, so it faces up, and after one tick both origin and the block above it must pass the same
 * world check. The second time the pitch is 0, and a NORTH-facing emitter must remain.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.block.DirectionalBlock;
import net.minecraft.util.Direction;
import org.junit.jupiter.api.Test;

class PlacementLockTest extends HostTest {

    @Test
    void bridgeEmitterFacingUpIsRemovedAfterPlacementButHorizontalStays() {
        player.field_70125_A = 90.0F; // looking down: the emitter is placed facing up
        try {
            place("hard_light_bridge_emitter", origin);
        } finally {
            // This runs in finally so the pitch is reset even if placing throws, because the
            // second placement expects the level pitch that gives NORTH.
            player.field_70125_A = 0.0F;
        }
        HOST.tick();
        assertTrue(world.func_175623_d(origin) && world.func_175623_d(origin.func_177984_a()));

        place("hard_light_bridge_emitter", origin);
        assertEquals(block("hard_light_bridge_emitter"), state(origin).func_177230_c());
        assertEquals(Direction.NORTH, state(origin).func_177229_b(DirectionalBlock.field_176387_N));
    }
}
