package net.melvotia.portalmodbetterstuff.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.melvotia.portalmodbetterstuff.entity.GelDropEntity;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * A small drop: a 4 pixel body with a 2 pixel tip on top. GelDropRenderer draws it without the
 * flip living renderers apply, so y grows upward here and 0 is the bottom of the entity.
 */
public class GelDropModel extends EntityModel<GelDropEntity> {
	private final ModelRenderer drop;

	public GelDropModel() {
		field_78090_t = 16;
		field_78089_u = 16;

		drop = new ModelRenderer(this);
		drop.func_78793_a(0.0F, 0.0F, 0.0F);
		// 4 pixels is the 0.25 block hitbox of the gel drop.
		drop.func_78784_a(0, 0).func_228303_a_(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, 0.0F, false);
		drop.func_78784_a(0, 8).func_228303_a_(-1.0F, 4.0F, -1.0F, 2.0F, 2.0F, 2.0F, 0.0F, false);
	}

	/**
	 * The renderer passes the age in ticks, so the drop turns slowly while it falls.
	 */
	@Override
	public void func_225597_a_(GelDropEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		drop.field_78796_g = ageInTicks * 0.1F;
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		drop.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, r, g, b, a);
	}
}
