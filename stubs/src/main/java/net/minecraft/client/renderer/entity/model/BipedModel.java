// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.model.BipedModel, written from the mod's callers.
package net.minecraft.client.renderer.entity.model;

import java.util.function.Function;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;

// Head, body, two arms, two legs; the arm poses turn the arms in setRotationAngles.
public class BipedModel<T extends LivingEntity> extends EntityModel<T> {
    public ModelRenderer field_78116_c;  // bipedHead
    public ModelRenderer field_78115_e;  // bipedBody
    public ModelRenderer field_178723_h; // bipedRightArm
    public ModelRenderer field_178724_i; // bipedLeftArm
    public ModelRenderer field_178721_j; // bipedRightLeg
    public ModelRenderer field_178722_k; // bipedLeftLeg
    public BipedModel.ArmPose field_187075_l = BipedModel.ArmPose.EMPTY; // leftArmPose
    public BipedModel.ArmPose field_187076_m = BipedModel.ArmPose.EMPTY; // rightArmPose

    protected BipedModel(Function<ResourceLocation, RenderType> renderType, float modelSize, float yOffset,
                         int textureWidth, int textureHeight, int armWidth) {
        super(renderType);
        field_78090_t = textureWidth;
        field_78089_u = textureHeight;
        field_78116_c = new ModelRenderer(this, 0, 0);
        field_78116_c.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, modelSize);
        field_78116_c.func_78793_a(0.0F, yOffset, 0.0F);
        field_78115_e = new ModelRenderer(this, 16, 16);
        field_78115_e.func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, modelSize);
        field_78115_e.func_78793_a(0.0F, yOffset, 0.0F);
        field_178723_h = new ModelRenderer(this, 40, 16);
        field_178723_h.func_228301_a_(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, modelSize);
        field_178723_h.func_78793_a(-5.0F, 2.0F + yOffset, 0.0F);
        field_178724_i = new ModelRenderer(this, 40, 16);
        field_178724_i.field_78809_i = true;
        field_178724_i.func_228301_a_(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, modelSize);
        field_178724_i.func_78793_a(5.0F, 2.0F + yOffset, 0.0F);
        field_178721_j = new ModelRenderer(this, 0, 16);
        field_178721_j.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize);
        field_178721_j.func_78793_a(-1.9F, 12.0F + yOffset, 0.0F);
        field_178722_k = new ModelRenderer(this, 0, 16);
        field_178722_k.field_78809_i = true;
        field_178722_k.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, modelSize);
        field_178722_k.func_78793_a(1.9F, 12.0F + yOffset, 0.0F);
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        final float rad = (float) (Math.PI / 180.0);
        field_78116_c.field_78796_g = netHeadYaw * rad;
        field_78116_c.field_78795_f = headPitch * rad;
        // ageInTicks is ignored here, so the arms lack the idle sway Minecraft adds over time.
        // Sneaking, riding, the attack swing and the BLOCK pose are not handled either, while
        // Minecraft's setRotationAngles covers all of these.
        float swing = limbSwing * 0.6662F;
        field_178723_h.field_78795_f = (float) Math.cos(swing + Math.PI) * limbSwingAmount;
        field_178724_i.field_78795_f = (float) Math.cos(swing) * limbSwingAmount;
        field_178723_h.field_78796_g = 0.0F;
        field_178724_i.field_78796_g = 0.0F;
        field_178721_j.field_78795_f = (float) Math.cos(swing) * 1.4F * limbSwingAmount;
        field_178722_k.field_78795_f = (float) Math.cos(swing + Math.PI) * 1.4F * limbSwingAmount;
        if (field_187076_m == ArmPose.ITEM) field_178723_h.field_78795_f = field_178723_h.field_78795_f * 0.5F - (float) Math.PI / 10.0F;
        if (field_187075_l == ArmPose.ITEM) field_178724_i.field_78795_f = field_178724_i.field_78795_f * 0.5F - (float) Math.PI / 10.0F;
        if (field_187076_m == ArmPose.BOW_AND_ARROW || field_187075_l == ArmPose.BOW_AND_ARROW) {
            // both arms raised forward to the head's pitch, turned toward the drawing side
            float shift = field_187076_m == ArmPose.BOW_AND_ARROW ? 0.4F : -0.4F;
            field_178723_h.field_78796_g = -0.1F + field_78116_c.field_78796_g + Math.min(shift, 0.0F);
            field_178724_i.field_78796_g = 0.1F + field_78116_c.field_78796_g + Math.max(shift, 0.0F);
            field_178723_h.field_78795_f = -(float) Math.PI / 2.0F + field_78116_c.field_78795_f;
            field_178724_i.field_78795_f = -(float) Math.PI / 2.0F + field_78116_c.field_78795_f;
        }
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        // Only these six parts are drawn here, whereas Minecraft's biped also has a headwear
        // overlay part drawn with the head.
        ModelRenderer[] parts = {field_78116_c, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k};
        for (ModelRenderer part : parts) {
            part.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    public static enum ArmPose {
        EMPTY,
        ITEM,
        BLOCK,
        BOW_AND_ARROW
    }
}
