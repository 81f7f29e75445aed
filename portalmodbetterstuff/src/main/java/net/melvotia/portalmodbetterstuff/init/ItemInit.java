/*
 * Registers the mod's items with Forge through one DeferredRegister. Loading the class runs every
 * static initializer from top to bottom, and each one calls ITEMS.register, which only records a
 * name and a supplier and hands back an empty RegistryObject. The suppliers run later, once the
 * register is attached to the mod event bus and Forge fires the item registry event; only then
 * does each RegistryObject hold its item. Four items are built directly, from their own classes or
 * an anonymous subclass, and every other field goes through registerBlockItem, which pairs an item
 * name with a block from BlockInit.
 */
package net.melvotia.portalmodbetterstuff.init;

import net.melvotia.portalmodbetterstuff.PortalModBetterStuffTab;
import net.melvotia.portalmodbetterstuff.item.PaintGunItem;
import net.melvotia.portalmodbetterstuff.item.PotatOSItem;
import net.melvotia.portalmodbetterstuff.item.RadioItem;
import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod's items, all on PortalModBetterStuffTab, in the tab's order. Each block a player places
 * gets a BlockItem under the block's own id. The parts placed only by code (extensions,
 * segments, the pellet dummy, the light panel top, the moving platform and the laser beam) get
 * none, so they cannot be placed on their own.
 */
public class ItemInit {

    /**
     * Must stay above every field that calls register, because static fields initialize in
     * textual order.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "portalmodbetterstuff");

    /**
     * Blocks find the screwdriver by its id, portalmodbetterstuff:screwdriver, so renaming it
     * breaks every screwdriver interaction.
     */
    public static final RegistryObject<Item> SCREWDRIVER = ITEMS.register(
            "screwdriver",
            () -> new Item(new Item.Properties().func_200916_a(PortalModBetterStuffTab.INSTANCE).func_200917_a(1)) {
                // A sneaking click with it still reaches the block: the blocks read the sneak (MODE, REVERSED, ...).
                @Override
                public boolean doesSneakBypassUse(ItemStack stack, IWorldReader world, BlockPos pos, PlayerEntity player) {
                    // All four arguments are ignored, so the bypass holds for every stack, world,
                    // position and player, vanilla blocks included. Any block clicked while
                    // sneaking with the screwdriver in hand gets its use call instead of having
                    // the sneak skip it.
                    return true;
                }
            }
    );

    /**
     * Built with the same two property calls and the same 1 as the screwdriver. The block items
     * further down pass only the tab, so they keep the other defaults of Item.Properties.
     */
    public static final RegistryObject<Item> PAINT_GUN = ITEMS.register(
            "paint_gun",
            () -> new PaintGunItem(new Item.Properties().func_200916_a(PortalModBetterStuffTab.INSTANCE).func_200917_a(1))
    );

    /**
     * RadioItem sets its own properties, tab included.
     */
    public static final RegistryObject<Item> RADIO = ITEMS.register("radio", RadioItem::new);

    /**
     * The id is the plain string potatos, not the Java class name. Models, language entries and
     * any other lookup by registry name have to use portalmodbetterstuff:potatos with this exact
     * spelling.
     */
    public static final RegistryObject<Item> POTATOS = ITEMS.register(
            "potatos",
            () -> new PotatOSItem(new Item.Properties().func_200916_a(PortalModBetterStuffTab.INSTANCE).func_200917_a(1))
    );

