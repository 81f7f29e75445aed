/*
 * Tests the paint gun and the gel blocks it works with: firing on mouse buttons, the disc of gel a
 * shot leaves on the floor, cancelled block clicks, the GEL_FIZZLER_BLOCKER setting, and the gel
 * dropper's rate. Shots go through the client's mouse input and host ticks, and floorGel counts
 * floor-lying gel in a seven-by-seven square to measure the disc. Tests change the pitch and the
 * fizzler setting, so restore puts both back after each test, the setting from the field read at
 * construction.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.melvotia.portalmodbetterstuff.entity.GelDropEntity;
import net.melvotia.portalmodbetterstuff.init.ModConfig;
import net.melvotia.portalmodbetterstuff.item.PaintGunItem;
import net.minecraft.block.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.portalmod.common.sorted.gel.GelBlock;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GelTest extends HostTest {
    /**
     * The setting as it stood when this test instance was built.
     */
    private final boolean blocker = ModConfig.GEL_FIZZLER_BLOCKER.get();

    @AfterEach
    void restore() {
        player.field_70125_A = 0.0F;
        ModConfig.GEL_FIZZLER_BLOCKER.set(blocker);
    }

    /** The floor cells around centre (y 64) holding this gel lying on the floor. */
    private int floorGel(String gel, BlockPos centre) {
        int n = 0;
        // Scans the 49 cells from -3 to 3 in x and z at centre's height and counts those holding
        // this gel with DOWN set.
        for (BlockPos p : BlockPos.func_218278_a(centre.func_177982_a(-3, 0, -3), centre.func_177982_a(3, 0, 3))) {
            if (state(p).func_177230_c() == block(gel) && state(p).func_177229_b(GelBlock.DOWN)) n++;
        }
        return n;
    }

    /**
     * Press, hold two ticks, release, then wait eight ticks so the shot has landed before anything
     * is counted.
     */
    private void click(int button) {
        HOST.client.mouseInput(button, GLFW.GLFW_PRESS);
        HOST.tick(2);
        HOST.client.mouseInput(button, GLFW.GLFW_RELEASE);
        HOST.tick(8);
    }

    @Test
    void paintGunKeysFireRepulsionAndPropulsionGelThatPaintsADiscWhereItLands() {
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item("paint_gun")));
        player.field_70125_A = 45.0F;
        BlockPos hit = origin.func_177964_d(2);

        click(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        // A repulsion shot at pitch 45 leaves a 13-cell disc on the floor that includes the cell
        // at hit.
        assertEquals(13, floorGel("portalmod:repulsion_gel", hit));
        assertTrue(state(hit).func_177230_c() == block("portalmod:repulsion_gel"));

        // The right button fires propulsion gel at the same spot, and it replaces the whole disc:
        // 0 repulsion cells and 13 propulsion cells.
        click(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        assertEquals(0, floorGel("portalmod:repulsion_gel", hit));
        assertEquals(13, floorGel("portalmod:propulsion_gel", hit));
    }

    @Test
    void blockClicksWithThePaintGunAreCancelled() {
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(item("paint_gun")));
        BlockPos floor = origin.func_177977_b();
        // With the gun in hand, breaking the floor returns false and leaves the stone, and using
        // the gun on it returns FAIL.
        assertFalse(HOST.breakBlock(player, floor));
        assertEquals(Blocks.field_150348_b, state(floor).func_177230_c());
        assertEquals(ActionResultType.FAIL, use("paint_gun", floor, Direction.UP));
    }

    @Test
    void aFizzlerStopsGelOnlyWhileGelFizzlerBlockerIsOn() {
        // A death fizzler stands above the origin, and a stone wall five wide and four high stands
        // at z + 4, beyond it.
        world.func_175656_a(origin.func_177984_a(), block("death_fizzler").func_176223_P());
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y < 4; y++) {
                world.func_175656_a(origin.func_177982_a(x, y, 4), Blocks.field_150348_b.func_176223_P());
            }
        }
        BlockPos onWall = origin.func_177982_a(0, 1, 3);
        ModConfig.GEL_FIZZLER_BLOCKER.set(true);
        PaintGunItem gun = (PaintGunItem) item("paint_gun");
        // fireGel is called directly here, not through mouse input.
        gun.fireGel(world, player, "repulsion");
        HOST.tick(10);
        // With the blocker on, ten ticks later the wall cell is bare and no gel drop is left
        // within ten blocks.
        assertTrue(state(onWall).func_196958_f());
        assertTrue(world.func_217357_a(GelDropEntity.class, new AxisAlignedBB(origin).func_186662_g(10)).isEmpty());

        ModConfig.GEL_FIZZLER_BLOCKER.set(false); // the config file's value; the command does not offer it
        gun.fireGel(world, player, "repulsion");
        HOST.tick(10);
        // With it off, the same shot paints the wall cell with gel that has SOUTH set.
        assertEquals(block("portalmod:repulsion_gel"), state(onWall).func_177230_c());
        assertTrue(state(onWall).func_177229_b(GelBlock.SOUTH));
    }

    @Test
    void gelDropperGivenAGelDropsItEveryThreeTicks() {
        BlockPos dropper = origin.func_177981_b(2);
        BlockPos ext = dropper.func_177977_b();
        world.func_175656_a(dropper.func_177984_a(), Blocks.field_150348_b.func_176223_P());
        // Using the dropper under the stone two above the origin places it with its extension in
        // the cell below.
        use("gel_dropper", dropper.func_177984_a(), Direction.DOWN);
        assertEquals(block("gel_dropper_ext"), state(ext).func_177230_c());

        Set<GelDropEntity> drops = new LinkedHashSet<>();
        List<Integer> dropTicks = new ArrayList<>();
        AxisAlignedBB below = new AxisAlignedBB(origin).func_186662_g(1);
        // Gel is given at t = 4 by using propulsion gel on the extension. The LinkedHashSet keeps
        // drops in the order first seen, and dropTicks records the tick each new drop appears.
        for (int t = 0; t < 16; t++) {
            if (t == 4) assertEquals(ActionResultType.SUCCESS, use("portalmod:propulsion_gel", ext, Direction.NORTH));
            HOST.tick();
            for (GelDropEntity g : world.func_217357_a(GelDropEntity.class, below)) {
                if (drops.add(g)) dropTicks.add(t);
            }
        }
        // Four drops three ticks apart fit in the sixteen ticks, for example first seen at 5, 8,
        // 11 and 14.
        assertEquals(4, drops.size());
        for (int i = 1; i < dropTicks.size(); i++) {
            assertEquals(3, dropTicks.get(i) - dropTicks.get(i - 1));
        }
        assertEquals("propulsion", drops.iterator().next().getGelType());
        // The drops leave propulsion gel on the origin cell.
        assertEquals(block("portalmod:propulsion_gel"), state(origin).func_177230_c());
    }
}
