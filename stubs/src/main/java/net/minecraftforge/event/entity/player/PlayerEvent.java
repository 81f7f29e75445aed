// Stand-in for Forge 36: net.minecraftforge.event.entity.player.PlayerEvent, written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final PlayerEntity entityPlayer;

    public PlayerEvent(PlayerEntity player) {
        super(player);
        this.entityPlayer = player;
    }

    public PlayerEntity getPlayer() {
        return entityPlayer;
    }
}
