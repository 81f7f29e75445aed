/*
 * Drives a radio entity in the shared test world and checks two things: the state number on the
 * server copy, and the radio sounds the client plays near origin. placeRadio uses the radio item
 * on the block below origin and takes the first radio in origin's box. The song type config is
 * read when the instance is built and written back after each test, because the second test
 * changes it with a chat command.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.melvotia.portalmodbetterstuff.client.sound.RadioSound;
import net.melvotia.portalmodbetterstuff.entity.RadioEntity;
import net.melvotia.portalmodbetterstuff.init.ModConfig;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RadioTest extends HostTest {
    /**
     * JUnit builds a new instance before each test body runs, so this holds the value from before
     * the test, and restoreSong puts it back.
     */
    private final String song = ModConfig.RADIO_SONG_TYPE.get();

    @AfterEach
    void restoreSong() {
        ModConfig.RADIO_SONG_TYPE.set(song);
    }

    private RadioEntity placeRadio() {
        use("radio", origin.func_177977_b(), Direction.UP);
        return world.func_217357_a(RadioEntity.class, new AxisAlignedBB(origin)).get(0);
    }

    /** The radio songs the client is playing for radios of this patch. */
    private List<String> playing() {
        // Only the x distance is compared: a RadioSound at origin x + 3 counts, one at x + 8 does
        // not, whatever its z. The ids come back as strings, so they can be compared with the
        // expected lists.
        return HOST.client.func_147118_V().getPlayingSounds().stream()
                .filter(s -> s instanceof RadioSound && Math.abs(s.func_147649_g() - origin.func_177958_n()) < 8)
                .map(s -> s.func_147650_b().toString()).collect(Collectors.toList());
    }

    @Test
    void radioPlacedFacingThePlayerTogglesOnClickAndAPedestalBesideSwitchesItsSong() {
        RadioEntity radio = placeRadio();
        assertEquals(180.0F, radio.field_70177_z);
        assertTrue(player.func_184586_b(Hand.MAIN_HAND).func_190926_b());

        radio.func_184230_a(player, Hand.MAIN_HAND);
        HOST.tick(2);
        assertEquals(1, radio.getRadioState());
        assertEquals(Arrays.asList("portalmodbetterstuff:radio_loop"), playing());

        place("portal_gun_pedestal", origin.func_177974_f());
        HOST.tick(2);
        assertEquals(2, radio.getRadioState());
        assertEquals(Arrays.asList("portalmodbetterstuff:dinosaur1"), playing());

        radio.func_184230_a(player, Hand.MAIN_HAND);
        HOST.tick(2);
        assertEquals(0, radio.getRadioState());
        assertTrue(playing().isEmpty());
    }

    @Test
    void clientLoopsTheSongRadioSongTypeNames() {
        RadioEntity radio = placeRadio();
        String[][] songs = {{"P2", "portalmodbetterstuff:radio_loop_alt"}, {"clean", "portalmodbetterstuff:radio_loop_clean"},
                {"remix", "portalmod:block.radio.loop"}, {"p1", "portalmodbetterstuff:radio_loop"}};
        // Each row holds the config word and the sound id expected for it. The id is also the
        // failure message. The radio is clicked on, its song is checked, and it is clicked again
        // before the next word is applied.
        for (String[] s : songs) {
            HOST.runCommand("portalmodextraconfig radioSongType " + s[0]);
            radio.func_184230_a(player, Hand.MAIN_HAND);
            HOST.tick(2);
            assertEquals(Arrays.asList(s[1]), playing(), s[0]);
            radio.func_184230_a(player, Hand.MAIN_HAND);
            HOST.tick(2);
        }
    }
}
