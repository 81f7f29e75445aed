package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.melvotia.portalmodbetterstuff.block.EntranceDoorBlock;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

class EntranceDoorTest extends HostTest {

    private void assertDoor(boolean open) {
        for (BlockPos pos : BlockPos.func_218278_a(origin.func_177982_a(-1, 0, 0), origin.func_177982_a(1, 2, 0))) {
            assertEquals(open, state(pos).func_177229_b(EntranceDoorBlock.OPEN), "at " + pos);
        }
    }

    private long played(String sound) {
        return world.playedSounds.stream().filter(s -> s.sound.func_187503_a().toString().equals("portalmodbetterstuff:" + sound)
                && s.x == origin.func_177958_n() + 0.5 && s.y == origin.func_177956_o() + 1.5).count();
    }

    @Test
    void opensForANearPlayerClosesWhenTheyLeaveAndBreaksWhole() {
        place("entrance_door", origin);
        assertEquals(EntranceDoorBlock.DoorHalf.TOP, state(origin.func_177982_a(1, 2, 0)).func_177229_b(EntranceDoorBlock.HALF));
        assertEquals(EntranceDoorBlock.DoorPart.SIDE, state(origin.func_177982_a(1, 2, 0)).func_177229_b(EntranceDoorBlock.PART));
        assertDoor(false);

        HOST.tick();
        assertDoor(true);
        assertEquals(1, played("entrance_door_open"));

        player.func_70107_b(origin.func_177958_n() + 2.5, origin.func_177956_o(), origin.func_177952_p() - 2.5);
        HOST.tick(5);
        assertDoor(false);
        assertEquals(1, played("entrance_door_close"));

        HOST.breakBlock(player, origin.func_177982_a(-1, 2, 0));
        for (BlockPos pos : BlockPos.func_218278_a(origin.func_177982_a(-1, 0, 0), origin.func_177982_a(1, 2, 0))) {
            assertTrue(state(pos).func_196958_f(), "at " + pos);
        }
    }
}
