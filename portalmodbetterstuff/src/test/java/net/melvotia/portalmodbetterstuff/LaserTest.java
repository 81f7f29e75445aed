package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.melvotia.portalmodbetterstuff.block.LaserBlock;
import net.melvotia.portalmodbetterstuff.block.ThermalDiscouragementBeamRelayBlock;
import net.melvotia.portalmodbetterstuff.tileentity.LaserEmitterTileEntity;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.portalmod.common.sorted.antline.indicator.IndicatorBlock;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.common.sorted.turret.TurretEntity;
import net.portalmod.core.math.Vec3;

/** The laser emitter/receiver, its beam, the beam block and the relay; the indicator check. */
public class LaserTest extends HostTest {

    /** Places an emitter at origin facing east (clicking the east face of a stone west of it) and runs a tick. */
    private BlockPos emitter() {
        stone(origin.func_177976_e());
        use("laser_emitter", origin.func_177976_e(), Direction.EAST);
        HOST.tick();
        return origin;
    }

    private BlockPos at(int east, int up, int south) {
        return origin.func_177982_a(east, up, south);
    }

    private static String laserPath(World w, BlockPos pos) {
        return ((LaserEmitterTileEntity) w.func_175625_s(pos)).laserPath;
    }

    /** The beam's points, emitter first. */
    private List<Vector3d> path() {
        List<Vector3d> points = new ArrayList<>();
        for (String p : laserPath(world, origin).split(";")) {
            if (p.isEmpty()) continue;
            String[] c = p.split(",");
            points.add(new Vector3d(Double.parseDouble(c[0]), Double.parseDouble(c[1]), Double.parseDouble(c[2])));
        }
        return points;
    }

    private BlockPos end() {
        List<Vector3d> points = path();
        return new BlockPos(points.get(points.size() - 1));
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x, double z, float yaw) {
        T e = type.func_200721_a(world);
        e.func_70107_b(origin.func_177958_n() + x, origin.func_177956_o(), origin.func_177952_p() + z);
        e.field_70177_z = yaw;
        world.func_217376_c(e);
        return e;
    }

    private EntityType<?> entity(String id) {
        return ForgeRegistries.ENTITIES.getValue(new ResourceLocation(id));
    }

    @AfterEach
    void clear() {
        for (Entity e : world.func_72839_b(null, new AxisAlignedBB(origin).func_186662_g(70))) {
            if (!(e instanceof PlayerEntity)) e.func_70106_y();
        }
        for (int x = -1; x <= 5; x++) {
            for (int z = -4; z <= 4; z++) {
                for (int y = 0; y <= 1; y++) world.func_180501_a(at(x, y, z), Blocks.field_150350_a.func_176223_P(), 3);
            }
        }
        HOST.tick();
    }

    // facing from the clicked face; a rising redstone edge toggles POWERED, which gives 15
    @Test
    void redstoneEdgeTogglesPower() {
        BlockPos laser = emitter();
        assertEquals(Direction.EAST, state(laser).func_177229_b(LaserBlock.field_176387_N));
        BlockPos source = at(0, 0, 1);
        world.func_180501_a(source, Blocks.field_150451_bX.func_176223_P(), 3);
        assertTrue(state(laser).func_177229_b(LaserBlock.POWERED));
        assertEquals(15, world.func_175651_c(laser, Direction.UP));
        world.func_180501_a(source, Blocks.field_150350_a.func_176223_P(), 3);
        assertTrue(state(laser).func_177229_b(LaserBlock.POWERED), "a falling edge keeps POWERED");
        world.func_180501_a(source, Blocks.field_150451_bX.func_176223_P(), 3);
        assertFalse(state(laser).func_177229_b(LaserBlock.POWERED));
        assertEquals(0, world.func_175651_c(laser, Direction.UP));
    }

    // the indicator check: an inactive indicator disables; one active neighbour (indicator or timer) of several enables
    @Test
    void indicatorsSwitchEnabled() {
        BlockPos laser = emitter();
        BlockPos indicator = at(0, 1, 0), timer = at(0, 0, -1);
        place("portalmod:antline_indicator", indicator);
        assertFalse(state(laser).func_177229_b(LaserBlock.ENABLED));
        place("portalmod:antline_timer", timer);
        IndicatorBlock.setActivated(world, timer, true);
        assertTrue(state(laser).func_177229_b(LaserBlock.ENABLED));
        HOST.tick(61);
        assertFalse(state(laser).func_177229_b(LaserBlock.ENABLED), "the timer ran out");
        IndicatorBlock.setActivated(world, indicator, true);
        assertTrue(state(laser).func_177229_b(LaserBlock.ENABLED));
    }

