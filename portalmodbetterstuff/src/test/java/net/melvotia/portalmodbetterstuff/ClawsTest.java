/*
 * Checks claws hung under a ceiling. They are expected to leave a player alone, and to grab a
 * falling cube and a turret that come within reach below them. Each one is pulled into a fixed
 * spot with its motion and fall distance cleared, and GRABBED turns off a few ticks after both are
 * gone.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melvotia.portalmodbetterstuff.block.ClawsBlock;
import net.minecraft.entity.Entity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ClawsTest extends HostTest {

    @Test
    void clawsHoldWhatTouchesThemBelowAndLetGoOnceEmpty() {
        BlockPos ceiling = origin.func_177981_b(3);
        stone(ceiling);
        use("claws", ceiling, Direction.DOWN);
        BlockPos claws = ceiling.func_177977_b();
        // x and z are the centre of the claws block and y is its bottom face; every expected
        // position below is measured from these.
        double x = claws.func_177958_n() + 0.5, y = claws.func_177956_o(), z = claws.func_177952_p() + 0.5;

        // a player in the claws is left alone
        player.func_70107_b(x, y + 0.2, z);
        HOST.tick();
        assertTrue(player.func_226278_cu_() > y);
        assertFalse(state(claws).func_177229_b(ClawsBlock.GRABBED));
        // The player is moved 3 down and 3 toward negative z, which keeps it out of reach for the
        // rest of the test.
        player.func_70107_b(x, y - 3, z - 3);

        Entity cube = spawn("portalmodbetterstuff:cube", x + 0.3, y + 0.2, z);
        cube.func_213293_j(0.2, -0.3, 0);
        // A nonzero fall distance, so the 0 asserted after the grab shows that the claws reset it.
        cube.field_70143_R = 4;
        HOST.tick();
        assertTrue(state(claws).func_177229_b(ClawsBlock.GRABBED));
        // The cube, spawned 0.3 off centre, ends exactly centred and 1 block below the claws'
        // bottom face.
        assertEquals(new Vector3d(x, y - 1, z), cube.func_213303_ch());
        assertEquals(Vector3d.field_186680_a, cube.func_213322_ci());
        assertEquals(0, cube.field_70143_R);

        Entity turret = spawn("portalmod:turret", x + 0.4, y + 0.2, z);
        HOST.tick(5);
        // The turret is held higher than the cube, 0.75 below the bottom face, checked after 5
        // ticks.
        assertEquals(new Vector3d(x, y - 0.75, z), turret.func_213303_ch());
        assertTrue(state(claws).func_177229_b(ClawsBlock.GRABBED));

        cube.func_70106_y();
        turret.func_70106_y();
        // Five ticks after both entities are removed, the claws are expected to report empty
        // again.
        HOST.tick(5);
        assertFalse(state(claws).func_177229_b(ClawsBlock.GRABBED));
    }

    private Entity spawn(String type, double x, double y, double z) {
        Entity e = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(type)).func_200721_a(world);
        e.func_70107_b(x, y, z);
        world.func_217376_c(e);
        return e;
    }
}
