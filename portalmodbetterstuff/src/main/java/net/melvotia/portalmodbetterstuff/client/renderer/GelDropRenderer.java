/*
 * Draws a gel drop entity with GelDropModel, picking its texture from the entity's gel type. The
 * model is animated from the entity's age and drawn in the pose the renderer receives. The
 * superclass pass then runs after the pose is restored.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.melvotia.portalmodbetterstuff.client.model.GelDropModel;
import net.melvotia.portalmodbetterstuff.entity.GelDropEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;

public class GelDropRenderer extends EntityRenderer<GelDropEntity> {
    protected final GelDropModel model;

    public GelDropRenderer(EntityRendererManager renderManager) {
        super(renderManager);
        this.model = new GelDropModel();
    }

    @Override
    public void func_225623_a_(GelDropEntity entity, float entityYaw, float partialTicks,
                               MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();

        // Set up vertex builder
        IVertexBuilder ivertexbuilder = buffer.getBuffer(this.model.func_228282_a_(this.func_110775_a(entity)));

        // Set up model animation
        this.model.func_225597_a_(entity, 0.0F, 0.0F, (float)entity.field_70173_aa + partialTicks, 0.0F, 0.0F);

        // Render model
        this.model.func_225598_a_(matrixStack, ivertexbuilder, packedLight,
                OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);

        matrixStack.func_227865_b_();
        // Runs after the pop so the base renderer works on the untouched pose.
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(GelDropEntity entity) {
        // The path is textures/entity/gel_ plus the type plus .png, built anew on each call. The
        // type must be a lowercase, path-safe string, or ResourceLocation rejects it.
        String type = entity.getGelType();
        return new ResourceLocation("portalmodbetterstuff",
                "textures/entity/gel_" + type + ".png");
    }
}
