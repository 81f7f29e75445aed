/*
 * Tests the entrance door, a block that fills a three-by-three frame of cells around the point
 * where it is placed. Placing, ticking and breaking go through the shared HOST, and state checks
 * read the world that HostTest sets up. assertDoor checks OPEN on all nine cells and played counts
 * sounds at one spot, so each test can confirm that the door opens and closes as one unit. The
 * tests cover opening for a near player, refusal without room, clearing the whole frame from any
 * cell, and an open door's outline against its collision shape.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melvotia.portalmodbetterstuff.block.EntranceDoorBlock;
import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class EntranceDoorTest extends HostTest {

    /**
     * Walks every cell from offset (-1, 0, 0) to (1, 2, 0), nine in all, so a single cell left out
     * of the open or closed switch fails with its position in the message.
     */
    private void assertDoor(boolean open) {
        for (BlockPos pos : BlockPos.func_218278_a(origin.func_177982_a(-1, 0, 0), origin.func_177982_a(1, 2, 0))) {
            assertEquals(open, state(pos).func_177229_b(EntranceDoorBlock.OPEN), "at " + pos);
        }
    }

    /**
     * Counts sounds with this mod's name played at x + 0.5 and y + 1.5 from the origin; the
     * doubles are compared exactly, so the sound must sit at that exact point, and z is not
     * checked.
     */
    private long played(String sound) {
        return world.playedSounds.stream().filter(s -> s.sound == ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("portalmodbetterstuff", sound))
                && s.x == origin.func_177958_n() + 0.5 && s.y == origin.func_177956_o() + 1.5).count();
    }

    @Test
    void opensForANearPlayerClosesWhenTheyLeaveAndBreaksWhole() {
        place("entrance_door", origin);
        // The corner cell at offset (1, 2, 0) carries HALF TOP and PART SIDE, which shows that
        // placement filled the frame with its parts and not just the origin.
        assertEquals(EntranceDoorBlock.DoorHalf.TOP, state(origin.func_177982_a(1, 2, 0)).func_177229_b(EntranceDoorBlock.HALF));
        assertEquals(EntranceDoorBlock.DoorPart.SIDE, state(origin.func_177982_a(1, 2, 0)).func_177229_b(EntranceDoorBlock.PART));
        assertDoor(false);

        // With the player near, one tick opens all nine cells and plays the open sound once.
        HOST.tick();
        assertDoor(true);
        assertEquals(1, played("entrance_door_open"));

        // Moving the player 2.5 east and 2.5 north of the origin takes them out of range; five
        // ticks later the frame is shut and the close sound has played once.
        player.func_70107_b(origin.func_177958_n() + 2.5, origin.func_177956_o(), origin.func_177952_p() - 2.5);
        HOST.tick(5);
        assertDoor(false);
        assertEquals(1, played("entrance_door_close"));

        // Breaking one corner, at offset (-1, 2, 0), must clear all nine cells.
        HOST.breakBlock(player, origin.func_177982_a(-1, 2, 0));
        for (BlockPos pos : BlockPos.func_218278_a(origin.func_177982_a(-1, 0, 0), origin.func_177982_a(1, 2, 0))) {
            assertTrue(state(pos).func_196958_f(), "at " + pos);
        }
    }

    @Test
    void isRefusedWhereItsThreeByThreeIsNotFree() {
        // Stone in one corner of the frame makes placement fail: the origin stays air and the
        // stone stays stone.
        stone(origin.func_177982_a(1, 2, 0));
        place("entrance_door", origin);
        assertTrue(state(origin).func_196958_f());
        assertEquals(Blocks.field_150348_b, state(origin.func_177982_a(1, 2, 0)).func_177230_c());
    }

    @Test
    void breakingOneDoorLeavesTheDoorsBesideAndAboveIt() {
        place("entrance_door", origin);
        place("entrance_door", origin.func_177982_a(3, 0, 0));
        place("entrance_door", origin.func_177982_a(0, 3, 0));
        // The second door sits three east and the third three above, so both touch the first.
        // Breaking the first door's corner must clear only its own frame and must not spread into
        // neighbouring doors of the same block.
        HOST.breakBlock(player, origin.func_177982_a(1, 2, 0));
        for (BlockPos pos : BlockPos.func_218278_a(origin.func_177982_a(-1, 0, 0), origin.func_177982_a(1, 2, 0))) {
            assertTrue(state(pos).func_196958_f(), "at " + pos);
        }
        for (BlockPos pos : BlockPos.func_218278_a(origin.func_177982_a(2, 0, 0), origin.func_177982_a(4, 2, 0))) {
            assertEquals(block("entrance_door"), state(pos).func_177230_c(), "beside at " + pos);
        }
        for (BlockPos pos : BlockPos.func_218278_a(origin.func_177982_a(-1, 3, 0), origin.func_177982_a(1, 5, 0))) {
            assertEquals(block("entrance_door"), state(pos).func_177230_c(), "above at " + pos);
        }
    }

    @Test
    void anOpenDoorIsWalkedThroughButStillAimedAt() {
        place("entrance_door", origin);
        HOST.tick();
        assertDoor(true);
        // The ray starts 1.62 above the player's feet and ends at the centre of the cell above the
        // origin.
        Vector3d eye = new Vector3d(player.func_226277_ct_(), player.func_226278_cu_() + 1.62D, player.func_226281_cx_());
        Vector3d door = new Vector3d(origin.func_177958_n() + 0.5D, origin.func_177956_o() + 1.5D, origin.func_177952_p() + 0.5D);
        // An OUTLINE trace hits the cell above the origin, so the open door can still be aimed at.
        // A COLLIDER trace along the same ray misses, so the open door has no collision.
        BlockRayTraceResult aim = world.func_217299_a(new RayTraceContext(eye, door, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, player));
        assertEquals(RayTraceResult.Type.BLOCK, aim.func_216346_c());
        assertEquals(origin.func_177984_a(), aim.func_216350_a());
        BlockRayTraceResult walk = world.func_217299_a(new RayTraceContext(eye, door, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, player));
        assertEquals(RayTraceResult.Type.MISS, walk.func_216346_c());
    }
}
