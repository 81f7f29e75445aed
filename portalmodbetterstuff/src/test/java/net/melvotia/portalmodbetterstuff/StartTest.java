/*
 * Checks what mod startup leaves in place. Each RegistryObject field in the init classes must
 * resolve to the entry registered under its id, and each registry's portalmodbetterstuff keys must
 * match those fields exactly. The seven living types must have attribute maps, and the client must
 * have set up entity renderers, block layers and tile renderers. The two creative tabs must list
 * their items, with a main icon that steps every 1500 clock units, and tool and block items must
 * be built as expected.
 */
package net.melvotia.portalmodbetterstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.melvotia.portalmodbetterstuff.client.renderer.CubeRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.DeathFizzlerRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.LaserEmitterRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.LightFixtureTileEntityRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.PedestalRenderer;
import net.melvotia.portalmodbetterstuff.client.renderer.SeatRenderer;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.init.BlockInitOld;
import net.melvotia.portalmodbetterstuff.init.EntityInit;
import net.melvotia.portalmodbetterstuff.init.ItemInit;
import net.melvotia.portalmodbetterstuff.init.ItemInitOld;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.melvotia.portalmodbetterstuff.item.PaintGunItem;
import net.melvotia.portalmodbetterstuff.item.PotatOSItem;
import net.melvotia.portalmodbetterstuff.item.RadioItem;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

/** What the start leaves behind: registrations, attribute maps, client setup, creative tabs and items. */
class StartTest extends HostTest {

    @Test
    void everyDeclaredEntryIsRegisteredUnderTheModIdAndFoundByName() throws Exception {
        // The first registry whose super type fits an entry is used. These five super types are
        // unrelated, so at most one can fit.
        List<IForgeRegistry<?>> registries = Arrays.asList(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.TILE_ENTITIES, ForgeRegistries.ENTITIES, ForgeRegistries.SOUND_EVENTS);
        Map<IForgeRegistry<?>, Set<ResourceLocation>> declared = new HashMap<>();
        int fields = 0;
        for (Class<?> init : new Class<?>[] {BlockInit.class, BlockInitOld.class, ItemInit.class, ItemInitOld.class,
                TileEntityInit.class, EntityInit.class, SoundInit.class}) {
            for (Field f : init.getDeclaredFields()) {
                // Only fields whose declared type is exactly RegistryObject count; any other field
                // is skipped.
                if (f.getType() != RegistryObject.class) continue;
                // The fields are static, so get(null) reads them with no instance. setAccessible
                // allows private fields to be read too.
                f.setAccessible(true);
                RegistryObject<?> entry = (RegistryObject<?>) f.get(null);
                IForgeRegistry<?> registry = registries.stream()
                        .filter(r -> r.getRegistrySuperType().isInstance(entry.get())).findFirst().get();
                assertSame(entry.get(), registry.getValue(entry.getId()), f.getName());
                // Ids are gathered per registry for the set comparison below. A repeated id
                // collapses inside the set, and the final count catches that.
                declared.computeIfAbsent(registry, r -> new HashSet<>()).add(entry.getId());
                fields++;
            }
        }
        // Worked case: two fields sharing one id add 2 to fields but only 1 to registered, so the
        // totals differ.
        int registered = 0;
        for (IForgeRegistry<?> registry : registries) {
            Set<ResourceLocation> ours = registry.getKeys().stream()
                    .filter(k -> k.func_110624_b().equals("portalmodbetterstuff")).collect(Collectors.toSet());
            // Any registered key without a field fails this equality, and so does any field
            // without a key. A registry with no declared field gives null here and fails as well.
            assertEquals(declared.get(registry), ours, registry.getRegistrySuperType().getSimpleName());
            registered += ours.size();
        }
        assertEquals(fields, registered); // no two declarations share an id
        // An unknown name gives Blocks.field_150350_a rather than throwing.
        assertSame(Blocks.field_150350_a, block("no_such_block"));
    }

    @Test
    void attributeEventGaveTheSevenLivingTypesTheirMaps() {
        for (EntityType<?> type : Arrays.asList(EntityInit.CUBE.get(), EntityInit.WHEATLEY_CRAB.get(), EntityInit.RADIO.get(),
                EntityInit.ROCKET_SENTRY.get(), EntityInit.DIRTY_STORAGE_CUBE.get(), EntityInit.DIRTY_COMPANION_CUBE.get(),
                EntityInit.DIRTY_REFLECTION_CUBE.get())) {
            // The entity is built without adding it to the world. The cast requires every listed
            // type to make a LivingEntity.
            LivingEntity entity = (LivingEntity) type.func_200721_a(world);
            // full knockback resistance comes only from the mod's maps (the default is 0)
            assertEquals(1.0, entity.func_233637_b_(Attributes.field_233820_c_), type.toString());
            assertEquals(type == EntityInit.WHEATLEY_CRAB.get() ? 10.0F : 20.0F, entity.func_110143_aJ(), type.toString());
        }
    }

