/*
 * Checks the antline transporter in the world HostTest provides. One part is the screwdriver
 * stepping a transporter's link id. The other is an active antline indicator beside one
 * transporter powering every transporter that shares its link id, while transporters with another
 * id stay off. Each test places its blocks around origin, and clearPatch turns that area back to
 * air after every test.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.melvotia.portalmodbetterstuff.block.AntlineTransporterBlock;
import net.melvotia.portalmodbetterstuff.tileentity.AntlineTransporterTileEntity;
import net.minecraft.block.Blocks;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.portalmod.common.sorted.antline.indicator.IndicatorBlock;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Antline transporter. */
class AntlineTransporterTest extends HostTest {

    @AfterEach
    void clearPatch() {
        // The box reaches 5 blocks each way and 2 up, enough for transporters 4 blocks east and
        // west and for the blocks north of them. Flag 2 without flag 1 sets the air without
        // neighbour updates, so clearing one block does not run the logic of transporters still
        // standing.
        for (BlockPos p : BlockPos.func_218278_a(origin.func_177982_a(-5, 0, -5), origin.func_177982_a(5, 2, 5))) {
            world.func_180501_a(p, Blocks.field_150350_a.func_176223_P(), 2);
        }
    }

    private void assertPowered(boolean powered, BlockPos... transporters) {
        for (BlockPos p : transporters) {
            // The position is passed as the message, so a failing assert names the transporter.
            assertEquals(powered, state(p).func_177229_b(AntlineTransporterBlock.POWERED), p.toString());
        }
    }

    private int linkId(BlockPos pos) {
        return ((AntlineTransporterTileEntity) world.func_175625_s(pos)).getLinkId();
    }

    @Test
    void transportersOfOneLinkIdShareAnIndicatorsPowerAndTheScrewdriverStepsTheId() {
        BlockPos fed = origin, linked = origin.func_177965_g(4), other = origin.func_177985_f(4), indicator = fed.func_177978_c();
        for (BlockPos p : new BlockPos[] {fed, linked, other}) {
            place("antline_transporter", p);
        }
        // A sneaking screwdriver click is expected to set the id to 100. The plain clicks after it
        // step 100 to 1 and then 1 to 2, so other ends on 2 while fed and linked keep the id they
        // were placed with.
        player.func_226284_e_(true);
        use("screwdriver", other, Direction.UP);
        assertEquals(100, linkId(other));
        player.func_226284_e_(false);
        use("screwdriver", other, Direction.UP);
        assertEquals(1, linkId(other));
        use("screwdriver", other, Direction.UP);
        assertEquals(2, linkId(other));

        place("portalmod:antline_indicator", indicator);
        // The test expects ENABLED to be false at fed while the indicator beside it has not been
        // activated.
        assertFalse(state(fed).func_177229_b(AntlineTransporterBlock.ENABLED));
        assertPowered(false, fed, linked, other);
        IndicatorBlock.setActivated(world, indicator, true);
        assertPowered(true, fed, linked);
        assertPowered(false, other);
        IndicatorBlock.setActivated(world, indicator, false);
        assertPowered(false, fed, linked, other);
    }

    @Test
    void aNeighbourUpdateAtATransporterPoweredThroughItsLinkKeepsTheLinkPowered() {
        BlockPos fed = origin, linked = origin.func_177965_g(4), indicator = fed.func_177978_c();
        place("antline_transporter", fed);
        place("antline_transporter", linked);
        place("portalmod:antline_indicator", indicator);
        IndicatorBlock.setActivated(world, indicator, true);
        assertPowered(true, fed, linked);
        // The stone causes a neighbour update at linked, whose own neighbours feed it nothing. It
        // must stay powered through its link to fed until the indicator turns off.
        stone(linked.func_177978_c());
        assertPowered(true, fed, linked);
        IndicatorBlock.setActivated(world, indicator, false);
        assertPowered(false, fed, linked);
    }
}
