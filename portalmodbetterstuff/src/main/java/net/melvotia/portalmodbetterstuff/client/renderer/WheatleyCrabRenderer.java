/*
 * Renders the crab entity through a living renderer with its own model, one fixed texture and 0.4
 * passed to the parent constructor. func_177070_b is overridden to return false for any crab.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import net.melvotia.portalmodbetterstuff.client.model.WheatleyCrabModel;
import net.melvotia.portalmodbetterstuff.entity.WheatleyCrabEntity;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;

public class WheatleyCrabRenderer extends LivingRenderer<WheatleyCrabEntity, WheatleyCrabModel<WheatleyCrabEntity>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("portalmodbetterstuff", "textures/entity/wheatley_crab.png");

	public WheatleyCrabRenderer(EntityRendererManager renderManager) {
		super(renderManager, new WheatleyCrabModel<>(), 0.4F);
	}

	@Override
	protected boolean func_177070_b(WheatleyCrabEntity entity) {
		return false; // never show a name tag
	}

	@Override
	public ResourceLocation func_110775_a(WheatleyCrabEntity entity) {
		return TEXTURE;
	}
}
