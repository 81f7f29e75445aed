// Stand-in for Forge 36: net.minecraftforge.event.RegisterCommandsEvent, written from the mod's callers.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCommandsEvent extends Event {
}
