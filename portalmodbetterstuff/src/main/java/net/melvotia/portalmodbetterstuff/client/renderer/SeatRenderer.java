/*
 * Renders the seat entity without a texture of its own; the texture lookup returns null for every
 * seat.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import net.melvotia.portalmodbetterstuff.entity.SeatEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;

public class SeatRenderer extends EntityRenderer<SeatEntity> {

	public SeatRenderer(EntityRendererManager renderManager) {
		super(renderManager);
	}

	@Override
	public ResourceLocation func_110775_a(SeatEntity entity) {
		return null;
	}

}
