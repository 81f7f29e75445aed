/*
 * Seats the player on an office chair with stone placed north of it, then sets the flag the test
 * uses to leave the seat. After one tick the player must stand in the block east of the chair, at
 * the chair's x + 1.5 and z + 0.5.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melvotia.portalmodbetterstuff.entity.SeatEntity;
import net.minecraft.block.Blocks;
import net.minecraft.util.Direction;
import org.junit.jupiter.api.Test;

class SeatTest extends HostTest {

    @Test
    void leavingASeatPutsThePlayerBesideItOnTheFirstFreeSideFromNorth() {
        place("office_chair", origin);
        world.func_175656_a(origin.func_177978_c(), Blocks.field_150348_b.func_176223_P());
        use(null, origin, Direction.UP);
        assertTrue(player.func_184187_bx() instanceof SeatEntity);
        player.func_226284_e_(true);
        HOST.tick();
        // north is blocked, so east (0.05 above its floor, where it may settle in the same tick)
        assertEquals(origin.func_177974_f(), player.func_233580_cy_());
        assertEquals(origin.func_177958_n() + 1.5, player.func_226277_ct_());
        assertEquals(origin.func_177952_p() + 0.5, player.func_226281_cx_());
    }
}