    /**
     * Reading BlockInit.CLIPBOARD makes Java initialize BlockInit if it has not loaded yet, so its
     * own register calls run before this line finishes. Only the RegistryObject is read here; the
     * block inside it stays untouched until the supplier in registerBlockItem runs.
     */
    public static final RegistryObject<Item> CLIPBOARD_ITEM = registerBlockItem("clipboard", BlockInit.CLIPBOARD);
    public static final RegistryObject<Item> DEATH_FIZZLER_ITEM = registerBlockItem("death_fizzler", BlockInit.DEATH_FIZZLER);
    public static final RegistryObject<Item> CLAWS_CABLE_ITEM = registerBlockItem("claws_cable", BlockInit.CLAWS_CABLE);
    public static final RegistryObject<Item> ANTLINE_TRANSPORTER_ITEM = registerBlockItem("antline_transporter", BlockInit.ANTLINE_TRANSPORTER);
    public static final RegistryObject<Item> LUNECAST_STAIRS_ITEM = registerBlockItem("lunecast_stairs", BlockInit.LUNECAST_STAIRS);
    public static final RegistryObject<Item> BLACKPLATE_STAIRS_ITEM = registerBlockItem("blackplate_stairs", BlockInit.BLACKPLATE_STAIRS);
    /**
     * The id comes from the string, not from the field names. The BlockInit field is
     * STASIS_BED_BLOCK and this field is STASIS_BED_ITEM, yet the item registers as
     * portalmodbetterstuff:stasis_bed. Renaming either field leaves saved worlds alone, while
     * changing the string leaves stacks saved under the old id without an item.
     */
    public static final RegistryObject<Item> STASIS_BED_ITEM = registerBlockItem("stasis_bed", BlockInit.STASIS_BED_BLOCK);
    public static final RegistryObject<Item> METAL_TILE_STAIRS_ITEM = registerBlockItem("metal_tile_stairs", BlockInit.METAL_TILE_STAIRS);
    public static final RegistryObject<Item> LAB_WALL_STAIRS_ITEM = registerBlockItem("lab_wall_stairs", BlockInit.LAB_WALL_STAIRS);
    public static final RegistryObject<Item> DESK_TABLE_ITEM = registerBlockItem("desk_table", BlockInit.DESK_TABLE);
    public static final RegistryObject<Item> CABINET_ITEM = registerBlockItem("cabinet", BlockInit.CABINET);
    public static final RegistryObject<Item> CLAWS_ITEM = registerBlockItem("claws", BlockInit.CLAWS);
    /**
     * This beam is its own BlockInit entry with its own item. No line in this list names the
     * moving platform itself.
     */
    public static final RegistryObject<Item> MOVING_PLATFORM_BEAM_ITEM = registerBlockItem("moving_platform_beam", BlockInit.MOVING_PLATFORM_BEAM);
    public static final RegistryObject<Item> TURRET_REDEMPTION_LINE_ITEM = registerBlockItem("turret_redemption_line", BlockInit.TURRET_REDEMPTION_LINE);
    public static final RegistryObject<Item> MUG_ITEM = registerBlockItem("mug", BlockInit.MUG);
    public static final RegistryObject<Item> SOUND_GENERATOR_ITEM = registerBlockItem("sound_generator", BlockInit.SOUND_GENERATOR);
    public static final RegistryObject<Item> DECORATIVE_LITTLE_TAB_ITEM = registerBlockItem("decorative_little_tab", BlockInit.DECORATIVE_LITTLE_TAB);
    public static final RegistryObject<Item> DECORATIVE_TOILET_ITEM = registerBlockItem("decorative_toilet", BlockInit.DECORATIVE_TOILET);
    public static final RegistryObject<Item> TIMER_ITEM = registerBlockItem("timer", BlockInit.TIMER);
    public static final RegistryObject<Item> GLASS_PLATFORM_ITEM = registerBlockItem("glass_platform", BlockInit.GLASS_PLATFORM);
    public static final RegistryObject<Item> DECORATIVE_PAINTING_ITEM = registerBlockItem("decorative_painting", BlockInit.DECORATIVE_PAINTING);
    public static final RegistryObject<Item> DECORATIVE_CHAIR_ITEM = registerBlockItem("decorative_chair", BlockInit.DECORATIVE_CHAIR);
    public static final RegistryObject<Item> DECORATIVE_CLOSET_ITEM = registerBlockItem("decorative_closet", BlockInit.DECORATIVE_CLOSET);
    public static final RegistryObject<Item> DECORATIVE_POSTER_ITEM = registerBlockItem("decorative_poster", BlockInit.DECORATIVE_POSTER);
    public static final RegistryObject<Item> WALLPAPER_BLOCK_ITEM = registerBlockItem("wallpaper_block", BlockInit.WALLPAPER_BLOCK);
    public static final RegistryObject<Item> DESTROYED_WALL_ITEM = registerBlockItem("destroyed_wall", BlockInit.DESTROYED_WALL);
    public static final RegistryObject<Item> DESK_FLOOR_ITEM = registerBlockItem("desk_floor", BlockInit.DESK_FLOOR);
    public static final RegistryObject<Item> SMALL_METAL_TILES_ITEM = registerBlockItem("small_metal_tiles", BlockInit.SMALL_METAL_TILES);
    public static final RegistryObject<Item> METAL_TILES_ITEM = registerBlockItem("metal_tiles", BlockInit.METAL_TILES);
    public static final RegistryObject<Item> GIANT_METAL_TILES_ITEM = registerBlockItem("giant_metal_tiles", BlockInit.GIANT_METAL_TILES);
    public static final RegistryObject<Item> METAL_TILE_CORNER_ITEM = registerBlockItem("metal_tile_corner", BlockInit.METAL_TILE_CORNER);
    public static final RegistryObject<Item> LAB_WALL_ITEM = registerBlockItem("lab_wall", BlockInit.LAB_WALL);
    public static final RegistryObject<Item> LABO_FLOOR_ITEM = registerBlockItem("labo_floor", BlockInit.LABO_FLOOR);
    public static final RegistryObject<Item> ELECTRIC_FIELD_ITEM = registerBlockItem("electric_field", BlockInit.ELECTRIC_FIELD);
    public static final RegistryObject<Item> MEDIUM_PLATFORM_BEAM_ITEM = registerBlockItem("medium_platform_beam", BlockInit.MEDIUM_PLATFORM_BEAM);
    public static final RegistryObject<Item> RUSTY_MEDIUM_PLATFORM_BEAM_ITEM = registerBlockItem("rusty_medium_platform_beam", BlockInit.RUSTY_MEDIUM_PLATFORM_BEAM);
    public static final RegistryObject<Item> LARGE_PLATFORM_BEAM_ITEM = registerBlockItem("large_platform_beam", BlockInit.LARGE_PLATFORM_BEAM);
    public static final RegistryObject<Item> RUSTY_LARGE_PLATFORM_BEAM_ITEM = registerBlockItem("rusty_large_platform_beam", BlockInit.RUSTY_LARGE_PLATFORM_BEAM);
    public static final RegistryObject<Item> OLD_SPEAKER_ITEM = registerBlockItem("old_speaker", BlockInit.OLD_SPEAKER);
    /**
     * Closed and opened are two separate BlockInit entries, each with its own item, so a player
     * can place either one directly.
     */
    public static final RegistryObject<Item> INCINERATOR_CLOSED_ITEM = registerBlockItem("incinerator_closed", BlockInit.INCINERATOR_CLOSED);
    public static final RegistryObject<Item> INCINERATOR_OPENED_ITEM = registerBlockItem("incinerator_opened", BlockInit.INCINERATOR_OPENED);
    public static final RegistryObject<Item> GEL_DROPPER_ITEM = registerBlockItem("gel_dropper", BlockInit.GEL_DROPPER);
    public static final RegistryObject<Item> LIGHT_VERTICAL_ITEM = registerBlockItem("light_vertical", BlockInit.LIGHT_VERTICAL);
    /**
     * The full block and the pane on the line below are separate entries under separate ids.
     * ApertureGlassTest places both and checks how each reacts to the other when it sits above.
     */
    public static final RegistryObject<Item> APERTURE_GLASS_ITEM = registerBlockItem("aperture_glass", BlockInit.APERTURE_GLASS);
    public static final RegistryObject<Item> ROCKET_SENTRY_BASE_ITEM = registerBlockItem("rocket_sentry_base", BlockInit.ROCKET_SENTRY_BASE);
    public static final RegistryObject<Item> APERTURE_GLASS_PANE_ITEM = registerBlockItem("aperture_glass_pane", BlockInit.APERTURE_GLASS_PANE);
    public static final RegistryObject<Item> HARD_LIGHT_BRIDGE_EMITTER_ITEM = registerBlockItem("hard_light_bridge_emitter", BlockInit.HARD_LIGHT_BRIDGE_EMITTER);
    public static final RegistryObject<Item> EXCURSION_FUNNEL_ITEM = registerBlockItem("excursion_funnel", BlockInit.EXCURSION_FUNNEL);
    public static final RegistryObject<Item> PNEUMATIC_TUBE_ITEM = registerBlockItem("pneumatic_tube", BlockInit.PNEUMATIC_TUBE);
    public static final RegistryObject<Item> SMALL_PNEUMATIC_TUBE_ITEM = registerBlockItem("small_pneumatic_tube", BlockInit.SMALL_PNEUMATIC_TUBE);
    public static final RegistryObject<Item> WALL_LIGHT_ITEM = registerBlockItem("wall_light", BlockInit.WALL_LIGHT);
    public static final RegistryObject<Item> LIGHT_PANEL_BASE_ITEM = registerBlockItem("light_panel_base", BlockInit.LIGHT_PANEL_BASE);
    public static final RegistryObject<Item> OLD_LAMP_ITEM = registerBlockItem("old_lamp", BlockInit.OLD_LAMP);
    public static final RegistryObject<Item> EXIT_SIGN_ITEM = registerBlockItem("exit_sign", BlockInit.EXIT_SIGN);
    public static final RegistryObject<Item> EXIT_SIGN_DIRECTION_ITEM = registerBlockItem("exit_sign_direction", BlockInit.EXIT_SIGN_DIRECTION);
    public static final RegistryObject<Item> CATWALK_ITEM = registerBlockItem("catwalk", BlockInit.CATWALK);
    public static final RegistryObject<Item> INFORMATIONAL_SIGN_ITEM = registerBlockItem("informational_sign", BlockInit.INFORMATIONAL_SIGN);
    public static final RegistryObject<Item> CATWALK_MORE_SIDE_ITEM = registerBlockItem("catwalk_more_side", BlockInit.CATWALK_MORE_SIDE);
    public static final RegistryObject<Item> CATWALK_TURN_ITEM = registerBlockItem("catwalk_turn", BlockInit.CATWALK_TURN);
    public static final RegistryObject<Item> CATWALK_ALL_WAY_ITEM = registerBlockItem("catwalk_all_way", BlockInit.CATWALK_ALL_WAY);
    public static final RegistryObject<Item> CATWALK_STAIRS_ITEM = registerBlockItem("catwalk_stairs", BlockInit.CATWALK_STAIRS);
    public static final RegistryObject<Item> CATWALK_ONE_BARRIER_ITEM = registerBlockItem("catwalk_one_barrier", BlockInit.CATWALK_ONE_BARRIER);
    public static final RegistryObject<Item> COMPUTER_SCREEN_ITEM = registerBlockItem("computer_screen", BlockInit.COMPUTER_SCREEN);
    public static final RegistryObject<Item> COMPUTER_BOX_ITEM = registerBlockItem("computer_box", BlockInit.COMPUTER_BOX);
    public static final RegistryObject<Item> PORTAL_GUN_PEDESTAL_ITEM = registerBlockItem("portal_gun_pedestal", BlockInit.PORTAL_GUN_PEDESTAL);
    public static final RegistryObject<Item> SECURITY_CAMERA_ITEM = registerBlockItem("security_camera", BlockInit.SECURITY_CAMERA);
    public static final RegistryObject<Item> OFFICE_CHAIR_ITEM = registerBlockItem("office_chair", BlockInit.OFFICE_CHAIR);
    public static final RegistryObject<Item> CONNECTION_PANEL_ITEM = registerBlockItem("connection_panel", BlockInit.CONNECTION_PANEL);
    public static final RegistryObject<Item> HALF_LUNECAST_ITEM = registerBlockItem("half_lunecast", BlockInit.HALF_LUNECAST);
    public static final RegistryObject<Item> LASER_EMITTER_ITEM = registerBlockItem("laser_emitter", BlockInit.LASER_EMITTER);
    public static final RegistryObject<Item> LASER_RECEIVER_ITEM = registerBlockItem("laser_receiver", BlockInit.LASER_RECEIVER);
    public static final RegistryObject<Item> THERMAL_DISCOURAGEMENT_BEAM_RELAY_ITEM = registerBlockItem("thermal_discouragement_beam_relay", BlockInit.THERMAL_DISCOURAGEMENT_BEAM_RELAY);
    public static final RegistryObject<Item> HIGH_ENERGY_PELLET_EMITTER_ITEM = registerBlockItem("high_energy_pellet_emitter", BlockInit.HIGH_ENERGY_PELLET_EMITTER);
    public static final RegistryObject<Item> HIGH_ENERGY_PELLET_RECEIVER_ITEM = registerBlockItem("high_energy_pellet_receiver", BlockInit.HIGH_ENERGY_PELLET_RECEIVER);
    public static final RegistryObject<Item> LIGHT_FIXTURE_ITEM = registerBlockItem("light_fixture", BlockInit.LIGHT_FIXTURE);
    public static final RegistryObject<Item> ENTRANCE_DOOR_ITEM = registerBlockItem("entrance_door", BlockInit.ENTRANCE_DOOR);
    public static final RegistryObject<Item> NEUROTOXIN_EMITTER_ITEM = registerBlockItem("neurotoxin_emitter", BlockInit.NEUROTOXIN_EMITTER);
    public static final RegistryObject<Item> COLD_IRON_FRAME_ITEM = registerBlockItem("cold_iron_frame", BlockInit.COLD_IRON_FRAME);
    public static final RegistryObject<Item> BARRED_COLD_IRON_FRAME_ITEM = registerBlockItem("barred_cold_iron_frame", BlockInit.BARRED_COLD_IRON_FRAME);
    public static final RegistryObject<Item> MESHED_COLD_IRON_FRAME_ITEM = registerBlockItem("meshed_cold_iron_frame", BlockInit.MESHED_COLD_IRON_FRAME);
    public static final RegistryObject<Item> ELEVATOR_ITEM = registerBlockItem("elevator", BlockInit.ELEVATOR);
    public static final RegistryObject<Item> ELEVATOR_SUPPORT_ITEM = registerBlockItem("elevator_support", BlockInit.ELEVATOR_SUPPORT);
    public static final RegistryObject<Item> LAB_WALL_PLATFORM_ITEM = registerBlockItem("lab_wall_platform", BlockInit.LAB_WALL_PLATFORM);
    public static final RegistryObject<Item> LABO_FLOOR_PLATFORM_ITEM = registerBlockItem("labo_floor_platform", BlockInit.LABO_FLOOR_PLATFORM);
    /**
     * Last of the block items. A new item goes in as another field with a name not used above. A
     * second registration of the same name makes DeferredRegister throw, and because that happens
     * inside a static initializer, the whole class then fails to load and takes every item with
     * it. Every register call also has to come before the item registry event fires, since a later
     * one is rejected.
     */
    public static final RegistryObject<Item> METAL_TILE_PLATFORM_ITEM = registerBlockItem("metal_tile_platform", BlockInit.METAL_TILE_PLATFORM);

    /**
     * The block's get() sits inside the supplier, so it resolves when the item is built. Forge
     * registers blocks before items, so calling it earlier would fail.
     */
    private static RegistryObject<Item> registerBlockItem(String name, RegistryObject<Block> block) {
        // Each call captures its own block argument in a new lambda, and that lambda builds a new
        // Item.Properties each time it runs, so no two BlockItems share a properties object. The
        // field above stores the RegistryObject returned here, and its get() has no item to hand
        // back until the supplier has run. Reading any of these fields before the item registry
        // event therefore fails.
        return ITEMS.register(
                name,
                () -> new BlockItem(block.get(),
                        new Item.Properties().func_200916_a(PortalModBetterStuffTab.INSTANCE))
        );
    }
}
