// Stand-in for Forge 36: net.minecraftforge.client.event.RenderGameOverlayEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    public static enum ElementType {
        ;
    }
    public static class Post extends RenderGameOverlayEvent {
    }
}
