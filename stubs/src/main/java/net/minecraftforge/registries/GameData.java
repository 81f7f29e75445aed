// Stand-in for Forge 36: net.minecraftforge.registries.GameData, which fires the registry events.
package net.minecraftforge.registries;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class GameData {
    // Stand-in host hook: posts RegistryEvent.Register for each registry (blocks, items, then the others) on the
    // given mod buses, so the DeferredRegisters attached to them create their entries.
    public static void fireRegistryEvents(IEventBus... modBuses) {
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            fire(registry, modBuses);
        }
    }

    private static <T extends IForgeRegistryEntry<T>> void fire(IForgeRegistry<T> registry, IEventBus[] buses) {
        for (IEventBus bus : buses) {
            bus.post(new RegistryEvent.Register<T>(registry));
        }
    }
}
