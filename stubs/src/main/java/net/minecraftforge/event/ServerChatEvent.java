// Stand-in for Forge 36: net.minecraftforge.event.ServerChatEvent, written from the mod's callers.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class ServerChatEvent extends Event {
}
