// Stand-in for Forge 36: net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent, written from the mod's callers.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
}
