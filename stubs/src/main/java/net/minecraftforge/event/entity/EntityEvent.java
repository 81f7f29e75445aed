// Stand-in for Forge 36: net.minecraftforge.event.entity.EntityEvent, written from the mod's callers.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
}
