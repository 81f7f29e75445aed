// Stand-in for Minecraft 1.16.5: net.minecraft.client.entity.player.ClientPlayerEntity, written from the mod's callers.
package net.minecraft.client.entity.player;

import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
}
