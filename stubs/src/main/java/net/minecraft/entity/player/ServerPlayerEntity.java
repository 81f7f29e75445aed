// Stand-in for Minecraft 1.16.5: net.minecraft.entity.player.ServerPlayerEntity, written from the mod's callers.
package net.minecraft.entity.player;

public class ServerPlayerEntity extends PlayerEntity {
}
