/*
 * Draws the rocket sentry with a texture picked from its sentry state and, while func_70089_S is
 * true and isActivatedByAntline holds, a coloured laser line. The render method pins the model's
 * angle fields and head rotation, lets the parent renderer draw the body, then traces the beam.
 * That beam is a 40-block block ray cast, cut short at the nearest entity box it crosses, and the
 * result sets the length of the drawn line. Textures and laser colours key off the same state
 * numbers: 1 is prepared, 2 is launch, and anything else is normal.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.List;
import java.util.Optional;

import net.melvotia.portalmodbetterstuff.client.model.RocketSentryModel;
import net.melvotia.portalmodbetterstuff.entity.RocketSentryEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

public class RocketSentryRenderer extends MobRenderer<RocketSentryEntity, RocketSentryModel> {
	private static final ResourceLocation TEXTURE_NORMAL = new ResourceLocation("portalmodbetterstuff", "textures/entity/rocket_sentry.png");
	private static final ResourceLocation TEXTURE_PREPARED = new ResourceLocation("portalmodbetterstuff", "textures/entity/rocket_sentry_prepared.png");
	private static final ResourceLocation TEXTURE_LAUNCH = new ResourceLocation("portalmodbetterstuff", "textures/entity/rocket_sentry_launch.png");
	
	public RocketSentryRenderer(EntityRendererManager renderManager) {
		super(renderManager, new RocketSentryModel(), 0.5F);
	}
	
	@Override
	public ResourceLocation func_110775_a(RocketSentryEntity entity) {
		// States other than 1 and 2, including 0 or any unexpected value, fall back to the normal
		// texture.
		switch (entity.getSentryState()) {
			case 1: return TEXTURE_PREPARED;
			case 2: return TEXTURE_LAUNCH;
			default: return TEXTURE_NORMAL;
		}
	}

	@Override
	public void func_225623_a_(RocketSentryEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {

		// Every angle field is set to field_70177_z, so the parent draws the model with the same
		// angle the laser direction is built from below.
		entity.field_70761_aq = entity.field_70177_z;
		entity.field_70760_ar = entity.field_70177_z;
		entity.field_70759_as = entity.field_70177_z;
		entity.field_70758_at = entity.field_70177_z;

		// The model object belongs to this renderer and is reused for every sentry, so the head
		// rotations are zeroed on each frame before the parent call.
		this.field_77045_g.head.field_78795_f = 0.0F;
		this.field_77045_g.head.field_78796_g = 0.0F;
		this.field_77045_g.head.field_78808_h = 0.0F;

		// field_70177_z replaces the entityYaw argument, so the angle passed in is ignored.
		super.func_225623_a_(entity, entity.field_70177_z, partialTicks, matrixStack, buffer, packedLight);

		if (entity.func_70089_S() && entity.isActivatedByAntline()) {
			// Green by default; state 1 turns the beam orange (255, 128, 0) and state 2 turns it
			// red.
			int r = 0, g = 255, b = 0; 

			if (entity.getSentryState() == 1) {
				r = 255; g = 128; b = 0; 
			} else if (entity.getSentryState() == 2) {
				r = 255; g = 0; b = 0; 
			}

			double maxDistance = 40.0; 

			// The trace starts 1.15 above the entity's position, the same height the matrix is
			// raised by below, so the traced line and the drawn line start level.
			Vector3d startPos = new Vector3d(entity.func_226277_ct_(), entity.func_226278_cu_() + 1.15, entity.func_226281_cx_());

			// Negating the angle before sin and cos gives a flat unit direction; e.g.
			// field_70177_z = 90 gives yawRad = -π/2 and lookVector (-1, 0, 0).
			float yawRad = (float) Math.toRadians(-entity.field_70177_z);
			Vector3d lookVector = new Vector3d(Math.sin(yawRad), 0.0, Math.cos(yawRad));
			Vector3d endPos = startPos.func_178787_e(lookVector.func_186678_a(maxDistance));
			// Blocks are hit by their collision shapes and fluids are ignored. On a hit, both the
			// distance and the end point shrink to it, so the entity search below only covers the
			// stretch before the wall.
			BlockRayTraceResult blockHit = entity.field_70170_p.func_217299_a(new RayTraceContext(startPos, endPos, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, entity));
			double finalDistance = maxDistance;
			if (blockHit.func_216346_c() != RayTraceResult.Type.MISS) {
				finalDistance = blockHit.func_216347_e().func_72438_d(startPos);
				endPos = blockHit.func_216347_e();
			}

			// The box spanning start and end, grown by 1 on every side, limits which entities can
			// cut the beam. The filter drops those with func_175149_v true or func_70067_L false.
			AxisAlignedBB searchBox = new AxisAlignedBB(startPos, endPos).func_186662_g(1.0);
			java.util.List<Entity> list = entity.field_70170_p.func_175674_a(entity, searchBox, target -> !target.func_175149_v() && target.func_70067_L());

			// On the client side the local player is added when its box meets the search box and
			// the query did not already return it, so the beam can stop on that player too.
			if (entity.field_70170_p.field_72995_K) {
				net.minecraft.client.entity.player.ClientPlayerEntity localPlayer = Minecraft.func_71410_x().field_71439_g;
				if (localPlayer != null && !list.contains(localPlayer) && searchBox.func_72326_a(localPlayer.func_174813_aQ())) {
					list.add(localPlayer);
				}
			}

			// Keeps the closest crossing: a box the segment enters replaces the end point only if
			// it is nearer than the best so far. For example, a wall at 12 and entities hit at 8
			// and 5 leave finalDistance at 5.
			for (Entity targetEntity : list) {
				AxisAlignedBB targetBB = targetEntity.func_174813_aQ();
				Optional<Vector3d> hitResult = targetBB.func_216365_b(startPos, endPos);

				if (hitResult.isPresent()) {
					double distanceToEntity = hitResult.get().func_72438_d(startPos);
					if (distanceToEntity < finalDistance) {
						finalDistance = distanceToEntity;
						endPos = hitResult.get();
					}
				}
			}

			// The drawn length is the distance less 17/32 = 0.53125, never below 0. A wall 10
			// blocks away gives 9.46875, and a target closer than 0.53125 gives a zero-length
			// line.
			double visualOffset = 17f/32f; 
			float laserLength = (float) Math.max(0.0, finalDistance - visualOffset);

			// This push and the pop at the end must stay paired, so the translation and rotation
			// only affect the laser vertices and not what the caller draws next.
			matrixStack.func_227860_a_(); 

			matrixStack.func_227861_a_(0.0, 1.15, 0.0); 
			// Both vertices below sit in a frame turned by the negated field_70177_z about the
			// axis in field_229181_d_, raised 1.15 and shifted 17/32 along local x.
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-entity.field_70177_z));
			matrixStack.func_227861_a_(visualOffset, 0.0, 0.0); 

			Matrix4f matrix4f = matrixStack.func_227866_c_().func_227870_a_();
			IVertexBuilder laserBuffer = buffer.getBuffer(RenderType.func_228659_m_());

			// The beam is one segment from the local origin to laserLength along local z, with the
			// state colour at full alpha and an upward normal on both vertices.
			laserBuffer.func_227888_a_(matrix4f, 0.0F, 0.0F, 0.0F)
				.func_225586_a_(r, g, b, 255)
				.func_227887_a_(matrixStack.func_227866_c_().func_227872_b_(), 0.0F, 1.0F, 0.0F)
				.func_181675_d();

			laserBuffer.func_227888_a_(matrix4f, 0.0F, 0.0F, laserLength)
				.func_225586_a_(r, g, b, 255)
				.func_227887_a_(matrixStack.func_227866_c_().func_227872_b_(), 0.0F, 1.0F, 0.0F)
				.func_181675_d();

			matrixStack.func_227865_b_(); 
		}
	}
}
