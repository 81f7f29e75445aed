/*
 * Checks that two moving platform beams make a platform only once both are set to the same
 * frequency, that the platform then steps one block east every 40 ticks, and that a player
 * standing on it is carried along. After each test the rider is removed and the box above the
 * patch's floor is emptied.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melvotia.portalmodbetterstuff.block.MovingPlatformBeamBlock;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Moving platform beams and platform. */
class MovingPlatformTest extends HostTest {
    /**
     * A second player made for this test, added to the world only once a platform exists.
     */
    private final ServerPlayerEntity rider = new ServerPlayerEntity(world, "Rider");

    @AfterEach
    void clearPatch() {
        rider.func_70106_y();
        // Sets air with flag 2, so no neighbour updates; the stone floor one block below the box
        // stays.
        for (BlockPos p : BlockPos.func_218278_a(origin.func_177982_a(-5, 0, -5), origin.func_177982_a(5, 2, 5))) {
            world.func_180501_a(p, Blocks.field_150350_a.func_176223_P(), 2);
        }
    }

    private BlockPos platform() {
        BlockPos found = null;
        for (BlockPos p : BlockPos.func_218278_a(origin.func_177982_a(-5, 0, -5), origin.func_177982_a(5, 2, 5))) {
            if (state(p).func_177230_c() == block("moving_platform")) {
                assertEquals(null, found, "one platform");
                // Copied to an immutable position because this block-range iteration reuses one
                // mutable position.
                found = p.func_185334_h();
            }
        }
        return found;
    }

    @Test
    void beamsOfOneFrequencyMoveAPlatformEveryFortyTicksCarryingWhatStandsOnIt() {
        BlockPos a = origin.func_177985_f(2), b = origin.func_177965_g(2);
        place("moving_platform_beam", a);
        place("moving_platform_beam", b);
        // One screwdriver click changes a's frequency; with b still unchanged, 80 ticks bring no
        // platform.
        use("screwdriver", a, Direction.UP);
        HOST.tick(80);
        assertEquals(null, platform());
        use("screwdriver", b, Direction.UP);
        assertEquals(1, (int) state(b).func_177229_b(MovingPlatformBeamBlock.FREQUENCY));

        // For 39 ticks after b matches there is still none; the 40th tick makes one above and east
        // of a.
        HOST.tick(39);
        assertEquals(null, platform());
        HOST.tick();
        assertEquals(a.func_177984_a().func_177974_f(), platform());

        // Centred on the platform block, 0.0625 above its bottom.
        rider.func_70107_b(a.func_177958_n() + 1.5, a.func_177956_o() + 1.0625, a.func_177952_p() + 0.5);
        world.func_217376_c(rider);
        HOST.tick(40);
        assertEquals(a.func_177984_a().func_177965_g(2), platform());
        assertEquals(a.func_177958_n() + 2.5, rider.func_226277_ct_(), 1e-6);
        assertTrue(rider.func_226278_cu_() > a.func_177956_o() + 1);
    }
}
