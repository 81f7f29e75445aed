/*
 * Sets up a sound generator with the screwdriver and a chat line, then powers and unpowers it by
 * setting and breaking a block east of it. It counts the test_music sounds recorded at the
 * generator's centre. The screwdriver asks for an id, the next chat line is taken as that id and
 * is not sent back as chat, and each rising edge plays it. Sneaking while using the screwdriver
 * switches to ONCE mode, where a pulse locks the block so a later pulse plays nothing.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melvotia.portalmodbetterstuff.block.SoundGeneratorBlock;
import net.minecraft.block.Blocks;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

class SoundGeneratorTest extends HostTest {
    private final BlockPos power = origin.func_177974_f();

    private long plays() {
        return world.playedSounds.stream().filter(s -> s.sound.func_187503_a().toString().equals("portalmodbetterstuff:test_music")
                && s.x == origin.func_177958_n() + 0.5 && s.z == origin.func_177952_p() + 0.5).count();
    }

    /**
     * One rising and one falling edge: the power block is set, then broken by the player.
     */
    private void pulse() {
        world.func_175656_a(power, Blocks.field_150451_bX.func_176223_P());
        HOST.breakBlock(player, power);
    }

    @Test
    void screwdriverAsksForTheSoundTheNextChatLineSetsItAndRisingEdgesPlayIt() {
        place("sound_generator", origin);
        use("screwdriver", origin, Direction.UP);
        assertTrue(player.receivedMessages.get(player.receivedMessages.size() - 1).getString().endsWith("Type sound ID in chat"));
        int heard = player.receivedMessages.size();
        HOST.chat(player, "portalmodbetterstuff:test_music");
        assertEquals(heard, player.receivedMessages.size(), "the sound id is not broadcast as chat");

        world.func_175656_a(power, Blocks.field_150451_bX.func_176223_P());
        assertTrue(state(origin).func_177229_b(SoundGeneratorBlock.POWERED));
        assertEquals(1, plays());
        HOST.breakBlock(player, power);
        assertFalse(state(origin).func_177229_b(SoundGeneratorBlock.POWERED));
        pulse();
        assertEquals(2, plays());

        // This line comes after setup, so it is ordinary chat and leaves the id alone. The count
        // stays at 3 because only the first ONCE pulse plays and the locked second one does not.
        HOST.chat(player, "hello");
        player.func_226284_e_(true);
        use("screwdriver", origin, Direction.UP);
        assertEquals(SoundGeneratorBlock.SoundMode.ONCE, state(origin).func_177229_b(SoundGeneratorBlock.MODE));
        pulse();
        assertTrue(state(origin).func_177229_b(SoundGeneratorBlock.LOCKED));
        pulse();
        assertEquals(3, plays());
    }

    @Test
    void aChatLineThatIsNoSoundIdPlaysNothing() {
        place("sound_generator", origin);
        use("screwdriver", origin, Direction.UP);
        HOST.chat(player, "Big Boom!");
        int played = world.playedSounds.size();
        world.func_175656_a(power, Blocks.field_150451_bX.func_176223_P());
        assertTrue(state(origin).func_177229_b(SoundGeneratorBlock.POWERED));
        // A line that is no sound id is still taken as the reply, yet powering the generator
        // records no sound at all.
        assertEquals(played, world.playedSounds.size());
    }
}
