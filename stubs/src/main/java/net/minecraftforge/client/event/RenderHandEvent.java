// Stand-in for Forge 36: net.minecraftforge.client.event.RenderHandEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

// Fired before a first-person hand is drawn; cancelling skips drawing it.
@Cancelable
public class RenderHandEvent extends Event {
    private final Hand hand;
    private final MatrixStack matrixStack;
    private final float partialTicks;
    private final ItemStack stack;

    public RenderHandEvent(Hand hand, MatrixStack matrixStack, float partialTicks, ItemStack stack) {
        this.hand = hand;
        this.matrixStack = matrixStack;
        this.partialTicks = partialTicks;
        this.stack = stack;
    }

    public Hand getHand() {
        return hand;
    }
}
