// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher, written from the mod's callers.
package net.minecraft.client.renderer.tileentity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;

// Holds the renderer bound to each tile entity type; the camera sits at the world origin.
public class TileEntityRendererDispatcher {
    public static final TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher(); // instance
    public static final int FULL_BRIGHT = 0xF000F0;

    private final Map<TileEntityType<?>, TileEntityRenderer<?>> renderers = new LinkedHashMap<TileEntityType<?>, TileEntityRenderer<?>>();

    // Forge: setSpecialRendererInternal
    public synchronized <T extends TileEntity> void setSpecialRendererInternal(TileEntityType<T> type, TileEntityRenderer<? super T> renderer) {
        renderers.put(type, renderer);
    }

    public Map<TileEntityType<?>, TileEntityRenderer<?>> getRenderers() {
        return Collections.unmodifiableMap(renderers);
    }

    // getRenderer
    @SuppressWarnings("unchecked")
    @Nullable
    public <E extends TileEntity> TileEntityRenderer<E> func_147547_b(E tileEntity) {
        return (TileEntityRenderer<E>) renderers.get(tileEntity.func_200662_C());
    }

    // renderTileEntity: translate to the block's position and draw it, full bright, no overlay;
    // false if no renderer is bound for its type
    public <E extends TileEntity> boolean func_228850_a_(E tileEntity, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        TileEntityRenderer<E> renderer = func_147547_b(tileEntity);
        if (renderer == null) return false;
        BlockPos pos = tileEntity.func_174877_v();
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        renderer.func_225616_a_(tileEntity, partialTicks, matrixStack, buffer, FULL_BRIGHT, OverlayTexture.field_229196_a_);
        matrixStack.func_227865_b_();
        return true;
    }
}
