/*
 * Covers the rocket sentry that placing its base spawns 3 blocks from origin. The tests check its
 * lock and fire timing and sounds, when it counts as activated, how it sinks and returns after a
 * save and reload, and how two stacked bases keep their own sentries. sentry() takes the first
 * sentry in the base block's box. ticksUntil ticks until a state number is reached, and
 * lastSoundAtBase reads the world's recorded sounds at the base's centre. The player's motion is
 * zeroed after each test.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melvotia.portalmodbetterstuff.entity.RocketSentryEntity;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.block.Blocks;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RocketSentryTest extends HostTest {
    private final BlockPos base = origin.func_177970_e(3);

    private RocketSentryEntity sentry() {
        return world.func_217357_a(RocketSentryEntity.class, new AxisAlignedBB(base)).get(0);
    }

    /** Ticks until the sentry is in the state; answers how many ticks that took. */
    private static int ticksUntil(RocketSentryEntity sentry, int state, int max) {
        int t = 0;
        // The loop stops after max ticks even if the state never comes, and then the assert fails.
        // The return is the tick count, which is 0 if the sentry is already in that state.
        while (sentry.getSentryState() != state && t < max) {
            HOST.tick();
            t++;
        }
        assertEquals(state, sentry.getSentryState());
        return t;
    }

    /** The last sound played at the sentry on the base. */
    private SoundEvent lastSoundAtBase() {
        World.PlayedSound last = null;
        for (World.PlayedSound s : world.playedSounds) {
            // Exact double equality works because sounds at the sentry are recorded at base x +
            // 0.5 and z + 0.5. Later matches overwrite earlier ones, so the newest is kept. With
            // no match, last stays null and the return throws.
            if (s.x == base.func_177958_n() + 0.5 && s.z == base.func_177952_p() + 0.5) last = s;
        }
        return last.sound;
    }

    @AfterEach
    void stopBlastPush() {
        // Motion from the rocket's blast on the creative player would otherwise carry into the
        // next test.
        player.func_213317_d(Vector3d.field_186680_a);
    }

    @Test
    void placedBaseSpawnsASentryThatLocksOnAStillPlayerFiresARocketAndDiesOnlyToACreativeHitWithItsBase() {
        place("rocket_sentry_base", base);
        RocketSentryEntity sentry = sentry();
        // 60 is only a cap. The lock must take at least 40 ticks, and nothing moves the player
        // during them.
        int locked = ticksUntil(sentry, 1, 60);
        assertTrue(locked >= 40, "locks after 40 still ticks: " + locked);
        assertSame(SoundInit.ROCKET_SENTRY_PREPARED.get(), lastSoundAtBase());
        assertEquals(60, ticksUntil(sentry, 2, 80)); // fires 60 ticks after the lock
        assertSame(SoundInit.ROCKET_SENTRY_LAUNCH.get(), lastSoundAtBase());
        ArrowEntity rocket = world.func_217357_a(ArrowEntity.class, new AxisAlignedBB(base).func_186662_g(2)).get(0);
        // A z velocity below -1.5 sends the rocket fast toward negative z, where the player
        // stands.
        assertTrue(rocket.func_213322_ci().field_72449_c < -1.5);

        player.setCreative(true); // the blast would kill a survival player
        // This is the index the next explosion will take, so get(blasts) reads the first blast
        // after the rocket flies.
        int blasts = world.explosions.size();
        Vector3d target = player.func_213303_ch();
        HOST.tick(10);
        Explosion blast = world.explosions.get(blasts);
        // The rocket must be the exploder, and the centre must be within 1.5 of where the player
        // stood at launch. The sentry itself survives.
        assertTrue(blast.getExploder() == rocket && blast.getPosition().func_72438_d(target) < 1.5);
        assertTrue(sentry.func_70089_S());

        // A survival hit leaves the sentry alive. Only the creative hit removes it, and its base
        // block goes with it.
        player.setCreative(false);
        player.func_71059_n(sentry);
        assertTrue(sentry.func_70089_S());
        player.setCreative(true);
        player.func_71059_n(sentry);
        assertFalse(sentry.func_70089_S());
        assertTrue(state(base).func_196958_f());
    }

    @Test
    void sentryRunsWhenItsActivatorsAreActiveOrItsBaseIsPowered() {
        place("rocket_sentry_base", base);
        // An indicator beside the base does not activate it on its own. Setting a
        // Blocks.field_150451_bX on the other side, the same block SoundGeneratorTest uses as
        // power, does.
        place("portalmod:antline_indicator", base.func_177976_e());
        assertFalse(sentry().isActivatedByAntline());
        world.func_175656_a(base.func_177974_f(), Blocks.field_150451_bX.func_176223_P());
        assertTrue(sentry().isActivatedByAntline());
    }

    @Test
    void aSentryLoweredUnderItsBaseComesBackUpWhenActivatedAfterASaveAndReload() {
        place("rocket_sentry_base", base);
        place("portalmod:antline_indicator", base.func_177976_e());
        RocketSentryEntity saved = sentry();
        // 30 ticks without activation sink the sentry to base y - 2, and that is the position the
        // save records.
        HOST.tick(30);
        assertEquals(base.func_177956_o() - 2, saved.func_226278_cu_());
        CompoundNBT nbt = new CompoundNBT();
        saved.func_213281_b(nbt);

        // reloaded as a save does: the position first, then the rest
        RocketSentryEntity loaded = EntityInit.ROCKET_SENTRY.get().func_200721_a(world);
        loaded.func_70012_b(saved.func_226277_ct_(), saved.func_226278_cu_(), saved.func_226281_cx_(), 0, 0);
        loaded.func_70037_a(nbt);
        world.func_217376_c(loaded);
        HOST.tick();
        assertFalse(loaded.isActivatedByAntline());
        // The loaded copy starts at base y - 2. It must be back at base y 30 ticks after the base
        // is powered, working from the saved data alone.
        world.func_175656_a(base.func_177974_f(), Blocks.field_150451_bX.func_176223_P());
        HOST.tick(30);
        assertEquals(base.func_177956_o(), loaded.func_226278_cu_());
    }

    @Test
    void aBaseTwoBlocksUpLowersAndRemovesOnlyItsOwnSentry() {
        // upper is 2 above base, with stone between them, so each base spawns its own sentry and
        // sentry() still finds the lower one.
        BlockPos upper = base.func_177981_b(2);
        place("rocket_sentry_base", base);
        stone(base.func_177984_a());
        place("rocket_sentry_base", upper);
        RocketSentryEntity lower = sentry();
        stone(upper.func_177977_b().func_177976_e());
        place("portalmod:antline_indicator", upper.func_177976_e());
        // An indicator beside the upper base counts as activating the lower sentry.
        assertTrue(lower.isActivatedByAntline());
        HOST.tick(30); // the upper sentry slides down to the lower base

        // Removing the upper base must keep the lower sentry and its base, even though the upper
        // sentry slid down onto it.
        world.func_175656_a(upper, Blocks.field_150350_a.func_176223_P());
        assertTrue(lower.func_70089_S());
        assertEquals(block("rocket_sentry_base"), state(base).func_177230_c());
    }
}
