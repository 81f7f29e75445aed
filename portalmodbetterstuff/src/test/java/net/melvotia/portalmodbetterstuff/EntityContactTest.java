/*
 * Tests blocks that act on entities touching them: an open incinerator, a pneumatic tube, a turret
 * redemption line and a security camera. cube() spawns a cube at an offset from the origin's
 * corner and records it in spawned, and the after-each step removes every entity recorded there.
 * The camera test also records its linked portals, so they are removed too.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Blocks that act on the entities in or on them. */
class EntityContactTest extends HostTest {
    /**
     * Collects every entity a test adds to the shared world, so the after-each step can remove it.
     */
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void removeSpawned() {
        spawned.forEach(Entity::func_70106_y);
    }

    /** A cube standing at x, y, z relative to the origin block's corner. */
    private LivingEntity cube(double x, double y, double z) {
        LivingEntity cube = EntityInit.CUBE.get().func_200721_a(world);
        cube.func_70107_b(origin.func_177958_n() + x, origin.func_177956_o() + y, origin.func_177952_p() + z);
        world.func_217376_c(cube);
        spawned.add(cube);
        return cube;
    }

    @Test
    void openIncineratorBurnsWhatIsInItsInnerPartOnly() {
        place("incinerator_opened", origin);
        // Cube centred in the origin block.
        LivingEntity inside = cube(0.5, 0, 0.5);
        // x = -0.3 sets this cube just past the block's west edge.
        LivingEntity onRim = cube(-0.3, 0, 0.5);
        HOST.tick();
        // In one tick the inner cube loses 6 health and catches fire, while the rim cube keeps
        // full health and does not burn.
        assertEquals(inside.func_110138_aP() - 6.0F, inside.func_110143_aJ());
        assertTrue(inside.func_70027_ad());
        assertEquals(onRim.func_110138_aP(), onRim.func_110143_aJ());
        assertFalse(onRim.func_70027_ad());
    }

    @Test
    void pneumaticTubePushesAlongItsFacingAndPullsToItsCentre() {
        place("pneumatic_tube", origin);
        // Placed with no look direction set, the tube faces south.
        assertEquals(Direction.SOUTH, state(origin).func_177229_b(net.minecraft.block.DirectionalBlock.field_176387_N));
        LivingEntity cube = cube(0.3, 0.2, 0.5);
        HOST.tick();
        // the south-facing tube's middle is the origin block's west edge, half a block up
        Vector3d motion = cube.func_213322_ci();
        // The push along the facing is 1.35. Across it the pull is 0.35 times the gap to the
        // centre line, so a cube 0.3 from the line gets 0.105.
        assertEquals(1.35, motion.field_72449_c, 1e-9);
        assertEquals((origin.func_177958_n() - cube.func_226277_ct_()) * 0.35, motion.field_72450_a, 1e-9);
        assertEquals((origin.func_177956_o() + 0.5 - cube.func_226278_cu_()) * 0.35, motion.field_72448_b, 1e-9);
    }

    @Test
    void turretRedemptionLinePushesWhatStandsOnItAlongItsFacing() {
        place("turret_redemption_line", origin);
        // y = 0.375 puts the cube on top of the line block, centred in x and z.
        LivingEntity cube = cube(0.5, 0.375, 0.5);
        HOST.tick(4);
        assertTrue(cube.func_213322_ci().field_72449_c < -0.1, "pushed north, as the line faces");
        // From z + 0.5 the cube has moved north, below z + 0.4 within 4 ticks, while x stays at
        // the centre.
        assertTrue(cube.func_226281_cx_() < origin.func_177952_p() + 0.4);
        assertEquals(origin.func_177958_n() + 0.5, cube.func_226277_ct_(), 1e-9);
    }

    @Test
    void securityCameraBreaksWithItsSoundWhenAPortalOverlapsIt() {
        place("security_camera", origin);
        // With no portal nearby the camera lasts 10 ticks.
        HOST.tick(10);
        assertEquals(block("security_camera"), state(origin).func_177230_c());

        Vec3 centre = new Vec3(origin.func_177958_n() + 0.5, origin.func_177956_o() + 0.5, origin.func_177952_p() + 0.5);
        // The first portal of the linked pair is centred on the camera block and faces north, so
        // the two overlap.
        spawned.addAll(java.util.Arrays.asList(PortalEntity.createLinked(world, centre, Direction.NORTH,
                centre.add(new Vec3(0, 0, -4)), Direction.SOUTH)));
        HOST.tick(5);
        assertTrue(state(origin).func_196958_f());
        // The destroy sound must play at the exact x and z of the block's centre.
        assertTrue(world.playedSounds.stream().anyMatch(s -> s.sound.func_187503_a().toString().equals("portalmodbetterstuff:security_camera_destroy")
                && s.x == origin.func_177958_n() + 0.5 && s.z == origin.func_177952_p() + 0.5));
    }
}
