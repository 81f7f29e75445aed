// Stand-in for Forge 36: net.minecraftforge.registries.DeferredRegister, written from the mod's callers.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;

// Collects named suppliers; when the registry event for its registry fires on the bus it is attached to, it creates
// each entry, names it modid:name and registers it.
public class DeferredRegister<T extends IForgeRegistryEntry<T>> {
    private final IForgeRegistry<T> type;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final Set<IEventBus> buses = Collections.newSetFromMap(new IdentityHashMap<IEventBus, Boolean>());
    private boolean seenRegisterEvent = false;

    private DeferredRegister(IForgeRegistry<T> reg, String modid) {
        this.type = reg;
        this.modid = modid;
    }

    public static <B extends IForgeRegistryEntry<B>> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<B>(reg, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(final String name, final Supplier<? extends I> sup) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
        }
        ResourceLocation key = new ResourceLocation(modid, name);
        RegistryObject<I> ret = RegistryObject.of(key, type);
        for (RegistryObject<T> existing : entries.keySet()) {
            if (existing.getId().toString().equals(key.toString())) {
                throw new IllegalArgumentException("Duplicate registration " + name);
            }
        }
        entries.put((RegistryObject<T>) (RegistryObject<?>) ret, sup);
        return ret;
    }

    // Attaches to the mod event bus (once per bus).
    public void register(IEventBus bus) {
        synchronized (buses) {
            // A bus already attached is ignored here, while Forge's DeferredRegister subscribes a
            // fresh dispatcher on every call.
            if (!buses.add(bus)) {
                return;
            }
        }
        bus.register(new EventDispatcher(this));
    }

    public Collection<RegistryObject<T>> getEntries() {
        // Returns a copied snapshot, so entries registered later do not show in it; Forge returns
        // a live unmodifiable view of the entry keys.
        return Collections.unmodifiableList(new ArrayList<>(entries.keySet()));
    }

    private void addEntries(RegistryEvent.Register<?> event) {
        if (event.getRegistry() != type) {
            return;
        }
        seenRegisterEvent = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            if (value == null) {
                throw new NullPointerException("Supplier for " + e.getKey().getId() + " returned null");
            }
            value.setRegistryName(e.getKey().getId());
            type.register(value);
        }
    }

    public static class EventDispatcher {
        private final DeferredRegister<?> register;

        EventDispatcher(DeferredRegister<?> register) {
            this.register = register;
        }

        @SubscribeEvent
        public void handleEvent(RegistryEvent.Register<?> event) {
            register.addEntries(event);
        }
    }
}
