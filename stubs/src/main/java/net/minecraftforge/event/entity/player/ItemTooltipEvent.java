// Stand-in for Forge 36: net.minecraftforge.event.entity.player.ItemTooltipEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

public class ItemTooltipEvent extends PlayerEvent {
}
