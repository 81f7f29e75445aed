/*
 * Tests how the screwdriver changes decorative blocks. Each click steps the informational sign's
 * INFORMATION, the destroyed wall's VARIANT and the poster's TYPE to the next value, wrapping from
 * the highest back to 1. Placement is also checked: the sign faces north and the wall's axis
 * follows the face that was clicked.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.melvotia.portalmodbetterstuff.block.DecorativePosterBlock;
import net.melvotia.portalmodbetterstuff.block.DestroyedWallBlock;
import net.melvotia.portalmodbetterstuff.block.InformationalSignBlock;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.Direction;
import org.junit.jupiter.api.Test;

class DecorativeToolTest extends HostTest {

    @Test
    void informationalSignFacesPlacerAndScrewdriverStepsItsInformation() {
        place("informational_sign", origin);
        assertEquals(block("informational_sign"), state(origin).func_177230_c());
        assertEquals(Direction.NORTH, state(origin).func_177229_b(HorizontalBlock.field_185512_D));
        assertEquals(1, (int) state(origin).func_177229_b(InformationalSignBlock.INFORMATION));

        // Sixteen clicks step INFORMATION through 2 to 16, and the sixteenth (i = 15) wraps it to
        // 1, so it has 16 values.
        for (int i = 0; i < 16; i++) {
            use("screwdriver", origin, Direction.UP);
            assertEquals(i == 15 ? 1 : i + 2, (int) state(origin).func_177229_b(InformationalSignBlock.INFORMATION));
        }
    }

    @Test
    void destroyedWallTakesItsAxisFromTheClickedFaceAndScrewdriverStepsItsVariant() {
        stone(origin);
        BlockPos wall = origin.func_177974_f();
        // Clicking the stone's east face puts the wall one block east, with axis X.
        use("destroyed_wall", origin, Direction.EAST);
        assertEquals(Direction.Axis.X, state(wall).func_177229_b(RotatedPillarBlock.field_176298_M));
        assertEquals(1, (int) state(wall).func_177229_b(DestroyedWallBlock.VARIANT));

        // VARIANT has three values: from 1 it goes 2, 3 and wraps to 1. The check after the loop
        // shows the clicks never change the axis.
        for (int expected : new int[] {2, 3, 1}) {
            use("screwdriver", wall, Direction.UP);
            assertEquals(expected, (int) state(wall).func_177229_b(DestroyedWallBlock.VARIANT));
        }
        assertEquals(Direction.Axis.X, state(wall).func_177229_b(RotatedPillarBlock.field_176298_M));
    }

    @Test
    void posterScrewdriverStepsItsTypeWithItsSound() {
        place("decorative_poster", origin);
        // The sound count taken before the clicks lets the last check show that each click plays
        // exactly one sound.
        int sounds = world.playedSounds.size();
        // TYPE cycles through four values: 2, 3, 4, then back to 1.
        for (int expected : new int[] {2, 3, 4, 1}) {
            use("screwdriver", origin, Direction.UP);
            assertEquals(expected, (int) state(origin).func_177229_b(DecorativePosterBlock.TYPE));
            assertEquals(SoundInit.SCREWDRIVER_USE.get(), world.playedSounds.get(world.playedSounds.size() - 1).sound);
        }
        assertEquals(sounds + 4, world.playedSounds.size());
    }
}
