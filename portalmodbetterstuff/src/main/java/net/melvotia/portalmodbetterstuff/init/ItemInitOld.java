/*
 * Registers block items for four of the "_old" blocks, each placed in the same item group. Each
 * supplier calls get() on a block entry from BlockInitOld, which works because Forge registers
 * blocks before items. The bridge segment gets no item here.
 */
package net.melvotia.portalmodbetterstuff.init;

import net.melvotia.portalmodbetterstuff.PortalModBetterStuffTabOld;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemInitOld {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "portalmodbetterstuff");

    /**
     * Each item uses its block's registry path, so item and block share one id.
     */
    public static final RegistryObject<Item> EXCURSION_FUNNEL_OLD_ITEM = ITEMS.register(
            "excursion_funnel_old",
            () -> new BlockItem(BlockInitOld.EXCURSION_FUNNEL_OLD.get(),
                    new Item.Properties().func_200916_a(PortalModBetterStuffTabOld.PORTALMOD_BETTERSTUFF_TAB_OLD))
    );

    public static final RegistryObject<Item> HARD_LIGHT_BRIDGE_EMITTER_OLD_ITEM = ITEMS.register(
            "hard_light_bridge_emitter_old",
            () -> new BlockItem(BlockInitOld.HARD_LIGHT_BRIDGE_EMITTER_OLD.get(),
                    new Item.Properties().func_200916_a(PortalModBetterStuffTabOld.PORTALMOD_BETTERSTUFF_TAB_OLD))
    );

    public static final RegistryObject<Item> HIGH_ENERGY_PELLET_EMITTER_OLD_ITEM = ITEMS.register(
            "high_energy_pellet_emitter_old",
            () -> new BlockItem(BlockInitOld.HIGH_ENERGY_PELLET_EMITTER_OLD.get(),
                    new Item.Properties().func_200916_a(PortalModBetterStuffTabOld.PORTALMOD_BETTERSTUFF_TAB_OLD))
    );

    /**
     * Wraps the pellet block built with the false flag, the receiver.
     */
    public static final RegistryObject<Item> HIGH_ENERGY_PELLET_RECEIVER_OLD_ITEM = ITEMS.register(
            "high_energy_pellet_receiver_old",
            () -> new BlockItem(BlockInitOld.HIGH_ENERGY_PELLET_RECEIVER_OLD.get(),
                    new Item.Properties().func_200916_a(PortalModBetterStuffTabOld.PORTALMOD_BETTERSTUFF_TAB_OLD))
    );
}
