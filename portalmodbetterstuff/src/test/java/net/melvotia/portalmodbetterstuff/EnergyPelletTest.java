/*
 * Tests the high energy pellet emitters and receivers. pellet() builds one course for each emitter
 * type: north from the emitter, turned by a stairs block, bounced off a wall and into the
 * receiver. It then checks that the pellet hits the receiver, kills a mob on the way, leaves the
 * player alive and that only one launch plays. launches() counts launch sounds near the origin, so
 * a test can tell whether the emitter launched again. Other tests cover pellets passing through
 * portals and the emitter's four-block footprint of base and dummies.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melvotia.portalmodbetterstuff.block.CustomStairsBlock;
import net.melvotia.portalmodbetterstuff.block.EnergyPelletBlock;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;
import org.junit.jupiter.api.Test;

class EnergyPelletTest extends HostTest {

    @Test
    void pelletKillsMobSparesCreativePlayerTurnsOnStairsBouncesAndPowersReceiver() {
        // from the middle of the 2x2 emitter the pellet flies along the cell corners x = origin, y = 65
        pellet("high_energy_pellet_emitter", "high_energy_pellet_receiver", 0.0, 1, true);
    }

    @Test
    void oldSingleCellPelletDoesTheSame() {
        // the old pellet kills creative players too, so the player stays out of its way
        pellet("high_energy_pellet_emitter_old", "high_energy_pellet_receiver_old", 0.5, 0, false);
    }

    @Test
    void pelletPassesPortalsExplodesAfter400TicksAndTheEmitterLaunchesAgain() {
        stone(origin.func_177982_a(0, 0, 4));
        // One stone holds the emitter. The other is the wall the first portal is placed on.
        stone(origin.func_177982_a(0, 1, -4));
        // the pellet flying north enters a portal on the wall and leaves one in the floor, going up
        PortalEntity.createLinked(world, new Vec3(origin.func_177958_n(), 65, origin.func_177952_p() - 3), Direction.SOUTH,
                new Vec3(origin.func_177958_n() + 3, 64, origin.func_177952_p()), Direction.UP);
        use("high_energy_pellet_emitter", origin.func_177982_a(0, 0, 4), Direction.NORTH);
        player.func_70107_b(origin.func_177958_n() - 3, 64, origin.func_177952_p() + 3); // out of the pellet's way
        // 460 ticks is long enough for the pellet's 400-tick life and one more launch.
        HOST.tick(460);
        World.PlayedSound explosion = null;
        for (World.PlayedSound s : world.playedSounds) {
            // Keeps the last energy_explosion within 0.01 of the floor portal's x, which is three
            // blocks east of the origin.
            if (s.sound.func_187503_a().func_110623_a().equals("energy_explosion") && Math.abs(s.x - origin.func_177958_n() - 3) < 0.01) explosion = s;
        }
        assertTrue(explosion.y > 150, "exploded high above the floor portal: " + explosion);
        // Two launches mean the emitter fired again after the first pellet exploded.
        assertEquals(2, launches());
    }

    @Test
    void emitterNeedsRoomForItsDummiesWhichGoWithIt() {
        BlockPos wall = origin.func_177982_a(0, 0, 4);
        stone(wall);
        // This stone takes one of the dummy spots, so the first placement fails.
        stone(origin.func_177982_a(-1, 1, 3));
        assertEquals(ActionResultType.FAIL, use("high_energy_pellet_emitter", wall, Direction.NORTH));
        // The failed placement puts down no base either.
        assertTrue(state(origin.func_177982_a(0, 0, 3)).func_196958_f());
        world.func_217377_a(origin.func_177982_a(-1, 1, 3), false);
        use("high_energy_pellet_emitter", wall, Direction.NORTH);
        Block dummy = block("energy_pellet_dummy");
        assertEquals(block("high_energy_pellet_emitter"), state(origin.func_177982_a(0, 0, 3)).func_177230_c());
        assertEquals(dummy, state(origin.func_177982_a(0, 1, 3)).func_177230_c());
        assertEquals(dummy, state(origin.func_177982_a(-1, 0, 3)).func_177230_c());
        assertEquals(dummy, state(origin.func_177982_a(-1, 1, 3)).func_177230_c());
        HOST.breakBlock(player, origin.func_177982_a(-1, 1, 3)); // a dummy takes its base, which takes the rest
        // i from 0 to 3 maps through -(i / 2) and i % 2 to offsets (0,0), (0,1), (-1,0) and
        // (-1,1): the base and its three dummies.
        for (int i = 0; i < 4; i++) {
            assertTrue(state(origin.func_177982_a(-(i / 2), i % 2, 3)).func_196958_f());
        }
        // on the floor the dummies always lie south and west of the base, whichever way the placer looks
        stone(origin.func_177976_e());
        look(Direction.EAST);
        assertEquals(ActionResultType.FAIL, place("high_energy_pellet_emitter", origin));
        assertTrue(state(origin).func_196958_f());
        assertEquals(Blocks.field_150348_b, state(origin.func_177976_e()).func_177230_c());
    }

    /** Emitter facing north 3 south of the origin, stairs facing east 3 north, a wall 4 east, the receiver 4 west. */
    private void pellet(String emitter, String receiver, double offset, int dy, boolean creativeInPath) {
        // offset 0 puts the path at x = origin and y = 65 on the cell corners. offset 0.5 gives
        // cell centres at y = 64.5, and dy then lowers the stairs and wall from 1 to 0 to meet the
        // lower path.
        double x = origin.func_177958_n() + offset, y = 65 - offset;
        stone(origin.func_177982_a(0, 0, 4));
        use(emitter, origin.func_177982_a(0, 0, 4), Direction.NORTH);
        world.func_180501_a(origin.func_177982_a(0, dy, -3), block("lunecast_stairs").func_176223_P().func_206870_a(CustomStairsBlock.FACING, Direction.EAST), 3);
        stone(origin.func_177982_a(4, dy, -2));
        stone(origin.func_177982_a(-5, 0, -2));
        // Clicking the stone's east face puts the receiver at (-4, 0, -2), the block that hit
        // names.
        use(receiver, origin.func_177982_a(-5, 0, -2), Direction.EAST);
        LivingEntity crab = EntityInit.WHEATLEY_CRAB.get().func_200721_a(world);
        crab.func_189654_d(true);
        // The crab hangs 0.2 below the path at z + 1.5, between the emitter and the stairs, so the
        // pellet meets it.
        crab.func_70107_b(x, y - 0.2, origin.func_177952_p() + 1.5);
        world.func_217376_c(crab);
        player.setCreative(creativeInPath);
        // A creative player stands in the path; otherwise the player stands three blocks east of
        // it.
        player.func_70107_b(creativeInPath ? x : x + 3, 64, origin.func_177952_p() - 0.5);

        BlockPos hit = origin.func_177982_a(-4, 0, -2);
        // Waits at most 200 ticks for the receiver to become powered, and stops early once it is.
        for (int i = 0; i < 200 && !state(hit).func_177229_b(EnergyPelletBlock.POWERED); i++) HOST.tick();
        assertTrue(state(hit).func_177229_b(EnergyPelletBlock.POWERED));
        assertTrue(player.func_110143_aJ() > 0);
        // 100 more ticks give time for the crab check and would show a second launch if the
        // emitter had not paused.
        HOST.tick(100);
        assertTrue(crab.field_70128_L);
        assertEquals(1, launches(), "the emitter pauses once a receiver is hit");
    }

    private long launches() {
        // Only launches less than six blocks from the origin in both x and z are counted, which
        // leaves out emitters elsewhere in the shared world.
        long n = 0;
        for (World.PlayedSound s : world.playedSounds) {
            if (s.sound.func_187503_a().func_110623_a().equals("energy_launch")
                    && Math.abs(s.x - origin.func_177958_n()) < 6 && Math.abs(s.z - origin.func_177952_p()) < 6) n++;
        }
        return n;
    }
}
