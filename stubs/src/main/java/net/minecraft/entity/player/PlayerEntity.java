// Stand-in for Minecraft 1.16.5: net.minecraft.entity.player.PlayerEntity, written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;

public abstract class PlayerEntity extends LivingEntity {
    public static enum SleepResult {
        ;
    }
}
