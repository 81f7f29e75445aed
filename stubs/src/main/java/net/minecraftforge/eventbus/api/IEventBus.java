// Stand-in for Forge 36: net.minecraftforge.eventbus.api.IEventBus, written from the mod's callers.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // An Object subscribes its non-static @SubscribeEvent methods, a Class its static ones; a target is subscribed once.
    void register(Object target);

    // The event type is found from the consumer (its accept method, or for lambdas / method references at post time).
    <T extends Event> void addListener(Consumer<T> consumer);

    // Delivers the event to every handler whose parameter type accepts it; true when it ended up cancelled.
    boolean post(Event event);
}
