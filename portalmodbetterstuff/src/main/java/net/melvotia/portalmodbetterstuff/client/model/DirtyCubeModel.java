package net.melvotia.portalmodbetterstuff.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * One cube for the plain cube and the three dirty cubes. The renderers only swap the texture, so
 * every cube shares this shape.
 */
public class DirtyCubeModel<T extends Entity> extends EntityModel<T> {
	private final ModelRenderer cube;

	public DirtyCubeModel() {
		// A 12 pixel box needs a 48×24 UV layout, so it fits the 64×64 sheet with room to spare.
		field_78090_t = 64;
		field_78089_u = 64;

		cube = new ModelRenderer(this);
		// y 24 is the ground under the entity, so the box sits on it and rises 12 pixels.
		cube.func_78793_a(0.0F, 24.0F, 0.0F);
		// Growth 0.4 makes the box 12.8 pixels on each side, the 0.8 block hitbox of the cube.
		cube.func_78784_a(0, 0).func_228303_a_(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F, 0.4F, false);
	}

	/**
	 * A cube has no moving parts, so nothing changes between frames.
	 */
	@Override
	public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		cube.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, r, g, b, a);
	}
}
