/*
 * Builds a fixed tree of ModelRenderer parts for an entity model. Every part and every box is
 * created once in the constructor. Each part gets three offset floats through func_78793_a, is
 * passed to its parent's func_78792_a, and may get three angles through setRotationAngle and boxes
 * through func_78784_a(...).func_228303_a_(...). Drawing starts only at vander_core, so a part is
 * drawn only if it is reachable from that root. The pose update is empty, so the angles set here
 * stay as they are.
 */
package net.melvotia.portalmodbetterstuff.client.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class WheatleyCrabModel<T extends Entity> extends EntityModel<T> {
	/**
	 * All parts are final and assigned only in the constructor. Pieces with an r1 to r4 suffix are
	 * locals and stay reachable only through the parent they are passed to.
	 */
	private final ModelRenderer vander_core;
	private final ModelRenderer body;
	private final ModelRenderer center;
	private final ModelRenderer left_shell;
	private final ModelRenderer left_handle_upper;
	private final ModelRenderer left_handle_lower;
	private final ModelRenderer right_shell;
	private final ModelRenderer right_handle_upper;
	private final ModelRenderer right_handle_lower;
	private final ModelRenderer interior;
	private final ModelRenderer top_shell;
	private final ModelRenderer bottom_shell;
	private final ModelRenderer orbit_extend;
	private final ModelRenderer orbit;
	private final ModelRenderer eye;
	private final ModelRenderer eyelid_top;
	private final ModelRenderer eyelid_bottom;

	public WheatleyCrabModel() {
		field_78090_t = 128;
		field_78089_u = 128;

		// Root of the tree and the only part handed to func_228309_a_ in func_225598_a_. Every
		// other part must be chained up to it, or it is never drawn.
		vander_core = new ModelRenderer(this);
		vander_core.func_78793_a(0.0F, 28.0F, 0.0F);
		

		body = new ModelRenderer(this);
		body.func_78793_a(0.0F, 0.0F, 0.0F);
		// Each part is attached to its parent right after it is created, and before any children
		// of its own are attached.
		vander_core.func_78792_a(body);
		

		center = new ModelRenderer(this);
		center.func_78793_a(0.0F, -15.0F, 0.0F);
		body.func_78792_a(center);
		

		left_shell = new ModelRenderer(this);
		left_shell.func_78793_a(0.0F, 2.0F, 0.0F);
		center.func_78792_a(left_shell);
		// -1.5708 is about -π/2, a quarter turn on the third angle. right_shell gets the same
		// value.
		setRotationAngle(left_shell, 0.0F, 0.0F, -1.5708F);
		// The two boxes have the same six geometry floats. They differ only in the func_78784_a
		// pair (26,30 against 0,73) and in the last float (0.4 against 0.1).
		left_shell.func_78784_a(26, 30).func_228303_a_(2.0F, -5.0F, -5.0F, 3.0F, 10.0F, 10.0F, 0.4F, false);
		left_shell.func_78784_a(0, 73).func_228303_a_(2.0F, -5.0F, -5.0F, 3.0F, 10.0F, 10.0F, 0.1F, false);

		left_handle_upper = new ModelRenderer(this);
		left_handle_upper.func_78793_a(2.5F, -4.0F, -3.5F);
		left_shell.func_78792_a(left_handle_upper);
		// The third angle -3.1416 is about -π, a half turn. The upper and lower handles on this
		// side tilt by 0.4363 and -0.3491 on the first angle, while the right side uses 1.0036 and
		// -0.9599.
		setRotationAngle(left_handle_upper, 0.4363F, 0.0F, -3.1416F);
		

		// Both top pieces share the tilt -0.5236, about -π/6. One box is long on the first axis
		// (5×1×1) and the other on the third axis (1×1×5).
		ModelRenderer left_handle_top_r1 = new ModelRenderer(this);
		left_handle_top_r1.func_78793_a(-4.5F, 0.5F, -3.5F);
		left_handle_upper.func_78792_a(left_handle_top_r1);
		setRotationAngle(left_handle_top_r1, -0.5236F, 0.0F, 0.0F);
		left_handle_top_r1.func_78784_a(56, 20).func_228303_a_(-1.0F, -1.866F, -1.5F, 5.0F, 1.0F, 1.0F, 0.0F, false);

		ModelRenderer left_handle_top_r2 = new ModelRenderer(this);
		left_handle_top_r2.func_78793_a(0.5F, 0.5F, -3.5F);
		left_handle_upper.func_78792_a(left_handle_top_r2);
		setRotationAngle(left_handle_top_r2, -0.5236F, 0.0F, 0.0F);
		left_handle_top_r2.func_78784_a(56, 14).func_228303_a_(-1.0F, -1.866F, -1.5F, 1.0F, 1.0F, 5.0F, 0.0F, false);

		left_handle_lower = new ModelRenderer(this);
		left_handle_lower.func_78793_a(2.5F, 4.0F, -3.5F);
		left_shell.func_78792_a(left_handle_lower);
		setRotationAngle(left_handle_lower, -0.3491F, 0.0F, -3.1416F);
		

		ModelRenderer left_handle_bottom_r1 = new ModelRenderer(this);
		left_handle_bottom_r1.func_78793_a(0.5F, 0.5F, -3.5F);
		left_handle_lower.func_78792_a(left_handle_bottom_r1);
		setRotationAngle(left_handle_bottom_r1, 0.3927F, 0.0F, 0.0F);
		// The bottom pieces share the origin (-1.0, -0.0761, -1.3827) and the tilt 0.3927, about
		// π/8.
		left_handle_bottom_r1.func_78784_a(0, 60).func_228303_a_(-1.0F, -0.0761F, -1.3827F, 1.0F, 1.0F, 5.0F, 0.0F, false);

		ModelRenderer left_handle_bottom_r2 = new ModelRenderer(this);
		left_handle_bottom_r2.func_78793_a(-4.5F, 0.5F, -3.5F);
		left_handle_lower.func_78792_a(left_handle_bottom_r2);
		setRotationAngle(left_handle_bottom_r2, 0.3927F, 0.0F, 0.0F);
		left_handle_bottom_r2.func_78784_a(56, 22).func_228303_a_(-1.0F, -0.0761F, -1.3827F, 5.0F, 1.0F, 1.0F, 0.0F, false);

		right_shell = new ModelRenderer(this);
		// Unlike left_shell, which sits at 2.0 on the second axis, this shell sits at 0.
		right_shell.func_78793_a(0.0F, 0.0F, 0.0F);
		center.func_78792_a(right_shell);
		setRotationAngle(right_shell, 0.0F, 0.0F, -1.5708F);
		// The box starts at -5 with size 3, so it spans -5 to -2 on the first axis. left_shell's
		// box starts at 2 and spans 2 to 5, which mirrors it about zero.
		right_shell.func_78784_a(0, 30).func_228303_a_(-5.0F, -5.0F, -5.0F, 3.0F, 10.0F, 10.0F, 0.4F, false);
		right_shell.func_78784_a(31, 63).func_228303_a_(-5.0F, -5.0F, -5.0F, 3.0F, 10.0F, 10.0F, 0.1F, false);

		right_handle_upper = new ModelRenderer(this);
		right_handle_upper.func_78793_a(-5.5F, -4.0F, -3.5F);
		right_shell.func_78792_a(right_handle_upper);
		setRotationAngle(right_handle_upper, 1.0036F, 0.0F, -3.1416F);
		

		ModelRenderer right_handle_top_r1 = new ModelRenderer(this);
		right_handle_top_r1.func_78793_a(4.5F, 0.5F, -3.5F);
		right_handle_upper.func_78792_a(right_handle_top_r1);
		setRotationAngle(right_handle_top_r1, -0.5236F, 0.0F, 0.0F);
		right_handle_top_r1.func_78784_a(52, 45).func_228303_a_(-4.0F, -1.866F, -1.5F, 5.0F, 1.0F, 1.0F, 0.0F, false);

		ModelRenderer right_handle_top_r2 = new ModelRenderer(this);
		right_handle_top_r2.func_78793_a(-0.5F, 0.5F, -3.5F);
		right_handle_upper.func_78792_a(right_handle_top_r2);
		setRotationAngle(right_handle_top_r2, -0.5236F, 0.0F, 0.0F);
		right_handle_top_r2.func_78784_a(36, 24).func_228303_a_(0.0F, -1.866F, -1.5F, 1.0F, 1.0F, 5.0F, 0.0F, false);

		right_handle_lower = new ModelRenderer(this);
		right_handle_lower.func_78793_a(-5.5F, 4.0F, -3.5F);
		right_shell.func_78792_a(right_handle_lower);
		setRotationAngle(right_handle_lower, -0.9599F, 0.0F, -3.1416F);
		

		ModelRenderer right_handle_bottom_r1 = new ModelRenderer(this);
		right_handle_bottom_r1.func_78793_a(-0.5F, 0.5F, -3.5F);
		right_handle_lower.func_78792_a(right_handle_bottom_r1);
		setRotationAngle(right_handle_bottom_r1, 0.3927F, 0.0F, 0.0F);
		right_handle_bottom_r1.func_78784_a(52, 39).func_228303_a_(0.0F, -0.0761F, -1.3827F, 1.0F, 1.0F, 5.0F, 0.0F, false);

		ModelRenderer right_handle_bottom_r2 = new ModelRenderer(this);
		right_handle_bottom_r2.func_78793_a(4.5F, 0.5F, -3.5F);
		right_handle_lower.func_78792_a(right_handle_bottom_r2);
		setRotationAngle(right_handle_bottom_r2, 0.3927F, 0.0F, 0.0F);
		right_handle_bottom_r2.func_78784_a(52, 47).func_228303_a_(-4.0F, -0.0761F, -1.3827F, 5.0F, 1.0F, 1.0F, 0.0F, false);

		interior = new ModelRenderer(this);
		interior.func_78793_a(0.0F, 0.0F, 0.0F);
		center.func_78792_a(interior);
		// Two boxes make up the interior, 6×6×5 and 9×7×9.
		interior.func_78784_a(69, 0).func_228303_a_(-3.0F, -2.9F, -0.7F, 6.0F, 6.0F, 5.0F, 0.0F, false);
		interior.func_78784_a(91, 0).func_228303_a_(-4.5F, -2.4F, -4.5F, 9.0F, 7.0F, 9.0F, 0.0F, false);

		top_shell = new ModelRenderer(this);
		// top_shell and bottom_shell sit at -2 and +2 on the second axis, both at 4 on the third.
		// Their 8×5×10 boxes use 0.01 as the last float, while the 3×3×10 strips use 0.
		top_shell.func_78793_a(0.0F, -2.0F, 4.0F);
		interior.func_78792_a(top_shell);
		top_shell.func_78784_a(0, 0).func_228303_a_(-4.0F, -1.0F, -9.0F, 8.0F, 5.0F, 10.0F, 0.01F, false);
		top_shell.func_78784_a(66, 26).func_228303_a_(-1.5F, -1.0F, -9.0F, 3.0F, 3.0F, 10.0F, 0.0F, false);

		bottom_shell = new ModelRenderer(this);
		bottom_shell.func_78793_a(0.0F, 2.0F, 4.0F);
		interior.func_78792_a(bottom_shell);
		bottom_shell.func_78784_a(0, 15).func_228303_a_(-4.0F, -2.0F, -9.0F, 8.0F, 5.0F, 10.0F, 0.01F, false);
		bottom_shell.func_78784_a(64, 43).func_228303_a_(-1.5F, 0.0F, -9.0F, 3.0F, 3.0F, 10.0F, 0.0F, false);

		orbit_extend = new ModelRenderer(this);
		// No angles are set on this part, so its four children and orbit take only its 2.6 offset
		// along the third axis.
		orbit_extend.func_78793_a(0.0F, 0.0F, 2.6F);
		interior.func_78792_a(orbit_extend);
		

		ModelRenderer interior2_r1 = new ModelRenderer(this);
		interior2_r1.func_78793_a(0.0F, 0.0F, -7.0F);
		orbit_extend.func_78792_a(interior2_r1);
		// interior2_r1 and interior2_r2 mirror each other. The second angles are ±0.1745, about
		// ±π/18, and the boxes start at -3.4468 and 2.4468 with width 1. That makes them span
		// -3.4468..-2.4468 and 2.4468..3.4468.
		setRotationAngle(interior2_r1, 0.0F, 0.1745F, -1.5708F);
		interior2_r1.func_78784_a(48, 50).func_228303_a_(-3.4468F, -1.5F, -0.6078F, 1.0F, 3.0F, 7.0F, 0.0F, false);

		ModelRenderer interior2_r2 = new ModelRenderer(this);
		interior2_r2.func_78793_a(0.0F, 0.2F, -7.0F);
		orbit_extend.func_78792_a(interior2_r2);
		setRotationAngle(interior2_r2, 0.0F, -0.1745F, -1.5708F);
		interior2_r2.func_78784_a(32, 50).func_228303_a_(2.4468F, -1.5F, -0.6078F, 1.0F, 3.0F, 7.0F, 0.0F, false);

		ModelRenderer interior2_r3 = new ModelRenderer(this);
		// interior2_r3 and interior2_r4 sit at ±3.4 with opposite second angles. Their boxes start
		// at -1 and 0, each with width 1.
		interior2_r3.func_78793_a(3.4F, 0.1F, -7.0F);
		orbit_extend.func_78792_a(interior2_r3);
		setRotationAngle(interior2_r3, 0.0F, -0.1745F, 0.0F);
		interior2_r3.func_78784_a(16, 50).func_228303_a_(-1.0F, -1.5F, 0.0F, 1.0F, 3.0F, 7.0F, 0.0F, false);

		ModelRenderer interior2_r4 = new ModelRenderer(this);
		interior2_r4.func_78793_a(-3.4F, 0.1F, -7.0F);
		orbit_extend.func_78792_a(interior2_r4);
		setRotationAngle(interior2_r4, 0.0F, 0.1745F, 0.0F);
		interior2_r4.func_78784_a(0, 50).func_228303_a_(0.0F, -1.5F, 0.0F, 1.0F, 3.0F, 7.0F, 0.0F, false);

		orbit = new ModelRenderer(this);
		orbit.func_78793_a(0.0F, 1.0F, -7.6F);
		orbit_extend.func_78792_a(orbit);
		// The third size is 0 here and in the next three boxes, so these are flat planes. Only the
		// last box of orbit has depth 2.
		orbit.func_78784_a(52, 32).func_228303_a_(-3.5F, -3.4F, 0.1F, 7.0F, 7.0F, 0.0F, 0.0F, false);
		orbit.func_78784_a(53, 25).func_228303_a_(-3.5F, -3.4F, 1.1F, 7.0F, 7.0F, 0.0F, 0.04F, false);
		orbit.func_78784_a(0, 95).func_228303_a_(1.2F, -2.9F, 0.12F, 2.0F, 6.0F, 0.0F, 0.0F, false);
		orbit.func_78784_a(0, 105).func_228303_a_(-3.2F, -2.9F, 0.12F, 2.0F, 6.0F, 0.0F, 0.0F, false);
		orbit.func_78784_a(0, 66).func_228303_a_(-2.5F, -2.4F, 0.2F, 5.0F, 5.0F, 2.0F, 0.04F, false);

		eye = new ModelRenderer(this);
		// The eye has a zero offset, so its two flat boxes sit directly in orbit's frame. They use
		// last floats 0.02 and 0.01.
		eye.func_78793_a(0.0F, 0.0F, 0.0F);
		orbit.func_78792_a(eye);
		eye.func_78784_a(40, 60).func_228303_a_(-1.5F, -1.4F, 0.1F, 3.0F, 3.0F, 0.0F, 0.02F, false);
		eye.func_78784_a(12, 60).func_228303_a_(-2.0F, -1.9F, 0.1F, 4.0F, 4.0F, 0.0F, 0.01F, false);

		eyelid_top = new ModelRenderer(this);
		// The eyelids sit at -2.4 and 2.6 on the second axis. Their boxes are otherwise identical,
		// 5×2×0 with 0.03 as the last float.
		eyelid_top.func_78793_a(0.0F, -2.4F, 0.0F);
		orbit.func_78792_a(eyelid_top);
		eyelid_top.func_78784_a(20, 60).func_228303_a_(-2.5F, -1.0F, 0.1F, 5.0F, 2.0F, 0.0F, 0.03F, false);

		eyelid_bottom = new ModelRenderer(this);
		eyelid_bottom.func_78793_a(0.0F, 2.6F, 0.0F);
		orbit.func_78792_a(eyelid_bottom);
		eyelid_bottom.func_78784_a(30, 60).func_228303_a_(-2.5F, -1.0F, 0.1F, 5.0F, 2.0F, 0.0F, 0.03F, false);
	}

	/**
	 * Empty body: the entity, the limb values, the age and the head angles are ignored, so nothing
	 * in the pose changes per frame.
	 */
	@Override
	public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Delegates to the root only. The light, overlay and r, g, b, a values are passed through
	 * unchanged.
	 */
	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		vander_core.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, r, g, b, a);
	}

	/**
	 * Writes the three angle fields directly, with no clamping or normalisation. A later call
	 * simply replaces earlier values.
	 */
	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
		modelRenderer.field_78795_f = x;
		modelRenderer.field_78796_g = y;
		modelRenderer.field_78808_h = z;
	}
}
