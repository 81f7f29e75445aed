/*
 * Tests the portalmodextraconfig server command against the COMMON config file. Each test sends
 * command lines through the host server's dispatcher as the console, takes the first message sent
 * back, and checks both the live ModConfig values and the TOML text on disk. JUnit Jupiter makes a
 * new instance for each test by default, so the field initialisers capture the file as it was
 * before that test. The after-each step writes that text back and reloads it, so no test leaves
 * changed values behind for the next one.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.melvotia.portalmodbetterstuff.init.ModConfig;
import net.minecraft.command.CommandSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The portalmodextraconfig command and the COMMON config file it saves. */
class ConfigCommandTest extends HostTest {
    /**
     * The COMMON config TOML under the host's run directory; the restore step reloads the whole
     * directory that holds it.
     */
    private final Path file = HOST.runDir.resolve("config/portalmodbetterstuff-common.toml");
    /**
     * Must stay below the file field, because field initialisers run in order and read() needs the
     * path to be set already.
     */
    private final String saved = read();

    @AfterEach
    void restoreConfig() throws IOException {
        // Writing comes first: loadConfigs reads from disk, so swapping the two lines would reload
        // the test's edited values.
        Files.write(file, saved.getBytes(StandardCharsets.UTF_8));
        ModLoadingContext.get().loadConfigs(file.getParent());
    }

    @Test
    void eachSubcommandSetsSavesAndAnswers() {
        assertEquals("Config laserDamage is now set to: false", run(HOST.console, "portalmodextraconfig laserDamage false"));
        assertEquals("Config excursionFunnelCFG is now set to: false", run(HOST.console, "portalmodextraconfig excursionFunnelCFG false"));
        assertEquals("Config excursionFunnelFOVMultiplier is now set to: 1.5", run(HOST.console, "portalmodextraconfig excursionFunnelFOVMultiplier 1.5"));
        // The answer and the saved line both read p2 although P2 was typed, so the stored song
        // type is lowercased.
        assertEquals("Config radioSongType is now set to: p2", run(HOST.console, "portalmodextraconfig radioSongType P2"));
        assertFalse(ModConfig.LASER_DAMAGE.get() || ModConfig.EXCURSION_FUNNEL_CFG.get());
        assertEquals(1.5, ModConfig.EXCURSION_FUNNEL_FOV_MULTIPLIER.get());
        String text = read();
        // The string value is saved in quotes and the boolean and double ones bare, as TOML writes
        // them.
        for (String line : new String[] {"laserDamage = false", "excursionFunnelCFG = false", "excursionFunnelFOVMultiplier = 1.5", "radioSongType = \"p2\""}) {
            assertTrue(text.contains(line), line);
        }
    }

    @Test
    void wrongSongRangeAndLowPermissionAreRefusedLeavingTheValues() {
        String song = ModConfig.RADIO_SONG_TYPE.get();
        double fov = ModConfig.EXCURSION_FUNNEL_FOV_MULTIPLIER.get();
        boolean damage = ModConfig.LASER_DAMAGE.get();
        assertEquals("Invalid value! Choose between: normal, p1, futur, alt, p2, clean, incompressed, remix, portalmod",
                run(HOST.console, "portalmodextraconfig radioSongType jazz"));
        // The refusal is also recorded among the console's errors, and the newest entry must be
        // styled red.
        ITextComponent error = HOST.console.getErrors().get(HOST.console.getErrors().size() - 1);
        assertEquals(TextFormatting.RED, error.func_150256_b().getColor());
        // 2.6 is turned away by the double argument's upper bound of 2.5 before the command runs,
        // so the answer is the parser's message.
        assertEquals("Double must not be more than 2.5, found 2.6", run(HOST.console, "portalmodextraconfig excursionFunnelFOVMultiplier 2.6"));
        // The console source at level 1 is not offered the command at all, so the dispatcher
        // answers as for an unknown command. The value sent is the negation of the current one, so
        // the check below would notice a change.
        assertEquals("Unknown or incomplete command, see below for error", run(HOST.console.func_197033_a(1), "portalmodextraconfig laserDamage " + !damage));
        assertEquals(song, ModConfig.RADIO_SONG_TYPE.get());
        assertEquals(fov, ModConfig.EXCURSION_FUNNEL_FOV_MULTIPLIER.get());
        assertEquals(damage, ModConfig.LASER_DAMAGE.get());
        // None of the three refused lines may have written the file.
        assertEquals(saved, read());
    }

    @Test
    void theFileIsReadBackAfterARestart() throws IOException {
        boolean damage = !ModConfig.LASER_DAMAGE.get();
        // \w+ matches either true or false and any unquoted song id, so the edit works whatever
        // the file held before.
        Files.write(file, saved.replaceAll("laserDamage = \\w+", "laserDamage = " + damage).replaceAll("radioSongType = \"\\w+\"", "radioSongType = \"remix\"")
                .getBytes(StandardCharsets.UTF_8));
        ModLoadingContext.get().loadConfigs(file.getParent());
        assertEquals(damage, ModConfig.LASER_DAMAGE.get());
        assertEquals("remix", ModConfig.RADIO_SONG_TYPE.get());
    }

    /** Runs a command line and answers the first message it sent back. */
    private static String run(CommandSource source, String line) {
        // The message count is taken before dispatch, so the entry at that index is the command's
        // first reply. A command that sends nothing makes get throw an index error.
        int before = source.getMessages().size();
        HOST.server.func_195571_aL().func_197059_a(source, line);
        return source.getMessages().get(before).getString();
    }

    /**
     * Turns IOException into an unchecked exception so that read() can be called from a field
     * initialiser.
     */
    private String read() {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
