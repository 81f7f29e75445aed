// Stand-in for Forge 36: net.minecraftforge.event.entity.player.PlayerEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
}
