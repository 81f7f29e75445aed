/*
 * Summons one wheatley_crab at the test origin and follows the single WheatleyCrabSound it starts
 * through the client's sound handler: it must be found once after ten ticks, with func_147657_c
 * false and the id portalmodbetterstuff:wheatley_crab; it must follow the crab when the crab is
 * moved; and func_215294_c must stop reporting it after the crab is removed.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.melvotia.portalmodbetterstuff.client.sound.WheatleyCrabSound;
import net.minecraft.client.audio.ISound;
import net.minecraft.entity.Entity;
import org.junit.jupiter.api.Test;

class WheatleyCrabTest extends HostTest {

    @Test
    void crabPlaysItsSoundOnceAndTheSoundFollowsItUntilItIsGone() {
        Entity crab = CubeTest.summon("wheatley_crab", origin);
        HOST.tick(10);
        // Only WheatleyCrabSound entries whose func_147649_g lies within 4 of the crab's
        // func_226277_ct_ are counted, so sounds played for other entities cannot break the check
        // for exactly one.
        List<ISound> sounds = HOST.client.func_147118_V().getPlayedSounds().stream()
                .filter(s -> s instanceof WheatleyCrabSound && Math.abs(s.func_147649_g() - crab.func_226277_ct_()) < 4).collect(Collectors.toList());
        assertEquals(1, sounds.size());
        ISound sound = sounds.get(0);
        assertFalse(sound.func_147657_c());
        assertEquals("portalmodbetterstuff:wheatley_crab", sound.func_147650_b().toString());

        // Shifts only the first argument by 2, so after two ticks the sound's func_147649_g must
        // have followed to within 1e-3.
        crab.func_70634_a(crab.func_226277_ct_() + 2, crab.func_226278_cu_(), crab.func_226281_cx_());
        HOST.tick(2);
        assertEquals(crab.func_226277_ct_(), sound.func_147649_g(), 1e-3);
        assertTrue(HOST.client.func_147118_V().func_215294_c(sound));
        crab.func_70106_y();
        HOST.tick(2);
        assertFalse(HOST.client.func_147118_V().func_215294_c(sound));
    }
}
