// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.entity.LivingRenderer, written from the mod's callers.
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.vector.Vector3f;

public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements IEntityRenderer<T, M> {
    protected M field_77045_g; // entityModel

    public LivingRenderer(EntityRendererManager renderManager, M model, float shadowSize) {
        super(renderManager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public M func_217764_d() {
        return field_77045_g;
    }

    // render: turn by the body yaw, flip into model space, pose the model and draw it with the
    // render type picked from the texture
    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        float bodyYaw = lerp(partialTicks, entity.field_70760_ar, entity.field_70761_aq);
        float headYaw = lerp(partialTicks, entity.field_70758_at, entity.field_70759_as);
        float pitch = lerp(partialTicks, entity.field_70127_C, entity.field_70125_A);
        float age = entity.field_70173_aa + partialTicks;
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - bodyYaw));
        matrixStack.func_227862_a_(-1.0F, -1.0F, 1.0F);
        matrixStack.func_227861_a_(0.0D, -1.501D, 0.0D);
        // Limb swing and its amount are always 0 here, so limbs never swing as the entity walks,
        // whereas Minecraft takes both from the entity's movement.
        field_77045_g.func_225597_a_(entity, 0.0F, 0.0F, age, headYaw - bodyYaw, pitch);
        // Visibility is fixed at true and translucency at false here, whereas Minecraft works both
        // out from the entity's invisibility.
        RenderType type = func_230496_a_(entity, true, false, false);
        if (type != null) {
            IVertexBuilder builder = buffer.getBuffer(type);
            int overlay = func_229117_c_(entity, 0.0F);
            field_77045_g.func_225598_a_(matrixStack, builder, packedLight, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    // getRenderType
    @Nullable
    protected RenderType func_230496_a_(T entity, boolean visible, boolean translucent, boolean glowing) {
        if (translucent) return RenderType.func_228644_e_(func_110775_a(entity));
        if (visible) return field_77045_g.func_228282_a_(func_110775_a(entity));
        return null;
    }

    // getPackedOverlay: red tint once the entity is dead
    public static int func_229117_c_(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.func_229200_a_(whiteOverlay, entity.func_110143_aJ() <= 0.0F);
    }

    private static float lerp(float t, float from, float to) {
        return from + t * (to - from);
    }
}
