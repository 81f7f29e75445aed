// Stand-in for Forge 36: net.minecraftforge.client.event.FOVUpdateEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class FOVUpdateEvent extends Event {
}
