// Stand-in for Forge 36: net.minecraftforge.eventbus.api.Event, written from the mod's callers.
package net.minecraftforge.eventbus.api;

public class Event {
}
