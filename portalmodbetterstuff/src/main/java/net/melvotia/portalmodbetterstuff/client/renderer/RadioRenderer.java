/*
 * Draws a radio entity with RadioModel, turned to the entity's yaw, with a texture picked from its
 * radio state. The render method pushes the pose, then rotates, flips and shifts it into model
 * space. It poses and draws the model, pops the pose, and hands over to the base renderer.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.melvotia.portalmodbetterstuff.client.model.RadioModel;
import net.melvotia.portalmodbetterstuff.entity.RadioEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;

public class RadioRenderer extends EntityRenderer<RadioEntity> {
    private static final ResourceLocation TEXTURE_OFF = new ResourceLocation("portalmodbetterstuff", "textures/entity/radio/radio_off.png");
    private static final ResourceLocation TEXTURE_ON = new ResourceLocation("portalmodbetterstuff", "textures/entity/radio/radio_on.png");
    private static final ResourceLocation TEXTURE_ACTIVE = new ResourceLocation("portalmodbetterstuff", "textures/entity/radio/radio_active.png");

    private final RadioModel<RadioEntity> model = new RadioModel<>();

    public RadioRenderer(EntityRendererManager renderManagerIn) {
        super(renderManagerIn);
        this.field_76989_e = 0.3F; // shadow size
    }
    
    @Override
    public void func_225623_a_(RadioEntity entityIn, float entityYaw, float partialTicks,
                               MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {

        matrixStackIn.func_227860_a_(); // push

        // Rotate the model by the entity yaw
        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-entityYaw));
        // The mirror in X and Y plus this shift map the model's coordinates into world space. A
        // model point at 24 pixels, 1.5 blocks, becomes 1.5 minus 1.501 = -0.001 and then 0.001
        // after the flip, just above the entity's origin.
        matrixStackIn.func_227862_a_(-1.0F, -1.0F, 1.0F);
        matrixStackIn.func_227861_a_(0.0D, -1.501D, 0.0D);

        // Set up animation states for the model
        this.model.func_225597_a_(entityIn, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

        // Set up vertex builder
        IVertexBuilder ivertexbuilder = bufferIn.getBuffer(this.model.func_228282_a_(this.func_110775_a(entityIn)));

        // Render the model
        this.model.func_225598_a_(matrixStackIn, ivertexbuilder, packedLightIn,
                OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);

        matrixStackIn.func_227865_b_(); // pop

        // Called after the pop so the base renderer gets the original pose.
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    @Override
    public ResourceLocation func_110775_a(RadioEntity entity) {
        // State 1 gives the on texture and 2 the active one; every other value, such as 0,
        // negatives or 3 and above, falls to the off texture.
        switch (entity.getRadioState()) {
            case 1: return TEXTURE_ON;
            case 2: return TEXTURE_ACTIVE;
            default: return TEXTURE_OFF;
        }
    }
}
