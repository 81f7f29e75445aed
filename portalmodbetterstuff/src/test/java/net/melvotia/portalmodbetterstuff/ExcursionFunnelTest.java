/*
 * Tests the excursion funnel, a wall-mounted emitter whose beam moves entities, through the test
 * host. carry and funnelWithPlayerInBeam build the shared setups: stone south of the origin, a
 * funnel used on its north face, and then a mob or the player in the beam. The tests check that
 * the beam pushes a mob north and then back south after a sneaking screwdriver use, that placement
 * needs a free two-by-two and breaks as a whole, the order of its sounds, steering with movement
 * keys, sneaking under the CFG setting, and the client's field of view and looping sound. Settings
 * changed by command are put back in finally blocks, so a failing assertion leaves them as they
 * were for later tests.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.melvotia.portalmodbetterstuff.block.ExcursionFunnelBlock;
import net.melvotia.portalmodbetterstuff.client.sound.FunnelSound;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.melvotia.portalmodbetterstuff.init.ModConfig;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.client.audio.ISound;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.portalmod.common.sorted.antline.indicator.IndicatorBlock;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ExcursionFunnelTest extends HostTest {

    @Test
    void funnelCarriesMobAlongItsBeamAndSneakScrewdriverReversesIt() {
        // For the current funnel the mob starts at the origin's x exactly.
        carry("excursion_funnel", origin.func_177958_n());
    }

    @Test
    void oldFunnelDoesTheSame() {
        // The old variant gets its mob half a block further east.
        carry("excursion_funnel_old", origin.func_177958_n() + 0.5);
    }

    @Test
    void funnelNeedsRoomAndBreakingOneCellBreaksAll() {
        // The funnel fills a two-by-two on the face of this stone: offsets (0, 0, 3), (-1, 0, 3),
        // (0, 1, 3) and (-1, 1, 3). Stone in the last of these makes the first use return FAIL;
        // once that cell is cleared, the second use succeeds.
        BlockPos wall = origin.func_177982_a(0, 0, 4);
        stone(wall);
        stone(origin.func_177982_a(-1, 1, 3));
        assertEquals(ActionResultType.FAIL, use("excursion_funnel", wall, Direction.NORTH));
        world.func_217377_a(origin.func_177982_a(-1, 1, 3), false);
        use("excursion_funnel", wall, Direction.NORTH);
        // i maps to x offset -(i % 2) and y offset i / 2. So i = 0 is (0, 0, 3) with CORNER 1, i =
        // 1 is (-1, 0, 3) with 2, i = 2 is (0, 1, 3) with 3, and i = 3 is (-1, 1, 3) with 4.
        for (int i = 0; i < 4; i++) {
            assertEquals(i + 1, (int) state(origin.func_177982_a(-(i % 2), i / 2, 3)).func_177229_b(ExcursionFunnelBlock.CORNER));
        }
        // Breaking corner 4 alone clears all four cells.
        HOST.breakBlock(player, origin.func_177982_a(-1, 1, 3));
        for (int i = 0; i < 4; i++) {
            assertTrue(state(origin.func_177982_a(-(i % 2), i / 2, 3)).func_196958_f());
        }
    }

    @Test
    void funnelPlaysItsRegisteredSoundsWhenPlacedUsedSwitchedAndBroken() {
        BlockPos cell = origin.func_177982_a(0, 0, 3);
        stone(cell.func_177968_d());
        // Only sounds recorded after this index are compared, so sounds left by earlier tests do
        // not count.
        int from = world.playedSounds.size();
        use("excursion_funnel", cell.func_177968_d(), Direction.NORTH);
        use("screwdriver", cell, Direction.UP); // antline type: the indicator switches it on and off
        place("portalmod:antline_indicator", cell.func_177974_f());
        IndicatorBlock.setActivated(world, cell.func_177974_f(), true);
        HOST.breakBlock(player, cell);
        List<SoundEvent> played = new ArrayList<>();
        for (World.PlayedSound s : world.playedSounds.subList(from, world.playedSounds.size())) played.add(s.sound);
        // Expected order: emitter on at placement, the screwdriver's use, emitter on again when
        // the indicator activates, emitter off when the cell is broken.
        assertEquals(Arrays.asList(SoundInit.FUNNEL_EMITTER_ON.get(), SoundInit.SCREWDRIVER_USE.get(),
                SoundInit.FUNNEL_EMITTER_ON.get(), SoundInit.FUNNEL_EMITTER_OFF.get()), played);
    }

    @Test
    void playerInBeamFollowsMovementKeys() {
        funnelWithPlayerInBeam();
        // Five ticks in the beam hold the player within 0.05 of x = origin x.
        HOST.tick(5);
        assertEquals(origin.func_177958_n(), player.func_226277_ct_(), 0.05);
        look(Direction.NORTH);
        HOST.client.keyInput(GLFW.GLFW_KEY_A, 0, GLFW.GLFW_PRESS, 0); // strafe left: west, looking north
        // The key is released in finally so that a failure does not leave it held for later tests.
        try {
            HOST.tick(8);
        } finally {
            HOST.client.keyInput(GLFW.GLFW_KEY_A, 0, GLFW.GLFW_RELEASE, 0);
        }
        // Eight ticks with the key held must take the player more than half a block west of the
        // beam line.
        assertTrue(player.func_226277_ct_() < origin.func_177958_n() - 0.5, "x " + player.func_226277_ct_());
    }

    @Test
    void sneakingPlayerIsNotCarriedAndTaggedAsCfgSettingSays() {
        // The setting's value at the start is written back in finally.
        boolean cfg = ModConfig.EXCURSION_FUNNEL_CFG.get();
        funnelWithPlayerInBeam();
        // While the player sneaks, their z stays within 1e-6 of where it was, with the setting
        // both on and off.
        player.func_226284_e_(true);
        double z = player.func_226281_cx_();
        try {
            HOST.runCommand("portalmodextraconfig excursionFunnelCFG true");
            HOST.tick(10);
            assertEquals(z, player.func_226281_cx_(), 1e-6);
            // With the setting on, the player's persistent data holds PortalMod_CFG_Active as
            // true. Two ticks after it is switched off the key is gone entirely, not just false.
            assertTrue(player.getPersistentData().func_74767_n("PortalMod_CFG_Active"));
            HOST.runCommand("portalmodextraconfig excursionFunnelCFG false");
            HOST.tick(2);
            assertFalse(player.getPersistentData().func_74764_b("PortalMod_CFG_Active"));
            assertEquals(z, player.func_226281_cx_(), 1e-6);
        } finally {
            HOST.runCommand("portalmodextraconfig excursionFunnelCFG " + cfg);
        }
        // Once sneaking stops, ten ticks carry the player more than half a block north, to a lower
        // z.
        player.func_226284_e_(false);
        HOST.tick(10);
        assertTrue(player.func_226281_cx_() < z - 0.5);
    }

    @Test
    void clientInBeamGetsFovEasedToMultiplierAndFunnelSound() {
        double multiplier = ModConfig.EXCURSION_FUNNEL_FOV_MULTIPLIER.get();
        HOST.runCommand("portalmodextraconfig excursionFunnelFOVMultiplier 0.9");
        try {
            // out of any beam (earlier tests may leave the client in one), the client eases back first
            for (int i = 0; i < 60 && (HOST.client.field_71439_g.func_175156_o() != 1.0F || funnelSound() != null); i++) HOST.tick();
            funnelWithPlayerInBeam();
            HOST.tick(4);
            float fov = HOST.client.field_71439_g.func_175156_o();
            // Four ticks in, the value must lie strictly between 1.0 and the 0.9 multiplier, which
            // shows it moves over several ticks. After thirty more ticks it sits at 0.9 within
            // 1e-4.
            assertTrue(fov < 1.0F && fov > 0.9F, "eased, not set at once: " + fov);
            HOST.tick(30);
            assertEquals(0.9F, HOST.client.field_71439_g.func_175156_o(), 1e-4);
            assertEquals(0.6F, funnelSound().func_147653_e(), 1e-4);

            player.func_70107_b(origin.func_177958_n() + 4.5, 64, origin.func_177952_p() + 2.5); // out of the beam
            HOST.tick(30);
            // Thirty ticks out of the beam bring the value back to 1.0 and end the funnel sound.
            assertEquals(1.0F, HOST.client.field_71439_g.func_175156_o(), 1e-4);
            assertNull(funnelSound());
        } finally {
            HOST.runCommand("portalmodextraconfig excursionFunnelFOVMultiplier " + multiplier);
        }
    }

    /**
     * Returns the first playing client sound that is a FunnelSound, or null if none is playing;
     * the tests read null as the loop having stopped.
     */
    private ISound funnelSound() {
        for (ISound s : HOST.client.func_147118_V().getPlayingSounds()) {
            if (s instanceof FunnelSound) return s;
        }
        return null;
    }

    /** A funnel on the wall 4 south of the origin, its beam going north along x = origin, y = 65; the player in it. */
    private void funnelWithPlayerInBeam() {
        stone(origin.func_177982_a(0, 0, 4));
        use("excursion_funnel", origin.func_177982_a(0, 0, 4), Direction.NORTH);
        // Standing at z + 1.5 with y 64 puts the player in the beam, and zeroing the velocity
        // leaves the beam as the only thing moving them.
        player.func_70107_b(origin.func_177958_n(), 64, origin.func_177952_p() + 1.5);
        player.func_213293_j(0, 0, 0);
    }

    /** The beam from a funnel facing north, switched to follow its indicator, carries a mob north, then south once reversed. */
    private void carry(String funnel, double beamX) {
        BlockPos cell = origin.func_177982_a(0, 0, 3);
        stone(cell.func_177968_d());
        // The player stands away to the south-east, out of the beam's path, while it is built.
        player.func_70107_b(origin.func_177958_n() + 3.5, 64, origin.func_177952_p() + 3.5);
        use(funnel, cell.func_177968_d(), Direction.NORTH);
        use("screwdriver", cell, Direction.UP); // antline type: the indicator switches it on and off
        place("portalmod:antline_indicator", cell.func_177974_f());
        IndicatorBlock.setActivated(world, cell.func_177974_f(), true);
        LivingEntity crab = EntityInit.WHEATLEY_CRAB.get().func_200721_a(world);
        // The crab starts at z + 1, in the beam north of the funnel cells at z + 3; after thirty
        // ticks it must be north of z - 0.5.
        crab.func_70107_b(beamX, 64, origin.func_177952_p() + 1);
        world.func_217376_c(crab);
        HOST.tick(30);
        double z = crab.func_226281_cx_();
        assertTrue(z < origin.func_177952_p() - 0.5, "carried north: " + z);
        // Sneaking makes this screwdriver use reverse the beam. Thirty more ticks must take the
        // crab more than 1.5 south of where it stopped.
        player.func_226284_e_(true);
        use("screwdriver", cell, Direction.UP);
        HOST.tick(30);
        assertTrue(crab.func_226281_cx_() > z + 1.5, "carried back south: " + crab.func_226281_cx_());
        // The crab is removed so it does not drift into later tests.
        crab.func_70106_y();
    }
}
