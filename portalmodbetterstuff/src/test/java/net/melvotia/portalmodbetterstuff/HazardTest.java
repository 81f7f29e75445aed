/*
 * Runs each hazard through the host, with extra players from walker and Wheatley crab mobs as
 * targets. Every test builds inside the 11-by-6-by-11 patch around the origin, and clearPatch
 * empties it afterwards and removes entities within six blocks, the main player excepted. The
 * fizzler tests check pairing, shown by CONNECTED on both cells and the tile entity's distance;
 * that only survival players are killed; and that an indicator, a break or a wall unpairs them.
 * The neurotoxin test checks the damage rate and disabling by indicator, and the electric field
 * test checks its timed phases and how breaking clears it.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.melvotia.portalmodbetterstuff.block.DeathFizzlerBlock;
import net.melvotia.portalmodbetterstuff.block.DeathFizzlerExtensionBlock;
import net.melvotia.portalmodbetterstuff.block.ElectricFieldBlock;
import net.melvotia.portalmodbetterstuff.block.NeurotoxinEmitterBlock;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.tileentity.DeathFizzlerTileEntity;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.portalmod.common.sorted.antline.indicator.IndicatorBlock;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Death fizzler, neurotoxin emitter, electric field. */
class HazardTest extends HostTest {
    /** A second player standing at (x, y, z) of this patch. */
    private ServerPlayerEntity walker(double x, double y, double z, boolean creative) {
        // Builds another player named Walker, sets creative as given, places them at the offset
        // from the origin and adds them to the world.
        ServerPlayerEntity p = new ServerPlayerEntity(world, "Walker");
        p.setCreative(creative);
        p.func_70107_b(origin.func_177958_n() + x, origin.func_177956_o() + y, origin.func_177952_p() + z);
        world.func_217376_c(p);
        return p;
    }

    @AfterEach
    void clearPatch() {
        for (BlockPos p : BlockPos.func_218278_a(origin.func_177982_a(-5, 0, -5), origin.func_177982_a(5, 5, 5))) {
            world.func_180501_a(p, Blocks.field_150350_a.func_176223_P(), 2);
        }
        // Removes entities other than the main player within six blocks of the origin.
        world.func_72839_b(player, new AxisAlignedBB(origin).func_186662_g(6)).forEach(Entity::func_70106_y);
    }

    /**
     * For each fizzler, checks CONNECTED on its cell and on the cell above it, and the tile
     * entity's distance.
     */
    private void assertConnected(boolean connected, int distance, BlockPos... fizzlers) {
        for (BlockPos p : fizzlers) {
            assertEquals(connected, state(p).func_177229_b(DeathFizzlerBlock.CONNECTED));
            assertEquals(connected, state(p.func_177984_a()).func_177229_b(DeathFizzlerExtensionBlock.CONNECTED));
            assertEquals(distance, ((DeathFizzlerTileEntity) world.func_175625_s(p)).getDistance());
        }
    }

    @Test
    void facingFizzlersPairKillSurvivalPlayersAndUnpairWhenAnIndicatorTurnsOff() {
        // The fizzlers stand three west and three east of the origin, six apart, with the
        // indicator cell next to a. Each faces the other after being placed while looking the
        // opposite way.
        BlockPos a = origin.func_177985_f(3), b = origin.func_177965_g(3), indicator = a.func_177978_c();
        look(Direction.WEST);
        place("death_fizzler", a);
        look(Direction.EAST);
        int sounds = world.playedSounds.size();
        place("death_fizzler", b);
        assertEquals(Direction.EAST, state(a).func_177229_b(DeathFizzlerBlock.FACING));
        assertEquals(Direction.WEST, state(b).func_177229_b(DeathFizzlerBlock.FACING));
        assertConnected(true, 6, a, b);
        assertTrue(world.playedSounds.subList(sounds, world.playedSounds.size()).stream()
                .anyMatch(s -> s.sound == SoundInit.DEATH_FIZZLER_ACTIVATE.get()));

        // The creative walker at the origin's centre is between the pair, and the survival walker
        // at (-1.5, 2.5) is off the line and lives. Moved to z + 0.5, the survival walker dies on
        // the next tick, while the creative one keeps full health.
        ServerPlayerEntity creative = walker(0.5, 0, 0.5, true), survivor = walker(-1.5, 0, 2.5, false);
        HOST.tick();
        assertTrue(survivor.func_70089_S());
        survivor.func_70107_b(survivor.func_226277_ct_(), survivor.func_226278_cu_(), origin.func_177952_p() + 0.5);
        HOST.tick();
        assertFalse(survivor.func_70089_S());
        assertEquals(creative.func_110138_aP(), creative.func_110143_aJ());

        // Placing an indicator beside a disables it and unpairs both at once, with distance 0.
        // Turning the indicator on pairs them again with no tick between, and turning it off
        // unpairs them. A survival walker in the gap then lives.
        place("portalmod:antline_indicator", indicator);
        assertFalse(state(a).func_177229_b(DeathFizzlerBlock.ENABLED));
        assertConnected(false, 0, a, b);
        IndicatorBlock.setActivated(world, indicator, true);
        assertConnected(true, 6, a, b);
        IndicatorBlock.setActivated(world, indicator, false);
        assertConnected(false, 0, a, b);
        ServerPlayerEntity passer = walker(0.5, 0, 0.5, false);
        HOST.tick();
        assertTrue(passer.func_70089_S());
    }

