/*
 * Animates a gel drop falling below a gel dropper on the client. The tile entity supplies the gel
 * type, a tick timer and the drop height. The render method turns the timer into a fall fraction,
 * then moves, spins, tilts and shrinks the matrix. It then draws two crossed unit quads textured
 * for that gel type. The matrix is read only after all transforms, so every vertex from drawVertex
 * inherits them.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.melvotia.portalmodbetterstuff.tileentity.GelDropperTileEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

public class GelDropperRenderer extends TileEntityRenderer<GelDropperTileEntity> {
    
    private static final ResourceLocation PROPULSION_TEX = new ResourceLocation("portalmod", "textures/block/propulsion_gel.png");
    private static final ResourceLocation REPULSION_TEX = new ResourceLocation("portalmod", "textures/block/repulsion_gel.png");
    private static final ResourceLocation CONVERSION_TEX = new ResourceLocation("portalmod_mod", "textures/block/conversion_gel.png");

    public GelDropperRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(GelDropperTileEntity te, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, int combinedOverlayIn) {
        String type = te.getGelType();
        
        // Si pas de gel, ne rien dessiner
        if (type == null || type.equals("none")) return;

        // --- 1. CALCUL DE LA CHUTE ---
        // Progression de la chute : timer / 20
        float progress = (te.getTimer() + partialTicks) / 20.0f;
        
        // Example: timer 10 and partialTicks 0.5 give progress 0.525; with a distance of 4 the
        // drop sits 2.1 blocks down, and at progress 1 it is the full distance down. Progress is
        // not clamped here.
        float distance = te.getDistanceToGround();

        matrixStack.func_227860_a_(); // Push (Sauvegarde état)

        // On se place au centre du bloc (X/Z) et on applique la chute
        // Y commence à 0 et descend vers -distance
        matrixStack.func_227861_a_(0.5, -(progress * distance), 0.5);

        // Rotation simple pour donner un effet de "tourbillon"
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(progress * 360.0f * 2.0f));
        // The spin is progress times 720 degrees about Y, so two turns per full fall, and the
        // fixed 45-degree tilt about X then applies inside that spinning frame.
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(45f));

        // Taille de la goutte (échelle 0.4)
        matrixStack.func_227862_a_(0.4f, 0.4f, 0.4f); 

        // The scale comes after the translation, so it shrinks the quads to 0.4 blocks without
        // shortening the fall. Any type other than propulsion or repulsion, unknown strings
        // included, gets the conversion texture.
        ResourceLocation texture;
        if (type.equals("propulsion")) texture = PROPULSION_TEX;
        else if (type.equals("repulsion")) texture = REPULSION_TEX;
        else texture = CONVERSION_TEX;

        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228644_e_(texture));
        Matrix4f pos = matrixStack.func_227866_c_().func_227870_a_();

        // The two quads lie in perpendicular planes through the centre, so the drop keeps a
        // visible face from every side while it spins.
        drawSphereFace(pos, builder, combinedLightIn, false); // Plan XY
        drawSphereFace(pos, builder, combinedLightIn, true);  // Plan YZ

        matrixStack.func_227865_b_(); // Pop (Retour à la normale)
    }

    /**
     * Emits one unit square centred on the origin, in the XY plane, or in the YZ plane when
     * rotated is true; v runs from 1 at the bottom to 0 at the top, so the texture stands upright.
     */
    private void drawSphereFace(Matrix4f matrix, IVertexBuilder builder, int light, boolean rotated) {
        // Carré centré de côté 1
        if (rotated) {
            drawVertex(matrix, builder, 0, -0.5f, -0.5f, 0, 1, light);
            drawVertex(matrix, builder, 0, -0.5f, 0.5f, 1, 1, light);
            drawVertex(matrix, builder, 0, 0.5f, 0.5f, 1, 0, light);
            drawVertex(matrix, builder, 0, 0.5f, -0.5f, 0, 0, light);
        } else {
            drawVertex(matrix, builder, -0.5f, -0.5f, 0, 0, 1, light);
            drawVertex(matrix, builder, 0.5f, -0.5f, 0, 1, 1, light);
            drawVertex(matrix, builder, 0.5f, 0.5f, 0, 1, 0, light);
            drawVertex(matrix, builder, -0.5f, 0.5f, 0, 0, 0, light);
        }
    }

    /**
     * Unlike the fizzler's vertices, this one uses the light passed in, so the drop darkens with
     * its surroundings; the normal points up for both quads.
     */
    private void drawVertex(Matrix4f matrix, IVertexBuilder builder, float x, float y, float z, float u, float v, int light) {
        builder.func_227888_a_(matrix, x, y, z)
               .func_225586_a_(255, 255, 255, 255) // Couleur blanche
               .func_225583_a_(u, v)                // Coordonnées Texture
               .func_227891_b_(OverlayTexture.field_229196_a_)
               .func_227886_a_(light)
               .func_225584_a_(0, 1, 0)
               .func_181675_d();
    }
}
