package net.melvotia.portalmodbetterstuff.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * The radio: a box with a carrying handle on top and an antenna at the back. RadioRenderer flips
 * and lifts it, so y 24 is the ground and smaller y is higher.
 */
public class RadioModel<T extends Entity> extends EntityModel<T> {
	private final ModelRenderer radio;
	private final ModelRenderer handle;
	private final ModelRenderer antenna;

	public RadioModel() {
		field_78090_t = 32;
		field_78089_u = 32;

		radio = new ModelRenderer(this);
		radio.func_78793_a(0.0F, 24.0F, 0.0F);
		// 10 wide, 6 tall and 4 deep, inside the 0.6 by 0.4 block hitbox of the radio.
		radio.func_78784_a(0, 0).func_228303_a_(-5.0F, -6.0F, -2.0F, 10.0F, 6.0F, 4.0F, 0.0F, false);

		handle = new ModelRenderer(this);
		handle.func_78793_a(0.0F, -6.0F, 0.0F);
		radio.func_78792_a(handle);
		handle.func_78784_a(0, 10).func_228303_a_(-4.0F, -2.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F, false);
		handle.func_78784_a(4, 10).func_228303_a_(3.0F, -2.0F, -0.5F, 1.0F, 2.0F, 1.0F, 0.0F, false);
		handle.func_78784_a(0, 14).func_228303_a_(-4.0F, -3.0F, -0.5F, 8.0F, 1.0F, 1.0F, 0.0F, false);

		antenna = new ModelRenderer(this);
		antenna.func_78793_a(4.0F, -6.0F, 1.5F);
		radio.func_78792_a(antenna);
		// 0.3491 is 20°, leaning the antenna out toward the side.
		setRotationAngle(antenna, 0.0F, 0.0F, 0.3491F);
		antenna.func_78784_a(20, 10).func_228303_a_(-0.5F, -7.0F, -0.5F, 1.0F, 7.0F, 1.0F, 0.0F, false);
	}

	/**
	 * The radio has no moving parts; its state only changes the texture the renderer picks.
	 */
	@Override
	public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		// The handle and antenna hang under the body, so drawing the body draws all three.
		radio.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, r, g, b, a);
	}

	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
