/*
 * Renders the cube entity as a living entity with DirtyCubeModel and one fixed texture, a 0.5
 * shadow, no name tag, and a render type that ignores visibility and glow state.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import net.melvotia.portalmodbetterstuff.client.model.DirtyCubeModel;
import net.melvotia.portalmodbetterstuff.entity.cubeEntity;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.util.ResourceLocation;

public class CubeRenderer extends LivingRenderer<cubeEntity, DirtyCubeModel<cubeEntity>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("portalmodbetterstuff", "textures/entity/cube/reflection_cube.png");

    public CubeRenderer(EntityRendererManager manager) {
        super(manager, new DirtyCubeModel<>(), 0.5f); 
    }

    @Override
    public ResourceLocation func_110775_a(cubeEntity entity) {
        return TEXTURE;
    }
    
    /**
     * The empty body removes the name-tag drawing that the base renderer would do.
     */
    @Override
    protected void func_225629_a_(cubeEntity entity, net.minecraft.util.text.ITextComponent name, com.mojang.blaze3d.matrix.MatrixStack stack, net.minecraft.client.renderer.IRenderTypeBuffer buffer, int lightIn) {
        // On ne rend pas le nom au-dessus du cube
    }

    /**
     * The bodyVisible, translucent and glowing flags are all ignored, so this returns the same
     * texture-based render type in every case.
     */
    @Override
    protected net.minecraft.client.renderer.RenderType func_230496_a_(cubeEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
    // Type de rendu basé sur la texture du cube
    net.minecraft.client.renderer.RenderType baseType = net.minecraft.client.renderer.RenderType.func_228644_e_(this.func_110775_a(entity));
    
        return baseType;
    }

}
