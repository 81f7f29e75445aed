package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.melvotia.portalmodbetterstuff.block.InformationalSignBlock;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.util.Direction;
import org.junit.jupiter.api.Test;

class DecorativeToolTest extends HostTest {

    @Test
    void informationalSignFacesPlacerAndScrewdriverStepsItsInformation() {
        place("informational_sign", origin);
        assertEquals(block("informational_sign"), state(origin).func_177230_c());
        assertEquals(Direction.NORTH, state(origin).func_177229_b(HorizontalBlock.field_185512_D));
        assertEquals(1, (int) state(origin).func_177229_b(InformationalSignBlock.INFORMATION));

        for (int i = 0; i < 16; i++) {
            use("screwdriver", origin, Direction.UP);
            assertEquals(i == 15 ? 1 : i + 2, (int) state(origin).func_177229_b(InformationalSignBlock.INFORMATION));
        }
    }
}
