/*
 * Checks that blocks spanning several positions are placed as whole sets and removed as whole
 * sets: the two-by-two giant metal tiles, the light panel base with its top, and the two-part wall
 * light. Blocks go down through use() or place() as the player, who stands north of origin looking
 * south, and come off through the host's block breaking. Where several sets are placed side by
 * side, breaking one piece must take only its own set.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.melvotia.portalmodbetterstuff.block.GiantMetalTilesBlock;
import net.melvotia.portalmodbetterstuff.block.LightPanelBaseBlock;
import net.melvotia.portalmodbetterstuff.block.LightPanelTopBlock;
import net.melvotia.portalmodbetterstuff.block.WallLightBlock;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

class MultiPartBlockTest extends HostTest {
    private static final Block AIR = Blocks.field_150350_a;

    /**
     * Renders a tile as its facing and part name, such as "north bl".
     */
    private String tile(BlockPos pos) {
        return state(pos).func_177229_b(DirectionalBlock.field_176387_N) + " " + state(pos).func_177229_b(GiantMetalTilesBlock.PART).func_176610_l();
    }

    @Test
    void giantTilesPlaceATwoByTwoFacingThePlayerAndBreakingOnePieceRemovesAll() {
        // Looking south, the player's right is west, so the bottom-right piece goes west of
        // origin, with the top pieces above.
        BlockPos right = origin.func_177976_e(), up = origin.func_177984_a();
        place("giant_metal_tiles", origin);
        assertEquals("north bl north br north tl north tr", tile(origin) + " " + tile(right) + " " + tile(up) + " " + tile(right.func_177984_a()));
        // Breaking only the top-right piece must remove all four.
        HOST.breakBlock(player, right.func_177984_a());
        for (BlockPos p : new BlockPos[] {origin, right, up, right.func_177984_a()}) {
            assertEquals(AIR, state(p).func_177230_c());
        }
    }

    @Test
    void giantTilesLieOnTheFloorWhenSneakingAndAreRefusedWithoutRoom() {
        // Sneaking lays the tiles flat facing up; the top-right piece lands one block west and one
        // block north of origin.
        player.func_226284_e_(true);
        place("giant_metal_tiles", origin);
        assertEquals("up tr", tile(origin.func_177976_e().func_177978_c()));

        player.func_226284_e_(false);
        BlockPos spot = origin.func_177965_g(3);
        // Stone where the top-right piece would go, above the piece west of spot.
        stone(spot.func_177976_e().func_177984_a());
        // The refused placement leaves both bottom cells empty and the player's single item
        // unused.
        assertEquals(ActionResultType.FAIL, place("giant_metal_tiles", spot));
        assertEquals(AIR, state(spot).func_177230_c());
        assertEquals(AIR, state(spot.func_177976_e()).func_177230_c());
        assertEquals(1, player.func_184614_ca().func_190916_E());
    }

    @Test
    void lightPanelTopGoesAboveOnWallsOrAheadOnFloorsAndGoesWithItsBase() {
        stone(origin);
        BlockPos wall = origin.func_177974_f();
        // Clicking the east face of the stone puts the base east of it facing east, with its top
        // directly above.
        use("light_panel_base", origin, Direction.EAST);
        assertEquals(Direction.EAST, state(wall).func_177229_b(LightPanelBaseBlock.FACING));
        assertEquals(block("light_panel_top").func_176223_P().func_206870_a(LightPanelBaseBlock.FACING, Direction.EAST), state(wall.func_177984_a()));
        HOST.breakBlock(player, wall);
        assertEquals(AIR, state(wall.func_177984_a()).func_177230_c());

        // On the floor the base faces up and its top lies one block ahead, to the south, the way
        // the player looks.
        BlockPos floor = origin.func_177965_g(3), ahead = floor.func_177968_d();
        place("light_panel_base", floor);
        assertEquals(block("light_panel_top").func_176223_P().func_206870_a(LightPanelBaseBlock.FACING, Direction.UP)
                .func_206870_a(LightPanelTopBlock.SIDE, Direction.SOUTH), state(ahead));
        HOST.breakBlock(player, ahead);
        assertEquals(AIR, state(floor).func_177230_c());
    }

    @Test
    void lightPanelsInARowOnAWallOrFloorEachGoOnlyWithTheirOwnHalf() {
        // on a wall two panels stacked, on the floor two panels end to end: a base next to the other panel's top
        stone(origin);
        // A second wall for the upper panel, two blocks above the first.
        stone(origin.func_177984_a().func_177984_a());
        BlockPos wall = origin.func_177974_f(), floor = origin.func_177965_g(3);
        // The first round breaks the second panel's base and the second round the first panel's
        // top; each time, the broken piece sits right next to the other panel.
        for (boolean breakBase : new boolean[] {true, false}) {
            use("light_panel_base", origin, Direction.EAST);
            use("light_panel_base", origin.func_177981_b(2), Direction.EAST);
            place("light_panel_base", floor);
            place("light_panel_base", floor.func_177970_e(2));
            HOST.breakBlock(player, breakBase ? wall.func_177981_b(2) : wall.func_177984_a());
            HOST.breakBlock(player, breakBase ? floor.func_177970_e(2) : floor.func_177968_d());
            // the other panel stands whole, and goes with its own base
            BlockPos keptWall = breakBase ? wall : wall.func_177981_b(2), keptFloor = breakBase ? floor : floor.func_177970_e(2);
            assertEquals(block("light_panel_top"), state(keptWall.func_177984_a()).func_177230_c());
            assertEquals(block("light_panel_top"), state(keptFloor.func_177968_d()).func_177230_c());
            HOST.breakBlock(player, keptWall);
            HOST.breakBlock(player, keptFloor);
            // Both panels are gone from all four cells of the wall and floor rows, leaving them
            // empty for the next round.
            for (int i = 0; i < 4; i++) {
                assertEquals(AIR, state(wall.func_177981_b(i)).func_177230_c());
                assertEquals(AIR, state(floor.func_177970_e(i)).func_177230_c());
            }
        }
    }

    @Test
    void wallLightPlacesItsRightHalfAndBreakingEitherRemovesThePartner() {
        for (boolean breakLeft : new boolean[] {true, false}) {
            // The second round uses a separate wall three blocks east.
            BlockPos wall = origin.func_177965_g(breakLeft ? 0 : 3);
            stone(wall);
            // The right half goes north of the left one.
            BlockPos left = wall.func_177974_f(), right = left.func_177978_c();
            use("wall_light", wall, Direction.EAST);
            assertEquals(block("wall_light").func_176223_P().func_206870_a(WallLightBlock.FACING, Direction.EAST), state(left));
            // The right half has the same state as the left, except that LEFT is false.
            assertEquals(state(left).func_206870_a(WallLightBlock.LEFT, false), state(right));
            HOST.breakBlock(player, breakLeft ? left : right);
            assertEquals(AIR, state(left).func_177230_c());
            assertEquals(AIR, state(right).func_177230_c());
        }
    }

    @Test
    void floorLightBrokenByAPlayerLookingElsewhereTakesItsOwnPartnerOnly() {
        // looking south each right half lies east of its left: two lights in a row, the second's left next to the first's right
        BlockPos left = origin, right = left.func_177974_f(), next = right.func_177974_f();
        place("wall_light", left);
        place("wall_light", next);
        assertEquals(state(left).func_206870_a(WallLightBlock.LEFT, false), state(right));
        // Turning north before breaking shows that the pair removed does not follow where the
        // breaker looks.
        look(Direction.NORTH);
        HOST.breakBlock(player, right);
        assertEquals(AIR, state(left).func_177230_c());
        // The second light and its own partner east of it stay whole.
        assertEquals(block("wall_light"), state(next).func_177230_c());
        assertEquals(state(next).func_206870_a(WallLightBlock.LEFT, false), state(next.func_177974_f()));
    }
}
