// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.tileentity.TileEntityRenderer, written from the mod's callers.
package net.minecraft.client.renderer.tileentity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.tileentity.TileEntity;

public abstract class TileEntityRenderer<T extends TileEntity> {
    public TileEntityRenderer(TileEntityRendererDispatcher dispatcher) {
    }

    // render
    public abstract void func_225616_a_(T tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                        int combinedLight, int combinedOverlay);

    // isGlobalRenderer: true draws it even when the block is out of view
    public boolean func_188185_a(T tileEntity) {
        return false;
    }
}