    @Test
    void fizzlersUnpairWhenOneIsBrokenAndNeverPairThroughAWall() {
        BlockPos a = origin.func_177985_f(3), b = origin.func_177965_g(3);
        look(Direction.WEST);
        place("death_fizzler", a);
        look(Direction.EAST);
        place("death_fizzler", b);
        // Breaking b clears it and the cell above it and unpairs a.
        HOST.breakBlock(player, b);
        assertTrue(state(b).func_196958_f() && state(b.func_177984_a()).func_196958_f());
        assertConnected(false, 0, a);

        // Stone at the origin lies between the two, so a new b does not connect.
        world.func_175656_a(origin, Blocks.field_150348_b.func_176223_P());
        place("death_fizzler", b);
        assertConnected(false, 0, a, b);
    }

    @Test
    void neurotoxinHurtsPlayersInItsZoneEveryTwentyTicksWhileEnabled() {
        place("neurotoxin_emitter", origin);
        assertEquals(Direction.NORTH, state(origin).func_177229_b(NeurotoxinEmitterBlock.field_176387_N));
        // The emitter faces NORTH; the walker at z -4 is in its zone and the one at z +3 is not.
        // Forty ticks cost the inside walker 2 health and the outside one none, and once the
        // indicator disables the emitter another forty ticks cost nothing.
        ServerPlayerEntity inside = walker(0.5, 0, -4, false), outside = walker(0.5, 0, 3, false);
        float full = inside.func_110143_aJ();
        HOST.tick(40);
        assertEquals(full - 2, inside.func_110143_aJ());
        assertEquals(full, outside.func_110143_aJ());

        place("portalmod:antline_indicator", origin.func_177974_f());
        assertFalse(state(origin).func_177229_b(NeurotoxinEmitterBlock.ENABLED));
        HOST.tick(40);
        assertEquals(full - 2, inside.func_110143_aJ());
    }

    private LivingEntity crabInField() {
        LivingEntity crab = EntityInit.WHEATLEY_CRAB.get().func_200721_a(world);
        // The crab stands at the origin's x, 0.3 above its y, at z + 1.
        crab.func_70107_b(origin.func_177958_n(), origin.func_177956_o() + 0.3, origin.func_177952_p() + 1);
        world.func_217376_c(crab);
        return crab;
    }

    private void assertFieldPhase(List<BlockPos> field, boolean light, boolean kill) {
        for (BlockPos p : field) {
            assertEquals(block("electric_field"), state(p).func_177230_c(), p.toString());
            assertEquals(light, state(p).func_177229_b(ElectricFieldBlock.LIGHT_ON));
            assertEquals(kill, state(p).func_177229_b(ElectricFieldBlock.KILL_ON));
        }
    }

    @Test
    void electricFieldPairCyclesLightAndKillAndBreaksWhole() {
        // Stone in this neighbouring cell blocks the field's placement, and the origin stays air.
        world.func_175656_a(origin.func_177976_e(), Blocks.field_150348_b.func_176223_P());
        place("electric_field", origin);
        assertTrue(state(origin).func_196958_f());
        world.func_175656_a(origin.func_177976_e(), Blocks.field_150350_a.func_176223_P());

        place("electric_field", origin);
        // Using the field on the underside of stone four up and one over places the upper part.
        // The field list holds the four bottom cells and the four cells three above them.
        BlockPos roof = origin.func_177981_b(4).func_177968_d();
        world.func_175656_a(roof, Blocks.field_150348_b.func_176223_P());
        use("electric_field", roof, Direction.DOWN);
        List<BlockPos> field = new ArrayList<>();
        for (BlockPos cell : new BlockPos[] {origin, origin.func_177976_e(), origin.func_177968_d(), origin.func_177976_e().func_177968_d()}) {
            field.add(cell);
            field.add(cell.func_177981_b(3));
        }
        LivingEntity crab = crabInField();

        // Light 80 ticks after placement, kill 80 later for 220 ticks, then off; the kill hurts on every tick of it.
        HOST.tick(80);
        assertFieldPhase(field, true, false);
        HOST.tick(80);
        assertFieldPhase(field, true, true);
        // Timeline: light at tick 80 and kill at 160. The crab is still alive at 160 and dead at
        // 161, and a crab added at 361 dies by 362. At 381 both are off, which gives a kill phase
        // from 160 to 380, 220 ticks.
        assertTrue(crab.func_70089_S());
        HOST.tick(1);
        assertFalse(crab.func_70089_S());
        HOST.tick(200);
        assertFieldPhase(field, true, true);
        LivingEntity late = crabInField();
        HOST.tick(1);
        assertFalse(late.func_70089_S());
        HOST.tick(19);
        assertFieldPhase(field, false, false);

        // Breaking a bottom cell clears the four bottom cells, and the four upper cells stay.
        HOST.breakBlock(player, origin.func_177968_d());
        for (BlockPos p : field) {
            assertEquals(p.func_177956_o() > origin.func_177956_o(), state(p).func_177230_c() == block("electric_field"));
        }
    }
}
