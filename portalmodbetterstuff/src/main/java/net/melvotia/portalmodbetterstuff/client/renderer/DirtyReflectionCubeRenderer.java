/*
 * Draws the dirty reflection cube entity with the shared DirtyCubeModel and one fixed texture, as
 * a living-entity renderer. The texture getter feeds the render-type hook. The name-tag hook does
 * nothing, so the entity shows no label.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.melvotia.portalmodbetterstuff.client.model.DirtyCubeModel;
import net.melvotia.portalmodbetterstuff.entity.DirtyReflectionCubeEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

/**
 * Renderer do Dirty Reflection Cube.
 */
public class DirtyReflectionCubeRenderer extends LivingRenderer<DirtyReflectionCubeEntity, DirtyCubeModel<DirtyReflectionCubeEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("portalmodbetterstuff", "textures/entity/cube/dirty/dirty_reflection_cube.png");

    public DirtyReflectionCubeRenderer(EntityRendererManager manager) {
        // The model is a fresh DirtyCubeModel per renderer, and 0.5 is the shadow radius passed to
        // LivingRenderer.
        super(manager, new DirtyCubeModel<>(), 0.5f);
    }

    @Override
    public ResourceLocation func_110775_a(DirtyReflectionCubeEntity entity) {
        return TEXTURE;
    }

    /**
     * Left empty so the entity's display name is never drawn over it.
     */
    @Override
    protected void func_225629_a_(DirtyReflectionCubeEntity entity, ITextComponent displayName,
                                   MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                   int packedLight) {}

    @Override
    protected RenderType func_230496_a_(DirtyReflectionCubeEntity entity, boolean visible, boolean highlight, boolean outline) {
        // Ignores the visible, highlight and outline flags and builds the render type from the
        // fixed texture.
        return RenderType.func_228644_e_(func_110775_a(entity));
    }
}