    @Test
    void clientSetupRegisteredRenderersLayersAndTileRenderers() {
        Map<EntityType<?>, EntityRenderer<?>> renderers = HOST.client.func_175598_ae().getRenderers();
        // Every entity type the mod registers needs some renderer, including the seat, which
        // RendererTest shows draws nothing.
        for (RegistryObject<EntityType<?>> type : EntityInit.ENTITIES.getEntries()) {
            assertTrue(renderers.containsKey(type.get()), type.getId().toString());
        }
        assertTrue(renderers.get(EntityInit.CUBE.get()) instanceof CubeRenderer);
        assertTrue(renderers.get(EntityInit.SEAT.get()) instanceof SeatRenderer);

        // Each layer is compared by identity with the RenderType instances the lookup hands out.
        assertSame(RenderType.func_228643_e_(), RenderTypeLookup.getRenderLayer(BlockInit.CATWALK.get()));
        assertSame(RenderType.func_228645_f_(), RenderTypeLookup.getRenderLayer(BlockInit.APERTURE_GLASS.get()));
        assertSame(RenderType.func_228645_f_(), RenderTypeLookup.getRenderLayer(BlockInitOld.HARD_LIGHT_BRIDGE_SEGMENT_OLD.get()));
        assertSame(RenderType.func_228639_c_(), RenderTypeLookup.getRenderLayer(BlockInit.LAB_WALL.get()));

        Map<TileEntityType<?>, TileEntityRenderer<?>> tileRenderers = TileEntityRendererDispatcher.field_147556_a.getRenderers();
        assertTrue(tileRenderers.get(TileEntityInit.PEDESTAL.get()) instanceof PedestalRenderer);
        assertTrue(tileRenderers.get(BlockInit.LASER_EMITTER_TILE.get()) instanceof LaserEmitterRenderer);
        assertTrue(tileRenderers.get(BlockInit.LIGHT_LIGHT_FIXTURE_TILE.get()) instanceof LightFixtureTileEntityRenderer);
        assertTrue(tileRenderers.get(BlockInit.DEATH_FIZZLER_TILE.get()) instanceof DeathFizzlerRenderer);
    }

    @Test
    void creativeTabsListTheirItemsAndTheMainIconCycles() throws InterruptedException {
        // The comparison is on sets, so order and repeats in a tab do not matter, but any extra or
        // missing item fails.
        assertEquals(items(ItemInit.ITEMS.getEntries()), tabContents(PortalModBetterStuffTab.INSTANCE));
        assertEquals(items(ItemInitOld.ITEMS.getEntries()), tabContents(PortalModBetterStuffTabOld.INSTANCE));

        // The icon is cycle[step % 5]. For example, step 7 gives index 2,
        // high_energy_pellet_emitter, and step 8 gives screwdriver.
        List<Item> cycle = Arrays.asList(item("elevator"), item("portal_gun_pedestal"), item("high_energy_pellet_emitter"),
                item("screwdriver"), item("paint_gun"));
        long step = iconStep();
        assertEquals(cycle.get((int) (step % 5)), PortalModBetterStuffTab.INSTANCE.func_151244_d().func_77973_b());
        while (Util.func_211177_b() / 1500 == step) Thread.sleep(20);
        assertEquals(cycle.get((int) ((step + 1) % 5)), PortalModBetterStuffTab.INSTANCE.func_151244_d().func_77973_b());
    }

    @Test
    void toolItemsAndABlockItemForEachBlockAPlayerPlaces() {
        // The classes are compared exactly, so a subclass of the expected item would fail.
        assertEquals(Arrays.asList(PaintGunItem.class, RadioItem.class, PotatOSItem.class),
                Arrays.asList(item("paint_gun").getClass(), item("radio").getClass(), item("potatos").getClass()));
        for (String tool : new String[] {"screwdriver", "paint_gun", "radio", "potatos"}) {
            assertEquals(1, item(tool).func_77639_j(), tool);
        }
        // These blocks are only put in the world by code. Each must give Items.field_190931_a
        // instead of a block item.
        List<String> placedByCode = Arrays.asList("stasis_bed_extension", "moving_platform", "gel_dropper_ext", "hard_light_bridge_segment",
                "light_panel_top", "laser_beam", "energy_pellet_dummy", "death_fizzler_ext", "elevator_ext");
        for (RegistryObject<Block> block : BlockInit.BLOCKS.getEntries()) {
            Item item = block.get().func_199767_j();
            if (placedByCode.contains(block.getId().func_110623_a())) {
                assertSame(Items.field_190931_a, item, block.getId().toString());
            } else {
                // Every other block needs a BlockItem pointing back to it, registered under the
                // same id and placed in the main tab.
                assertTrue(item instanceof BlockItem && ((BlockItem) item).func_179223_d() == block.get(), block.getId().toString());
                assertEquals(block.getId(), item.getRegistryName());
                assertSame(PortalModBetterStuffTab.INSTANCE, item.func_77640_w());
            }
        }
    }

    private static long iconStep() throws InterruptedException {
        while (Util.func_211177_b() % 1500 > 1400) Thread.sleep(20); // not at the edge of a step
        return Util.func_211177_b() / 1500;
    }

    private static Set<Item> items(Collection<RegistryObject<Item>> entries) {
        return entries.stream().map(RegistryObject::get).collect(Collectors.toSet());
    }

    private static Set<Item> tabContents(ItemGroup tab) {
        NonNullList<ItemStack> stacks = NonNullList.func_191196_a();
        // The tab fills the list with its stacks, and only their items are kept, as a set.
        tab.func_78018_a(stacks);
        return stacks.stream().map(ItemStack::func_77973_b).collect(Collectors.toSet());
    }
}
