// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.EntityRenderer, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public abstract class EntityRenderer<T extends Entity> {
    protected float field_76989_e;  // shadowSize

    protected EntityRenderer(EntityRendererManager renderManager) {
    }

    // render: the base draws the name tag when canRenderName allows it
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight) {
        if (func_177070_b(entity)) {
            func_225629_a_(entity, entity.func_200201_e(), matrixStack, buffer, packedLight);
        }
    }

    // getEntityTexture
    public abstract ResourceLocation func_110775_a(T entity);

    // canRenderName
    protected boolean func_177070_b(T entity) {
        return entity.func_145818_k_();
    }

    // renderName: no font here, nothing to draw
    protected void func_225629_a_(T entity, ITextComponent displayName, MatrixStack matrixStack,
                                  IRenderTypeBuffer buffer, int packedLight) {
    }
}