    // the beam runs to the first solid block, or 64 blocks on with none; the path reaches the client's tile
    @Test
    void beamEndsAtFirstSolidBlockOr64BlocksOn() {
        stone(at(4, 0, 0));
        stone(at(5, 0, 0));
        BlockPos laser = emitter();
        assertEquals(new Vector3d(origin.func_177958_n() + 0.875, 64.5, origin.func_177952_p() + 0.5), path().get(0));
        assertEquals(at(4, 0, 0), end());
        assertEquals(laserPath(world, laser), laserPath(HOST.client.field_71441_e, laser));
        world.func_180501_a(at(4, 0, 0), Blocks.field_150350_a.func_176223_P(), 3);
        HOST.tick();
        assertEquals(at(5, 0, 0), end());
        assertEquals(laserPath(world, laser), laserPath(HOST.client.field_71441_e, laser));
        world.func_180501_a(at(5, 0, 0), Blocks.field_150350_a.func_176223_P(), 3);
        HOST.tick();
        assertEquals(2, path().size());
        assertEquals(64, path().get(1).field_72450_a - path().get(0).field_72450_a, 1e-3);
    }

    // a living entity stops the beam (the 0.6-wide beam meets the 0.8-wide cube at x+1.875); it takes damage
    // only while laserDamage is on
    @Test
    void livingEntityBlocksBeamAndDamageFollowsConfig() {
        LivingEntity victim = (LivingEntity) spawn(entity("portalmodbetterstuff:dirty_storage_cube"), 2.5, 0.5, 0);
        float health = victim.func_110143_aJ();
        emitter();
        HOST.tick(2);
        assertEquals(at(1, 0, 0), end());
        assertTrue(victim.func_110143_aJ() < health);
        try {
            HOST.runCommand("portalmodextraconfig laserDamage false");
            HOST.tick(25);
            health = victim.func_110143_aJ();
            HOST.tick(25);
            assertEquals(health, victim.func_110143_aJ());
            assertEquals(at(1, 0, 0), end(), "still blocked");
        } finally {
            HOST.runCommand("portalmodextraconfig laserDamage true");
        }
    }

    // the cube and the dirty reflection cube send the beam along their look
    @Test
    void cubesTurnBeamAlongTheirLook() {
        stone(at(3, 0, 4));
        stone(at(3, 0, -4));
        emitter();
        Entity cube = spawn(entity("portalmodbetterstuff:cube"), 3.5, 0.5, 0);
        HOST.tick();
        assertEquals(at(3, 0, 4), end(), "cube looking south");
        cube.func_70106_y();
        spawn(entity("portalmodbetterstuff:dirty_reflection_cube"), 3.5, 0.5, 180);
        HOST.tick(2);
        assertEquals(at(3, 0, -4), end(), "reflection cube looking north");
    }

    // a pair of open portals carries the beam on
    @Test
    void openPortalsCarryBeam() {
        stone(at(4, 0, 0));
        stone(at(4, 1, 0));
        stone(at(0, 0, 3));
        stone(at(0, 1, 3));
        stone(at(4, 0, 3));
        emitter();
        assertEquals(at(4, 0, 0), end());
        PortalEntity.createLinked(world, new Vec3(origin.func_177958_n() + 4, 65, origin.func_177952_p() + 0.5), Direction.WEST,
                new Vec3(origin.func_177958_n() + 1, 65, origin.func_177952_p() + 3.5), Direction.EAST);
        HOST.tick();
        assertEquals(at(4, 0, 3), end());
        assertEquals(4, path().size());
    }

