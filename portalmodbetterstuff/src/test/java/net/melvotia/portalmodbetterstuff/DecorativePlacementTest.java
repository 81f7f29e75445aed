/*
 * Places each decorative block against a stone block's east face while the player looks west. Each
 * placed state is turned into one string of id, properties and outline bounds in pixels, and that
 * string is compared with a row of PLACED. A second test hangs light fixtures on several kinds of
 * host block and checks the fixture type each one takes, plus its tile entity.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.melvotia.portalmodbetterstuff.block.LightFixtureBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

class DecorativePlacementTest extends HostTest {

    /** id, placed properties, outline bounds in pixels, for a player looking west clicking a block's east face; one row per class. */
    private static final String[][] PLACED = {
            {"clipboard", "facing=east", "2 0 3 14 1.2 13"},
            {"cabinet", "facing=east", "1 0 1 15 28 15"},
            {"mug", "facing=east", "5 0 3 11 6 11"},
            {"decorative_little_tab", "facing=east", "1.5 0 0 14.5 10 16"},
            {"timer", "facing=east", "0 0 -16 2 12 16"},
            {"old_speaker", "facing=east", "0 -1 4 9 22 12"},
            {"small_pneumatic_tube", "facing=east", "0 0 0 16 16 16"},
            {"old_lamp", "", "3 3.5 3 13 16 13"},
            {"light_vertical", "facing=east", "7.5 6 7 8.55 16 9"},
            {"decorative_chair", "facing=east", "3 0 3 14 16 14"},
            {"decorative_closet", "facing=east", "14.9 0 -16 16 32 16"},
            {"decorative_painting", "facing=east", "0 2 1 2 14 15"},
            {"exit_sign", "facing=east", "0 2 2 2 14 14"},
            {"exit_sign_direction", "facing=east", "0 2 2 2 14 14"},
            {"catwalk", "facing=east", "0 -0.5 -1 16 16 17"},
            {"catwalk_more_side", "facing=east", "-0.75 -0.5 -1 16.5 16 17"},
            {"catwalk_turn", "facing=east", "-1 -0.5 -0.75 17 16 16.5"},
            {"catwalk_all_way", "", "0 -0.5 0 16 0 16"},
            {"catwalk_stairs", "facing=east", "0 -0.5 -1 16 16 17"},
            {"catwalk_one_barrier", "facing=east", "-1 -0.5 -1 16 16 16"},
            {"computer_screen", "facing=east", "0 4.5 5.5 16 19 10.5"},
            {"computer_box", "facing=east", "3.5 0 3.5 12.5 12 12.5"},
            {"desk_floor", "", "0 0 0 16 16 16"},
            {"medium_platform_beam", "axis=x", "0 4 4 16 12 12"},
            {"large_platform_beam", "axis=x", "0 0 0 16 16 16"},
            {"lunecast_stairs", "facing=west", "0 0 0 16 16 16"},
            {"small_metal_tiles", "facing=east", "0 0 0 2 16 16"},
            {"metal_tiles", "facing=east", "0 0 0 16 16 16"},
            {"metal_tile_corner", "facing=east", "0 0 0 16 16 16"},
            {"wallpaper_block", "facing=east", "0 0 0 16 16 16"},
            {"glass_platform", "facing=east", "0 0 0 16 2 16"},
            {"connection_panel", "facing=east", "0 1 1 2 15 15"},
            {"half_lunecast", "facing=east", "0 0 0 16 16 16"},
            {"claws_cable", "facing=east", "6.5 0 6.5 9.5 16 9.5"},
            {"incinerator_closed", "facing=east", "-6 0 -6 22 26 22"},
    };

    @Test
    void decorativeBlocksFaceThePlacerWithTheirShapes() {
        stone(origin);
        // Clicking the east face of the origin stone places each block one step east, at the same
        // spot every time.
        BlockPos at = origin.func_177974_f();
        look(Direction.WEST);
        for (String[] row : PLACED) {
            use(row[0], origin, Direction.EAST);
            BlockState state = state(at);
            String text = state.toString();
            // Block states print as their block followed by the properties in brackets, so the
            // text between the first '[' and the final character is the property list. States with
            // no properties have no '[' and give "".
            String props = text.contains("[") ? text.substring(text.indexOf('[') + 1, text.length() - 1) : "";
            // Uses the bounding box of the outline shape, so shapes made of several boxes are
            // checked only by their outer extent.
            AxisAlignedBB box = state.func_196954_c(world, at).func_197752_a();
            String bounds = px(box.field_72340_a) + " " + px(box.field_72338_b) + " " + px(box.field_72339_c) + " "
                    + px(box.field_72336_d) + " " + px(box.field_72337_e) + " " + px(box.field_72334_f);
            // Comparing one joined string makes a failure show the id, properties and bounds
            // together.
            assertEquals(row[0] + " " + row[1] + " " + row[2], state.func_177230_c().getRegistryName().func_110623_a() + " " + props + " " + bounds);
            // Clearing the spot lets the next row place at the same position instead of clicking
            // an occupied block.
            world.func_217377_a(at, false);
        }
    }

    private static String px(double v) {
        // Multiplies by 16 to get pixels and rounds to thousandths, so a box edge at 0.534375
        // gives 8.55. A whole result prints with no ".0": -1.0 gives "-1", which matches the
        // table's format.
        double p = Math.round(v * 16 * 1000) / 1000.0;
        return p == Math.rint(p) ? String.valueOf((long) p) : String.valueOf(p);
    }

    @Test
    void lightFixtureTakesItsTypeFromTheBlockItHangsOnAndHasItsTile() {
        String[] hosts = {"minecraft:stone", "half_lunecast", "blackplate_stairs", "metal_tiles"};
        int[] types = {1, 2, 3, 3};
        for (int i = 0; i < hosts.length; i++) {
            // The fixture goes on the host's north face. The hosts sit side by side at x offsets
            // -2 to 1 from the origin.
            BlockPos host = origin.func_177965_g(i - 2), fixture = host.func_177978_c();
            world.func_180501_a(host, block(hosts[i]).func_176223_P(), 3);
            use("light_fixture", host, Direction.NORTH);
            // Stone gives type 1 and half_lunecast gives 2, while blackplate_stairs and
            // metal_tiles both give 3.
            assertEquals(types[i], (int) state(fixture).func_177229_b(LightFixtureBlock.LIGHT_TYPE), hosts[i]);
            assertEquals(BlockInit.LIGHT_LIGHT_FIXTURE_TILE.get(), world.func_175625_s(fixture).func_200662_C());
        }
    }
}
