// Stand-in for Forge 36: net.minecraftforge.common.MinecraftForge, written from the mod's callers.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // The game ("FORGE") bus: world, player, tick, command and client events.
    public static final IEventBus EVENT_BUS = new EventBus("forge");
}
