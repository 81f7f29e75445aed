// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.PlayerRenderer, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.entity.model.PlayerModel;

public class PlayerRenderer extends LivingRenderer<ClientPlayerEntity, PlayerModel<ClientPlayerEntity>> {
}
