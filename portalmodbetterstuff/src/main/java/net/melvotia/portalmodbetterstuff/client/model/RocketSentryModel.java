/*
 * A rocket sentry entity model built as one tree of ModelRenderer parts on a 128×128 texture.
 * general is the root. cube_r1–cube_r3 and head hang from general, rocket_launcher hangs from
 * head, and cube_r4 and cube_r5 hang from rocket_launcher, so each part inherits the pivots and
 * rotations of those above it. Rendering draws only general, which draws every descendant. Each
 * animation pass resets head to zero rotation, so the head and launcher never follow the entity's
 * look angles.
 */
package net.melvotia.portalmodbetterstuff.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.melvotia.portalmodbetterstuff.entity.RocketSentryEntity;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

public class RocketSentryModel extends EntityModel<RocketSentryEntity> {
	private final ModelRenderer cube_r1;
	private final ModelRenderer cube_r2;
	private final ModelRenderer cube_r3;
	private final ModelRenderer cube_r4;
	private final ModelRenderer cube_r5;
	public final ModelRenderer general;
	public final ModelRenderer head;
	public final ModelRenderer rocket_launcher;

	public RocketSentryModel() {
		// Texture width and height, in pixels, that the UV offsets below refer to.
		field_78090_t = 128;
		field_78089_u = 128;

		general = new ModelRenderer(this);
		general.func_78793_a(3.5F, 21.5F, 10.0F);
		// A 1.5708 rad (90°) turn about Y on the root turns the whole model, since every other
		// part is its descendant.
		setRotationAngle(general, 0.0F, 1.5708F, 0.0F);
		// Each box gets a texture offset (u, v), then its corner relative to the pivot, its size
		// in pixels, zero inflation and no mirroring.
		general.func_78784_a(0, 19).func_228303_a_(5.0F, -12.0F, -4.0F, 1.0F, 4.0F, 2.0F, 0.0F, false);
		general.func_78784_a(16, 6).func_228303_a_(4.0F, -9.0F, -7.0F, 3.0F, 3.0F, 1.0F, 0.0F, false);
		general.func_78784_a(14, -2).func_228303_a_(4.5F, -8.5F, -6.0F, 2.0F, 2.0F, 6.0F, 0.0F, false);
		general.func_78784_a(16, 6).func_228303_a_(4.0F, -9.0F, 0.0F, 3.0F, 3.0F, 1.0F, 0.0F, false);
		general.func_78784_a(20, 10).func_228303_a_(8.25F, -5.0F, -1.0F, 2.0F, 2.0F, 1.0F, 0.0F, false);
		general.func_78784_a(20, 10).func_228303_a_(8.25F, -5.0F, -6.0F, 2.0F, 2.0F, 1.0F, 0.0F, false);
		general.func_78784_a(24, 6).func_228303_a_(4.0F, -5.5F, -6.5F, 3.0F, 3.0F, 1.0F, 0.0F, false);
		general.func_78784_a(24, 6).func_228303_a_(4.0F, -5.5F, -0.5F, 3.0F, 3.0F, 1.0F, 0.0F, false);

		cube_r1 = new ModelRenderer(this);
		// The pivot is relative to general. Together with the -0.2182 rad (about 12.5°) roll
		// around Z, it tilts this box about its own pivot, not the root's. cube_r2 and cube_r3 use
		// -0.0873 and -0.3927 rad (about 5° and 22.5°) in the same way.
		cube_r1.func_78793_a(3.75F, 4.75F, -2.5F);
		general.func_78792_a(cube_r1);
		setRotationAngle(cube_r1, 0.0F, 0.0F, -0.2182F);
		cube_r1.func_78784_a(37, 5).func_228303_a_(2.0F, -15.0F, -1.0F, 2.0F, 4.0F, 1.0F, 0.0F, false);

		cube_r2 = new ModelRenderer(this);
		cube_r2.func_78793_a(1.25F, 4.0F, 0.0F);
		general.func_78792_a(cube_r2);
		setRotationAngle(cube_r2, 0.0F, 0.0F, -0.0873F);
		cube_r2.func_78784_a(10, 14).func_228303_a_(5.0F, -10.0F, -4.0F, 1.0F, 2.0F, 2.0F, 0.0F, false);
		cube_r2.func_78784_a(0, 14).func_228303_a_(5.0F, -8.0F, -5.0F, 1.0F, 1.0F, 4.0F, 0.0F, false);
		cube_r2.func_78784_a(19, 10).func_228303_a_(5.0F, -8.0F, -1.0F, 3.0F, 1.0F, 1.0F, 0.0F, false);
		cube_r2.func_78784_a(19, 10).func_228303_a_(5.0F, -8.0F, -6.0F, 3.0F, 1.0F, 1.0F, 0.0F, false);

		cube_r3 = new ModelRenderer(this);
		cube_r3.func_78793_a(8.5F, 4.5F, -3.0F);
		general.func_78792_a(cube_r3);
		setRotationAngle(cube_r3, 0.0F, 0.0F, -0.3927F);
		cube_r3.func_78784_a(0, 0).func_228303_a_(2.0F, -9.0F, -2.0F, 4.0F, 10.0F, 4.0F, 0.0F, false);

		head = new ModelRenderer(this);
		head.func_78793_a(4.5F, -10.25F, -6.5F);
		// The head is a child of general, so it follows the root's 90° turn, and it carries
		// rocket_launcher with it.
		general.func_78792_a(head);
		head.func_78784_a(0, 18).func_228303_a_(1.0F, -11.0F, -2.0F, 12.0F, 11.0F, 11.0F, 0.0F, false);
		head.func_78784_a(46, 12).func_228303_a_(7.0F, -6.25F, 10.5F, 8.0F, 2.0F, 2.0F, 0.0F, false);
		head.func_78784_a(38, 16).func_228303_a_(14.0F, -5.75F, 11.0F, 5.0F, 1.0F, 1.0F, 0.0F, false);
		head.func_78784_a(34, 10).func_228303_a_(6.0F, -6.25F, 8.5F, 2.0F, 2.0F, 4.0F, 0.0F, false);

		rocket_launcher = new ModelRenderer(this);
		// The launcher's pivot is 18 pixels along z from the head's pivot, with no rotation of its
		// own.
		rocket_launcher.func_78793_a(0.0F, 0.0F, 18.0F);
		head.func_78792_a(rocket_launcher);
		rocket_launcher.func_78784_a(0, 44).func_228303_a_(1.0F, -11.0F, -2.0F, 12.0F, 11.0F, 1.0F, 0.0F, false);
		rocket_launcher.func_78784_a(10, 43).func_228303_a_(12.0F, -11.0F, -4.0F, 1.0F, 11.0F, 2.0F, 0.0F, false);
		rocket_launcher.func_78784_a(26, 44).func_228303_a_(1.0F, -11.0F, -4.0F, 1.0F, 11.0F, 2.0F, 0.0F, false);

		cube_r4 = new ModelRenderer(this);
		cube_r4.func_78793_a(3.0F, -1.25F, -6.0F);
		rocket_launcher.func_78792_a(cube_r4);
		// cube_r4 and cube_r5 hold identical pairs of 8-long rods at y -1 and -8. They differ only
		// in pivot x (3 versus 10), and both are turned -90° about Y so the rods lie along the
		// launcher's z axis.
		setRotationAngle(cube_r4, 0.0F, -1.5708F, 0.0F);
		cube_r4.func_78784_a(36, 19).func_228303_a_(-4.0F, -1.0F, -1.0F, 8.0F, 1.0F, 1.0F, 0.0F, false);
		cube_r4.func_78784_a(36, 19).func_228303_a_(-4.0F, -8.0F, -1.0F, 8.0F, 1.0F, 1.0F, 0.0F, false);

		cube_r5 = new ModelRenderer(this);
		cube_r5.func_78793_a(10.0F, -1.25F, -6.0F);
		rocket_launcher.func_78792_a(cube_r5);
		setRotationAngle(cube_r5, 0.0F, -1.5708F, 0.0F);
		cube_r5.func_78784_a(36, 19).func_228303_a_(-4.0F, -1.0F, -1.0F, 8.0F, 1.0F, 1.0F, 0.0F, false);
		cube_r5.func_78784_a(36, 19).func_228303_a_(-4.0F, -8.0F, -1.0F, 8.0F, 1.0F, 1.0F, 0.0F, false);
	}

	@Override
	public void func_225597_a_(RocketSentryEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// All three head angles are forced to zero on every call, which undoes any rotation set
		// elsewhere before rendering.
		this.head.field_78795_f = 0.0F;
		this.head.field_78796_g = 0.0F;
		this.head.field_78808_h = 0.0F;
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the root is drawn; the children are drawn through it with the same light, overlay
		// and colour values.
		general.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Overwrites all three angles, in radians, around the part's pivot.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
