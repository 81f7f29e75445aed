/*
 * Tests the hard light bridge emitter and its segment blocks, in both the current and the old
 * variant, through the host. bridge and cutAfterReload build a layout, and map then draws a
 * nine-by-nine picture of the segment cells at the origin's height, which is compared with NONE,
 * BRIDGE or a literal. The tests cover the bridge following an indicator, running through a linked
 * portal pair to stone, vanishing when the emitter breaks, being cut after a tile entity reload,
 * its upward shape, and what its segments hold up.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.melvotia.portalmodbetterstuff.block.HardLightBridgeEmitterBlock;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.minecraft.block.Block;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.portalmod.common.sorted.antline.indicator.IndicatorBlock;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;
import org.junit.jupiter.api.Test;

class HardLightBridgeTest extends HostTest {
    /**
     * The map with no segment anywhere.
     */
    private static final String NONE = ".........\n.........\n.........\n.........\n.........\n.........\n.........\n.........\n.........\n";
    // the emitter at the centre faces south: 3 segments up to the portal in the wall, then from the
    // paired portal (facing east, 4 north-west) 6 segments up to a stone block
    private static final String BRIDGE = ".======..\n.........\n.........\n.........\n.........\n....=....\n....=....\n....=....\n.........\n";

    @Test
    void bridgeRunsToObstacleThroughPortalsWhileIndicatorOnAndGoesWithEmitter() {
        bridge("hard_light_bridge_emitter", "hard_light_bridge_segment");
    }

    @Test
    void oldBridgeDoesTheSame() {
        bridge("hard_light_bridge_emitter_old", "hard_light_bridge_segment_old");
    }

    @Test
    void segmentsLaidBeforeAReloadGoWhenThePathIsCutAfterIt() {
        cutAfterReload("hard_light_bridge_emitter", "hard_light_bridge_segment");
    }

    @Test
    void oldSegmentsLaidBeforeAReloadGoToo() {
        cutAfterReload("hard_light_bridge_emitter_old", "hard_light_bridge_segment_old");
    }

    @Test
    void upwardSegmentsLineUpWithTheEmittersCentredStrip() {
        // The emitter is set facing UP directly, without going through placement.
        world.func_180501_a(origin, block("hard_light_bridge_emitter").func_176223_P().func_206870_a(HardLightBridgeEmitterBlock.FACING, Direction.UP), 3);
        HOST.tick();
        BlockPos above = origin.func_177984_a();
        // the emitter's strip facing up runs x 7.75 to 8.25 pixels across the whole block
        assertEquals(new AxisAlignedBB(7.75 / 16, 0, 0, 8.25 / 16, 1, 1), state(above).func_196954_c(world, above).func_197752_a());
        // The collision shape matches the same strip as the outline.
        assertEquals(new AxisAlignedBB(7.75 / 16, 0, 0, 8.25 / 16, 1, 1), state(above).func_196952_d(world, above).func_197752_a());
    }

    @Test
    void segmentsCarryLivingEntitiesButLetItemsFallThrough() {
        stone(origin);
        stone(origin.func_177984_a());
        look(Direction.NORTH);
        use("hard_light_bridge_emitter", origin.func_177984_a(), Direction.UP); // on the pillar, facing south
        HOST.tick();
        LivingEntity crab = EntityInit.WHEATLEY_CRAB.get().func_200721_a(world);
        // Crab and item both start at y 67 over the bridge. After forty ticks the crab rests at
        // 66.11 on it, while the item has fallen through to 64.
        crab.func_70107_b(origin.func_177958_n() + 0.5, 67, origin.func_177952_p() + 2.5);
        world.func_217376_c(crab);
        ItemEntity item = new ItemEntity(world, origin.func_177958_n() + 0.5, 67, origin.func_177952_p() + 3.5, new ItemStack(Items.field_151031_f));
        item.func_213293_j(0, 0, 0); // no random sideways push onto the crab
        world.func_217376_c(item);
        HOST.tick(40);
        assertEquals(66.11, crab.func_226278_cu_(), 0.01);
        assertEquals(64.0, item.func_226278_cu_(), 0.01);
        // Both entities are removed so they do not affect later tests.
        crab.func_70106_y();
        item.func_70106_y();
    }

    private void bridge(String emitter, String segment) {
        Block seg = block(segment);
        // The two stones at z 4 back the first portal, and the stone at (3, 0, -4) ends the run
        // out of the second portal.
        stone(origin.func_177982_a(0, 0, 4));
        stone(origin.func_177982_a(0, 1, 4));
        stone(origin.func_177982_a(3, 0, -4));
        PortalEntity.createLinked(world, new Vec3(origin.func_177958_n() + 0.5, 65, origin.func_177952_p() + 4), Direction.NORTH,
                new Vec3(origin.func_177958_n() - 3, 65, origin.func_177952_p() - 3.5), Direction.EAST);
        BlockPos indicator = origin.func_177974_f();
        place("portalmod:antline_indicator", indicator);
        look(Direction.NORTH);
        place(emitter, origin);
        // Each step waits two ticks: there are no segments before the indicator turns on, the full
        // bridge while it is on, and none once it is off. With it on again, breaking the emitter
        // clears every segment.
        HOST.tick(2);
        assertEquals(NONE, map(seg));
        IndicatorBlock.setActivated(world, indicator, true);
        HOST.tick(2);
        assertEquals(BRIDGE, map(seg));
        IndicatorBlock.setActivated(world, indicator, false);
        HOST.tick(2);
        assertEquals(NONE, map(seg));
        IndicatorBlock.setActivated(world, indicator, true);
        HOST.tick(2);
        HOST.breakBlock(player, origin);
        HOST.tick(2);
        assertEquals(NONE, map(seg));
    }

    /** Lays segments at z 1 to 3 up to a stone block, reloads the emitter's chunk, then stone cuts the path at z 2. */
    private void cutAfterReload(String emitter, String segment) {
        stone(origin.func_177982_a(0, 0, 4));
        look(Direction.NORTH);
        place(emitter, origin);
        HOST.tick(2);
        // The emitter's tile entity is reloaded after the segments at z 1 to 3 are laid. Stone at
        // z 2 must then leave only the z 1 segment: the expected row 5 is x 0, z 1.
        world.reloadTileEntity(origin);
        stone(origin.func_177982_a(0, 0, 2));
        HOST.tick(2);
        assertEquals(".........\n.........\n.........\n.........\n.........\n....=....\n.........\n.........\n.........\n", map(block(segment)));
    }

    /** Row by row (north to south), where the segment block stands at height 64 around the origin. */
    private String map(Block segment) {
        // Only the origin's height is read, so segments above or below it do not show.
        StringBuilder sb = new StringBuilder();
        for (int z = -4; z <= 4; z++) {
            for (int x = -4; x <= 4; x++) {
                sb.append(state(origin.func_177982_a(x, 0, z)).func_177230_c() == segment ? '=' : '.');
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
