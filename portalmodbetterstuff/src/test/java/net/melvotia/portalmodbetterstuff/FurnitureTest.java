/*
 * Tests the furniture blocks: the two-cell desk, the stasis bed with its extension cell, the
 * office chair that seats a player on a SeatEntity, and the decorative toilet's timed sounds. Each
 * test places a block through the host and then acts on it with use, breakBlock and tick. After
 * every test, getUp undoes the sleeping and riding that the bed and chair tests can leave and puts
 * back the world time read when the test instance was built, because the bed test changes the
 * time.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.melvotia.portalmodbetterstuff.block.DeskTableBlock;
import net.melvotia.portalmodbetterstuff.block.StasisBedExtensionBlock;
import net.melvotia.portalmodbetterstuff.entity.SeatEntity;
import net.minecraft.block.Blocks;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FurnitureTest extends HostTest {
    /**
     * World time at the start of this test instance, restored after each test.
     */
    private final long dayTime = world.func_72820_D();

    @AfterEach
    void getUp() {
        player.func_213366_dy();
        player.func_184210_p();
        world.func_241114_a_(dayTime);
    }

    /**
     * Counts sounds with this mod's name played at the centre of pos in x and z; y is not
     * compared.
     */
    private long played(String sound, BlockPos pos) {
        return world.playedSounds.stream().filter(s -> s.sound == ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("portalmodbetterstuff", sound))
                && s.x == pos.func_177958_n() + 0.5 && s.z == pos.func_177952_p() + 0.5).count();
    }

    @Test
    void deskPlacesItsRightHalfOnlyWithRoomAndBreaksWithIt() {
        // The desk's right half goes in this neighbouring cell, so stone there makes placement
        // leave the origin empty.
        BlockPos right = origin.func_177976_e();
        world.func_175656_a(right, Blocks.field_150348_b.func_176223_P());
        place("desk_table", origin);
        assertTrue(state(origin).func_196958_f());

        world.func_217377_a(right, false);
        place("desk_table", origin);
        assertEquals(DeskTableBlock.DeskPart.LEFT, state(origin).func_177229_b(DeskTableBlock.PART));
        assertEquals(DeskTableBlock.DeskPart.RIGHT, state(right).func_177229_b(DeskTableBlock.PART));
        assertEquals(Direction.NORTH, state(right).func_177229_b(DeskTableBlock.FACING));

        // Breaking the right half clears the left half at the origin too.
        HOST.breakBlock(player, right);
        assertTrue(state(origin).func_196958_f());
    }

    @Test
    void stasisBedSleepsThePlayerAtItsHeadAtNightOrTellsWhyNot() {
        place("stasis_bed", origin);
        BlockPos head = origin.func_177968_d();
        // Placing the bed turns the neighbouring cell, called head here, into the extension block.
        assertEquals(block("stasis_bed_extension"), state(head).func_177230_c());

        // At time 1000 the use is refused: the last action-bar message is the vanilla no-sleep
        // text and the player is not asleep. At 13000 the player sleeps at the head cell, which is
        // then marked OCCUPIED.
        world.func_241114_a_(1000L);
        use(null, origin, Direction.UP);
        List<ITextComponent> bar = player.actionBarMessages;
        assertEquals(new TranslationTextComponent("block.minecraft.bed.no_sleep"), bar.get(bar.size() - 1));
        assertFalse(player.func_70608_bn());

        world.func_241114_a_(13000L);
        use(null, origin, Direction.UP);
        assertEquals(head, player.func_213374_dv().orElse(null));
        assertTrue(state(head).func_177229_b(StasisBedExtensionBlock.OCCUPIED));

        // After the player gets up, breaking the head cell clears the base at the origin as well.
        player.func_213366_dy();
        HOST.breakBlock(player, head);
        assertTrue(state(origin).func_196958_f());
    }

    @Test
    void officeChairSeatsAnEmptyHandAndItsSeatGoesWhenLeft() {
        place("office_chair", origin);
        // An empty-handed use succeeds and mounts the player on a SeatEntity.
        assertTrue(use(null, origin, Direction.UP).func_226246_a_());
        Entity seat = player.func_184187_bx();
        assertTrue(seat instanceof SeatEntity);

        // After one tick of sneaking the player no longer rides, and the seat is gone from the
        // world.
        player.func_226284_e_(true);
        HOST.tick();
        assertFalse(player.func_184218_aH());
        assertFalse(world.getEntities().contains(seat));
    }

    @Test
    void officeChairPassesAHeldItemOnToItsOwnUseOnBothSides() {
        place("office_chair", origin);
        // With a bow in hand, the use fails on the server and also through the client player, and
        // the player is not seated. The client hand is emptied at once so the bow does not carry
        // into later tests.
        assertFalse(use("minecraft:bow", origin, Direction.UP).func_226246_a_());
        ClientPlayerEntity me = HOST.client.field_71439_g;
        me.func_184611_a(Hand.MAIN_HAND, new ItemStack(item("minecraft:bow")));
        ActionResultType onClient = HOST.useItemOn(me, Hand.MAIN_HAND, origin, Direction.UP);
        me.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
        assertFalse(onClient.func_226246_a_());
        assertFalse(player.func_184218_aH());
    }

    @Test
    void toiletFlushesThenThanksFiftyTicksLater() {
        place("decorative_toilet", origin);
        use(null, origin, Direction.UP);
        assertEquals(1, played("toilet_flush", origin));
        // The thanks sound is absent after 49 ticks and present after the 50th.
        HOST.tick(49);
        assertEquals(0, played("business_apreciated", origin));
        HOST.tick();
        assertEquals(1, played("business_apreciated", origin));
    }
}
