// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.model.PlayerModel, written from the mod's callers.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends BipedModel<T> {
}
