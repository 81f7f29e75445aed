// Stand-in for Forge 36: net.minecraftforge.client.event.RenderHandEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

// Fired before a first-person hand is drawn; cancelling skips drawing it.
@Cancelable
public class RenderHandEvent extends Event {
    private final Hand hand;
    private final MatrixStack matrixStack;
    private final IRenderTypeBuffer buffers;
    private final int light;
    private final float partialTicks;
    private final float swingProgress;
    private final ItemStack stack;

    public RenderHandEvent(Hand hand, MatrixStack matrixStack, IRenderTypeBuffer buffers, int light, float partialTicks,
                           float swingProgress, ItemStack stack) {
        this.hand = hand;
        this.matrixStack = matrixStack;
        this.buffers = buffers;
        this.light = light;
        this.partialTicks = partialTicks;
        this.swingProgress = swingProgress;
        this.stack = stack;
    }

    public Hand getHand() {
        return hand;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public IRenderTypeBuffer getBuffers() {
        return buffers;
    }

    public int getLight() {
        return light;
    }

    public float getPartialTicks() {
        return partialTicks;
    }

    public float getSwingProgress() {
        return swingProgress;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
