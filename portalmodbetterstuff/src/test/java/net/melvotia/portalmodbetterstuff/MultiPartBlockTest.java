package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.melvotia.portalmodbetterstuff.block.GiantMetalTilesBlock;
import net.melvotia.portalmodbetterstuff.block.LightPanelBaseBlock;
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

    private String tile(BlockPos pos) {
        return state(pos).func_177229_b(DirectionalBlock.field_176387_N) + " " + state(pos).func_177229_b(GiantMetalTilesBlock.PART).func_176610_l();
    }

    @Test
    void giantTilesPlaceATwoByTwoFacingThePlayerAndBreakingOnePieceRemovesAll() {
        BlockPos right = origin.func_177976_e(), up = origin.func_177984_a();
        place("giant_metal_tiles", origin);
        assertEquals("north bl north br north tl north tr", tile(origin) + " " + tile(right) + " " + tile(up) + " " + tile(right.func_177984_a()));
        HOST.breakBlock(player, right.func_177984_a());
        for (BlockPos p : new BlockPos[] {origin, right, up, right.func_177984_a()}) {
            assertEquals(AIR, state(p).func_177230_c());
        }
    }

    @Test
    void giantTilesLieOnTheFloorWhenSneakingAndAreRefusedWithoutRoom() {
        player.func_226284_e_(true);
        place("giant_metal_tiles", origin);
        assertEquals("up tr", tile(origin.func_177976_e().func_177978_c()));

        player.func_226284_e_(false);
        BlockPos spot = origin.func_177965_g(3);
        stone(spot.func_177976_e().func_177984_a());
        assertEquals(ActionResultType.FAIL, place("giant_metal_tiles", spot));
        assertEquals(AIR, state(spot).func_177230_c());
        assertEquals(AIR, state(spot.func_177976_e()).func_177230_c());
        assertEquals(1, player.func_184614_ca().func_190916_E());
    }

    @Test
    void lightPanelTopGoesAboveOnWallsOrAheadOnFloorsAndGoesWithItsBase() {
        stone(origin);
        BlockPos wall = origin.func_177974_f();
        use("light_panel_base", origin, Direction.EAST);
        assertEquals(Direction.EAST, state(wall).func_177229_b(LightPanelBaseBlock.FACING));
        assertEquals(block("light_panel_top").func_176223_P().func_206870_a(LightPanelBaseBlock.FACING, Direction.EAST), state(wall.func_177984_a()));
        HOST.breakBlock(player, wall);
        assertEquals(AIR, state(wall.func_177984_a()).func_177230_c());

        BlockPos floor = origin.func_177965_g(3), ahead = floor.func_177968_d();
        place("light_panel_base", floor);
        assertEquals(block("light_panel_top").func_176223_P().func_206870_a(LightPanelBaseBlock.FACING, Direction.UP), state(ahead));
        HOST.breakBlock(player, ahead);
        assertEquals(AIR, state(floor).func_177230_c());
    }

    @Test
    void wallLightPlacesItsRightHalfAndBreakingEitherRemovesThePartner() {
        for (boolean breakLeft : new boolean[] {true, false}) {
            BlockPos wall = origin.func_177965_g(breakLeft ? 0 : 3);
            stone(wall);
            BlockPos left = wall.func_177974_f(), right = left.func_177978_c();
            use("wall_light", wall, Direction.EAST);
            assertEquals(block("wall_light").func_176223_P().func_206870_a(WallLightBlock.FACING, Direction.EAST), state(left));
            assertEquals(state(left).func_206870_a(WallLightBlock.LEFT, false), state(right));
            HOST.breakBlock(player, breakLeft ? left : right);
            assertEquals(AIR, state(left).func_177230_c());
            assertEquals(AIR, state(right).func_177230_c());
        }
    }
}
