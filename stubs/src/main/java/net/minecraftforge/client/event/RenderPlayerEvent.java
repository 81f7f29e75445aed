// Stand-in for Forge 36: net.minecraftforge.client.event.RenderPlayerEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class RenderPlayerEvent extends PlayerEvent {
    public static class Pre extends RenderPlayerEvent {
    }
}
