/*
 * Tests the two-block elevator, from placing and breaking both halves to linking with the
 * screwdriver, the timed ride and the client fade. Linking sets the same link id on two elevators'
 * tile entities; sneak-clicking switches one between entrance and exit. A player standing in an
 * entrance starts a countdown that closes both linked elevators, moves the player to the partner
 * and opens the doors again later. The bases a, b, third and fourth are fields so the after-each
 * step can clear every one of them.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.melvotia.portalmodbetterstuff.block.ElevatorBlock;
import net.melvotia.portalmodbetterstuff.block.ElevatorSupportBlock;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.tileentity.ElevatorTileEntity;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ElevatorTest extends HostTest {
    private final BlockPos a = origin;
    /**
     * The four bases lie three blocks off the origin in different directions, so they never
     * overlap.
     */
    private final BlockPos b = origin.func_177965_g(3);
    private final BlockPos third = origin.func_177985_f(3);
    private final BlockPos fourth = origin.func_177970_e(3);

    /** Elevators pair by id across the world, so a test's pair must not outlive it; a started fade is let finish. */
    @AfterEach
    void removeElevatorsAndRideState() {
        // Both the base and the block above it are cleared, because every elevator is two blocks
        // tall.
        for (BlockPos p : new BlockPos[] {a, a.func_177984_a(), b, b.func_177984_a(), third, third.func_177984_a(), fourth, fourth.func_177984_a()}) {
            world.func_180501_a(p, Blocks.field_150350_a.func_176223_P(), 3);
        }
        player.getPersistentData().func_82580_o("ElevatorCooldown");
        HOST.tick(20);
    }

    private ElevatorTileEntity tile(BlockPos pos) {
        return (ElevatorTileEntity) world.func_175625_s(pos);
    }

    private void assertClosed(boolean closed, BlockPos... bases) {
        for (BlockPos p : bases) {
            assertEquals(closed, state(p).func_177229_b(ElevatorBlock.CLOSED), "base " + p);
            assertEquals(closed, state(p.func_177984_a()).func_177229_b(ElevatorBlock.CLOSED), "top " + p);
        }
    }

    /**
     * Counts every recorded sound with this mod id and path since the world began, so callers
     * compare against a count taken earlier.
     */
    private long played(String id) {
        return world.playedSounds.stream().filter(s -> s.sound.func_187503_a().toString().equals("portalmodbetterstuff:" + id)).count();
    }

    /** Two linked elevators, b set to exit; the player stands in a's centre. */
    private void rideFromAToB() {
        place("elevator", a);
        place("elevator", b);
        // A fixed seed makes the random link id picked on the first click the same on every run.
        world.field_73012_v.setSeed(6);
        use("screwdriver", a, Direction.NORTH);
        use("screwdriver", b, Direction.NORTH);
        // Sneaking only for the third click makes it switch b's mode; the first two clicks just
        // link a and b.
        player.func_226284_e_(true);
        use("screwdriver", b, Direction.NORTH);
        player.func_226284_e_(false);
        // The player stands at a's base height, centred in x and z.
        player.func_70107_b(a.func_177958_n() + 0.5, a.func_177956_o(), a.func_177952_p() + 0.5);
    }

    @Test
    void placedWithItsTopHalfOnlyWithRoomAndBothHalvesGoTogether() {
        place("elevator", a);
        assertEquals(block("elevator"), state(a).func_177230_c());
        assertEquals(block("elevator_ext"), state(a.func_177984_a()).func_177230_c());
        assertEquals(Direction.NORTH, state(a.func_177984_a()).func_177229_b(HorizontalBlock.field_185512_D));

        // With the space above b blocked, the elevator is not placed at all, and b's base stays
        // air.
        stone(b.func_177984_a());
        place("elevator", b);
        assertEquals(Blocks.field_150350_a, state(b).func_177230_c());

        HOST.breakBlock(player, a.func_177984_a());
        assertEquals(Blocks.field_150350_a, state(a).func_177230_c());
        // c is the same position as third, so the after-each cleanup also clears it.
        BlockPos c = origin.func_177985_f(3);
        place("elevator", c);
        HOST.breakBlock(player, c);
        assertEquals(Blocks.field_150350_a, state(c.func_177984_a()).func_177230_c());
    }

    @Test
    void screwdriverGivesTheSecondElevatorTheIdPickedOnTheFirst() {
        place("elevator", a);
        place("elevator", b);
        world.field_73012_v.setSeed(6);
        use("screwdriver", a, Direction.NORTH);
        int id = tile(a).getLinkId();
        assertNotEquals(0, id);
        // Clicking b's top half still completes the link, and the id ends up on b's base tile
        // entity.
        use("screwdriver", b.func_177984_a(), Direction.NORTH);
        assertEquals(id, tile(b).getLinkId());
    }

    @Test
    void eachPlayersNextClickOnAnotherElevatorCompletesTheirOwnLink() {
        // A second player holding a screwdriver has a link in progress at the same time. The
        // interleaved clicks show each player's pending first elevator is kept apart.
        ServerPlayerEntity other = new ServerPlayerEntity(world, "Linker");
        other.func_184611_a(Hand.MAIN_HAND, new ItemStack(item("screwdriver")));
        for (BlockPos p : new BlockPos[] {a, b, third, fourth}) place("elevator", p);
        world.field_73012_v.setSeed(6);
        use("screwdriver", a, Direction.NORTH);
        HOST.useItemOn(other, Hand.MAIN_HAND, third, Direction.NORTH);
        use("screwdriver", b, Direction.NORTH);
        HOST.useItemOn(other, Hand.MAIN_HAND, fourth, Direction.NORTH);
        assertEquals(tile(a).getLinkId(), tile(b).getLinkId());
        assertEquals(tile(third).getLinkId(), tile(fourth).getLinkId());
        assertNotEquals(tile(a).getLinkId(), tile(third).getLinkId());

        // a second click on the same elevator starts the link again instead of linking it to itself
        int particles = world.particles.size();
        use("screwdriver", a, Direction.NORTH);
        use("screwdriver", a, Direction.NORTH);
        use("screwdriver", b, Direction.NORTH);
        assertEquals(tile(a).getLinkId(), tile(b).getLinkId());
        // All particles the re-link clicks spawned must have a numeric x; none is NaN.
        assertTrue(world.particles.subList(particles, world.particles.size()).stream().noneMatch(p -> Double.isNaN(p.x)));
    }

    @Test
    void sneakClickWithScrewdriverTogglesExitAndEntrance() {
        place("elevator", a);
        // A newly placed elevator starts as an entrance that teleports.
        assertTrue(tile(a).isDoTpMode());
        player.func_226284_e_(true);
        use("screwdriver", a, Direction.NORTH);
        assertFalse(tile(a).isDoTpMode());
        assertTrue(player.actionBarMessages.get(player.actionBarMessages.size() - 1).getString().endsWith("Exit (Don't TP)"));
        use("screwdriver", a, Direction.NORTH);
        assertTrue(tile(a).isDoTpMode());
    }

    @Test
    void entranceClosesBothDoorsCarriesThePlayerAfter100TicksAndThePartnerOpens40Later() {
        rideFromAToB();
        // The close sound count is taken before the ride begins, so the check below sees exactly
        // one new close sound.
        long closes = played("elevator_closed");
        HOST.tick();
        assertClosed(true, a, b);
        assertEquals(closes + 1, played("elevator_closed"));
        // 99 ticks in, the player is still in a.
        HOST.tick(98);
        assertEquals(a.func_177952_p() + 0.5, player.func_226281_cx_(), 1e-6);
        HOST.tick();
        // On tick 100 the player is at b's centre.
        assertEquals(b.func_177958_n() + 0.5, player.func_226277_ct_(), 1e-6);
        long opens = played("elevator_open");
        // The doors stay closed 36 ticks after arrival and open at tick 40, when exactly one open
        // sound plays.
        HOST.tick(36);
        assertClosed(true, a, b);
        HOST.tick(4);
        assertClosed(false, a, b);
        assertEquals(opens + 1, played("elevator_open"));
    }

    @Test
    void doorSoundsAreTheRegisteredOnes() {
        int before = world.playedSounds.size();
        rideFromAToB();
        // 140 ticks covers the whole ride up to the doors opening at tick 140.
        HOST.tick(140);
        List<SoundEvent> doors = world.playedSounds.subList(before, world.playedSounds.size()).stream()
            .map(s -> s.sound).filter(s -> s.func_187503_a().func_110623_a().startsWith("elevator_")).collect(Collectors.toList());
        // Only two elevator_ sounds play in that time, the close and then the open, and they are
        // the very instances SoundInit registered.
        assertEquals(2, doors.size());
        assertSame(SoundInit.ELEVATOR_CLOSED.get(), doors.get(0));
        assertSame(SoundInit.ELEVATOR_OPEN.get(), doors.get(1));
    }

    @Test
    void steppingOffDuringTheWaitOpensBothElevatorsAgainAfter100Ticks() {
        rideFromAToB();
        HOST.tick();
        assertClosed(true, a, b);
        // Moves the player three blocks off a's centre along z and out of the elevator.
        player.func_70107_b(a.func_177958_n() + 0.5, a.func_177956_o(), a.func_177952_p() - 2.5);
        HOST.tick(98);
        assertClosed(true, a, b);
        HOST.tick();
        // The doors still open at tick 100, but the player stays where they stepped.
        assertClosed(false, a, b);
        assertEquals(a.func_177952_p() - 2.5, player.func_226281_cx_(), 1e-6);
    }

    @Test
    void clientDarkensTheScreenNearTheEndOfTheRideAndFadesOutAfterArrival() {
        Minecraft mc = Minecraft.func_71410_x();
        rideFromAToB();
        // No dimming at tick 79, half at tick 90 (127), full black at tick 120 (255).
        HOST.tick(79);
        assertEquals(0, overlayAlpha(mc));
        HOST.tick(11);
        assertEquals(127, overlayAlpha(mc));
        HOST.tick(30);
        assertEquals(255, overlayAlpha(mc));
        // Clearing the client's played sounds lets the check below see only sounds from after tick
        // 120.
        mc.func_147118_V().clearPlayed();
        HOST.tick(20);
        int alpha = overlayAlpha(mc);
        // At tick 140 the screen is fading back and the client has played elevator_open. By tick
        // 160 the black is gone.
        assertTrue(alpha > 0 && alpha < 255, "fading: " + alpha);
        assertTrue(mc.func_147118_V().getPlayedSounds().stream().anyMatch(s -> s.func_147650_b().func_110623_a().equals("elevator_open")));
        HOST.tick(20);
        assertEquals(0, overlayAlpha(mc));
    }

    /** The alpha of the black full-screen fill the client's overlay pass draws, 0 when none. */
    private int overlayAlpha(Minecraft mc) {
        // Clears the fills recorded earlier, so only those drawn by this overlay pass are counted.
        AbstractGui.clearFills();
        mc.renderGameOverlay(0.0F);
        int alpha = 0;
        for (AbstractGui.Fill f : AbstractGui.getFills()) {
            // A fill counts when its RGB is black and its right and bottom edges equal the two
            // window extents read from mc. If several match, the last one wins.
            if ((f.color & 0xFFFFFF) == 0 && f.maxX == mc.func_228018_at_().func_198107_o() && f.maxY == mc.func_228018_at_().func_198087_p()) alpha = f.alpha();
        }
        return alpha;
    }

    @Test
    void screwdriverTogglesTheSupportsDecoration() {
        place("elevator_support", a);
        // DECORATED starts false, and each screwdriver click flips it.
        assertFalse(state(a).func_177229_b(ElevatorSupportBlock.DECORATED));
        use("screwdriver", a, Direction.NORTH);
        assertTrue(state(a).func_177229_b(ElevatorSupportBlock.DECORATED));
        use("screwdriver", a, Direction.NORTH);
        assertFalse(state(a).func_177229_b(ElevatorSupportBlock.DECORATED));
    }
}
