/*
 * Checks the portal gun pedestal. The X key puts the held item into, or takes it out of, the
 * pedestal under the client's crosshair; the item reaches the client's tile entity and survives a
 * save and load. A powered pedestal turns left and uses its stored item as its fire mode says,
 * shooting portals with a portal gun or an arrow with a bow. The client's crosshair target is set
 * by hand and cleared after each test.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.melvotia.portalmodbetterstuff.block.PortalGunPedestalBlock;
import net.melvotia.portalmodbetterstuff.block.PortalGunPedestalBlock.FireMode;
import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.melvotia.portalmodbetterstuff.tileentity.PedestalTileEntity;
import net.minecraft.block.Blocks;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.portalmod.common.sorted.portal.PortalEnd;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.common.sorted.portalgun.PortalGun;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PedestalTest extends HostTest {

    @AfterEach
    void lookAway() {
        // Cleared so a target set here does not carry over to later tests, which share the client.
        HOST.client.field_71476_x = null;
    }

    /**
     * Only valid once a pedestal stands at origin.
     */
    private PedestalTileEntity pedestal() {
        return (PedestalTileEntity) world.func_175625_s(origin);
    }

    /**
     * Press and release, then one tick so the key's effect shows in the world before the checks.
     */
    private void pressX() {
        HOST.client.keyInput(GLFW.GLFW_KEY_X, 0, GLFW.GLFW_PRESS, 0);
        HOST.client.keyInput(GLFW.GLFW_KEY_X, 0, GLFW.GLFW_RELEASE, 0);
        HOST.tick();
    }

    @Test
    void xKeyOverAPedestalPutsTheHeldItemInAndTakesItOutAndTheItemIsSaved() {
        place("portal_gun_pedestal", origin);
        // Aims the client's crosshair at the pedestal's block, on its north face.
        HOST.client.field_71476_x = new BlockRayTraceResult(Vector3d.field_186680_a, Direction.NORTH, origin, false);
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(Items.field_151031_f));
        pressX();
        assertTrue(player.func_184586_b(Hand.MAIN_HAND).func_190926_b());
        assertEquals(Items.field_151031_f, pedestal().getStoredItem().func_77973_b());
        // the client's pedestal got it too, for the renderer
        assertEquals(Items.field_151031_f, ((PedestalTileEntity) HOST.client.field_71441_e.func_175625_s(origin)).getStoredItem().func_77973_b());

        // A fresh tile entity of the pedestal type, loaded from what the placed one saves; the
        // round trip keeps the bow.
        PedestalTileEntity loaded = TileEntityInit.PEDESTAL.get().func_200968_a();
        loaded.func_230337_a_(state(origin), pedestal().func_189515_b(new CompoundNBT()));
        assertEquals(Items.field_151031_f, loaded.getStoredItem().func_77973_b());

        // A second press with an empty hand takes the bow back out.
        pressX();
        assertEquals(Items.field_151031_f, player.func_184586_b(Hand.MAIN_HAND).func_77973_b());
        assertTrue(pedestal().getStoredItem().func_190926_b());
    }

    /** Sets the fire mode with sneaking screwdriver clicks, then waits for the next shot (or the turn after it). */
    private void nextShot(FireMode mode, int ticks) {
        player.func_226284_e_(true);
        // Each sneaking click steps the mode on; there is no click if the mode is already the
        // wanted one.
        while (state(origin).func_177229_b(PortalGunPedestalBlock.FIRE_MODE) != mode) {
            use("screwdriver", origin, Direction.UP);
        }
        player.func_226284_e_(false);
        HOST.tick(ticks);
    }

    @Test
    void poweredPedestalTurnsLeftThenFiresItsPortalGunAsItsFireModeSays() {
        // Stone walls three high on the ring three blocks out, so every shot meets a wall; the y
        // loop runs only for cells on that ring.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                for (int y = 0; y < 3 && Math.max(Math.abs(dx), Math.abs(dz)) == 3; y++) {
                    world.func_175656_a(origin.func_177982_a(dx, y, dz), Blocks.field_150348_b.func_176223_P());
                }
            }
        }
        place("portal_gun_pedestal", origin);
        ItemStack gun = new ItemStack(item("portalmod:portal_gun"));
        pedestal().setStoredItem(gun);
        // A redstone block under the pedestal powers it.
        world.func_175656_a(origin.func_177977_b(), Blocks.field_150451_bX.func_176223_P());
        // The gun's id, read from the stored stack, is used later to find its portals.
        UUID id = PortalGun.gunId(pedestal().getStoredItem());

        // turns NORTH -> WEST and shoots 90 degrees left of its facing (the way the renderer lays the gun): south, at
        // the north face of the wall
        nextShot(FireMode.CYCLE, 36);
        assertEquals(Direction.WEST, state(origin).func_177229_b(PortalGunPedestalBlock.FACING));
        assertEquals(Direction.NORTH, PortalEntity.find(world, id, PortalEnd.PRIMARY).getFacing());
        // PRIMARY fires the primary again (CYCLE would now fire the secondary)
        nextShot(FireMode.PRIMARY, 135);
        // The pedestal has turned on to SOUTH, so it shot east and the primary moved to the west
        // face of the east wall.
        assertEquals(Direction.WEST, PortalEntity.find(world, id, PortalEnd.PRIMARY).getFacing());
        assertNull(PortalEntity.find(world, id, PortalEnd.SECONDARY));
        nextShot(FireMode.SECONDARY, 135);
        // Facing EAST, it shot north, at the south face of the north wall.
        assertEquals(Direction.SOUTH, PortalEntity.find(world, id, PortalEnd.SECONDARY).getFacing());
        // OFF only turns
        nextShot(FireMode.OFF, 135);
        // A fourth left turn brings it back to NORTH, and both portals stay where they were.
        assertEquals(Direction.NORTH, state(origin).func_177229_b(PortalGunPedestalBlock.FACING));
        assertEquals(Direction.SOUTH, PortalEntity.find(world, id, PortalEnd.SECONDARY).getFacing());
        assertEquals(Direction.WEST, PortalEntity.find(world, id, PortalEnd.PRIMARY).getFacing());
    }

    @Test
    void poweredPedestalShootsAnArrowFromItsBow() {
        place("portal_gun_pedestal", origin);
        pedestal().setStoredItem(new ItemStack(Items.field_151031_f));
        // One sneaking screwdriver click moves the fire mode on from its placed value.
        player.func_226284_e_(true);
        use("screwdriver", origin, Direction.UP);
        player.func_226284_e_(false);
        world.func_175656_a(origin.func_177977_b(), Blocks.field_150451_bX.func_176223_P());
        HOST.tick(16);
        // Fails if no arrow is within 8 blocks after 16 powered ticks.
        ArrowEntity arrow = world.func_217357_a(ArrowEntity.class, new AxisAlignedBB(origin).func_186662_g(8)).get(0);
        // The arrow flies south with no sideways motion, the same way the gun test's first shot
        // went.
        assertTrue(arrow.func_213322_ci().field_72449_c > 0 && Math.abs(arrow.func_213322_ci().field_72450_a) < 1e-6);
    }
}
