// Stand-in for Forge 36: net.minecraftforge.event.TickEvent, written from the mod's callers.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public static enum Phase {
        ;
    }
    public static class ClientTickEvent extends TickEvent {
    }
}
