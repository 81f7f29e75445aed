// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.model.PlayerModel, written from the mod's callers.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.LivingEntity;

// The player's biped on a 64x64 skin; slim skins have 3-pixel arms.
public class PlayerModel<T extends LivingEntity> extends BipedModel<T> {
    public PlayerModel(float modelSize, boolean smallArms) {
        super(RenderType::func_228644_e_, modelSize, 0.0F, 64, 64, smallArms ? 3 : 4);
    }
}
