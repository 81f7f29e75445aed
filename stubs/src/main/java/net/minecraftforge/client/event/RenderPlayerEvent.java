// Stand-in for Forge 36: net.minecraftforge.client.event.RenderPlayerEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class RenderPlayerEvent extends PlayerEvent {
    private final PlayerRenderer renderer;
    private final MatrixStack matrixStack;

    public RenderPlayerEvent(PlayerEntity player, PlayerRenderer renderer, MatrixStack matrixStack) {
        super(player);
        this.renderer = renderer;
        this.matrixStack = matrixStack;
    }

    public PlayerRenderer getRenderer() {
        return renderer;
    }

    // fired before the player is drawn; cancelling skips drawing it
    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(PlayerEntity player, PlayerRenderer renderer, MatrixStack matrixStack) {
            super(player, renderer, matrixStack);
        }
    }
}
