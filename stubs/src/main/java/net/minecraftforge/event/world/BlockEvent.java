// Stand-in for Forge 36: net.minecraftforge.event.world.BlockEvent, written from the mod's callers.
package net.minecraftforge.event.world;

import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class EntityPlaceEvent extends BlockEvent {
    }
}