    // a beam the cube sends slantwise (east-south-east) into the portal at z 2 leaves the one at z -3 and goes on,
    // not back through the pair
    @Test
    void slantedBeamLeavesExitPortal() {
        stone(at(4, 0, 2));
        stone(at(4, 1, 2));
        stone(at(2, 0, -4));
        stone(at(2, 1, -4));
        emitter();
        spawn(entity("portalmodbetterstuff:cube"), 1.5, 0.5, -66.4F);
        PortalEntity.createLinked(world, new Vec3(origin.func_177958_n() + 4.5, 65, 2), Direction.NORTH,
                new Vec3(origin.func_177958_n() + 2.5, 65, -3), Direction.SOUTH);
        HOST.tick(2);
        assertEquals(6, path().size());
    }

    // a LaserBlock the beam reaches is POWERED until the beam leaves it
    @Test
    void beamPowersReachedLaserBlock() {
        BlockPos receiver = at(4, 0, 0);
        place("laser_receiver", receiver);
        emitter();
        assertTrue(state(receiver).func_177229_b(LaserBlock.POWERED));
        assertEquals(receiver, end());
        stone(at(2, 0, 0));
        HOST.tick();
        assertFalse(state(receiver).func_177229_b(LaserBlock.POWERED));
    }

    // a turret in the beam smokes after 20 ticks and tips over at 70
    @Test
    void turretSmokesThenTipsOver() {
        TurretEntity turret = (TurretEntity) spawn(entity("portalmod:turret"), 2.5, 0.5, 0);
        emitter();
        world.particles.clear();
        HOST.tick(24);
        assertTrue(turret.getState().isStanding());
        assertTrue(world.particles.stream().anyMatch(p -> p.data == ParticleTypes.field_197601_L && Math.abs(p.x - turret.func_226277_ct_()) < 0.01));
        HOST.tick(45);
        assertFalse(turret.getState().isStanding());
        assertEquals(at(2, 0, 0), end());
    }

    // the client loops the laser sound while the emitter is enabled and stops it after
    @Test
    void clientLoopsSoundWhileEnabled() {
        BlockPos laser = emitter();
        HOST.tick();
        assertEquals(1, laserSounds());
        place("portalmod:antline_indicator", at(0, 1, 0));
        HOST.tick();
        assertEquals(0, laserSounds());
        IndicatorBlock.setActivated(world, at(0, 1, 0), true);
        HOST.tick();
        assertEquals(1, laserSounds());
        HOST.breakBlock(player, laser);
        HOST.tick();
        assertEquals(0, laserSounds());
    }

    private long laserSounds() {
        return HOST.client.func_147118_V().getPlayingSounds().stream().filter(s -> s.func_147657_c()
                && s.func_147650_b().toString().equals("portalmodbetterstuff:laser_shoot")
                && (int) Math.floor(s.func_147649_g()) == origin.func_177958_n()
                && (int) Math.floor(s.func_147651_i()) == origin.func_177952_p()).count();
    }

    // a beam block stays next to an emitter or another beam block, and removes itself next to nothing
    @Test
    void beamBlockWithoutSupportRemovesItself() {
        BlockPos laser = emitter();
        BlockPos beam = at(0, 1, 0);
        world.func_180501_a(beam, block("laser_beam").func_176223_P(), 3);
        world.func_180501_a(beam.func_177984_a(), block("laser_beam").func_176223_P(), 3);
        HOST.breakBlock(player, laser);
        assertEquals(block("laser_beam"), state(beam).func_177230_c(), "held by the beam above");
        world.func_180501_a(beam.func_177984_a(), Blocks.field_150350_a.func_176223_P(), 3);
        assertTrue(state(beam).func_196958_f());
    }

    // the relay is POWERED (15, light 10) while the beam hits it, and not once it leaves
    @Test
    void relayPoweredWhileBeamHitsIt() {
        BlockPos relay = at(3, 0, 0);
        place("thermal_discouragement_beam_relay", relay);
        stone(at(5, 0, 0));
        emitter();
        HOST.tick();
        assertTrue(state(relay).func_177229_b(ThermalDiscouragementBeamRelayBlock.POWERED));
        assertEquals(15, world.func_175651_c(relay, Direction.EAST));
        assertEquals(10, state(relay).func_185897_m());
        assertEquals(at(5, 0, 0), end(), "the beam passes through");
        stone(at(2, 0, 0));
        HOST.tick(3);
        assertFalse(state(relay).func_177229_b(ThermalDiscouragementBeamRelayBlock.POWERED));
        assertEquals(0, world.func_175651_c(relay, Direction.EAST));
    }
}
