// Stand-in for Forge 36: net.minecraftforge.event.entity.player.PlayerInteractEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent extends PlayerEvent {
    public static class LeftClickBlock extends PlayerInteractEvent {
    }
    public static class RightClickBlock extends PlayerInteractEvent {
    }
}
