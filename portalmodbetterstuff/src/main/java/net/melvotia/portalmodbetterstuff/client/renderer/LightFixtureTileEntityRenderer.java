/*
 * Draws a light fixture tile entity as a cube filling its own block space, wrapped in a spotlight
 * shader pass. The render method starts the shader with a fixed colour, emits the cube through
 * renderCubeVoxel, then stops the shader. The start and stop calls bracket the vertex emission and
 * need to stay paired. The pose the dispatcher hands in is used as it stands, with no push,
 * translate or pop.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.melvotia.portalmodbetterstuff.tileentity.LightFixtureTileEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.math.vector.Matrix4f;

public class LightFixtureTileEntityRenderer extends TileEntityRenderer<LightFixtureTileEntity> {
    public LightFixtureTileEntityRenderer(TileEntityRendererDispatcher terDispatcher) {
        super(terDispatcher);
    }

    @Override
    public void func_225616_a_(LightFixtureTileEntity tileEntity,
                               float partialTicks,
                               MatrixStack matrixStack,
                               IRenderTypeBuffer buffer,
                               int combinedLight,
                               int combinedOverlay) {

        // The shader is started with the R, G and B values 0, 0.65 and 1 before any vertex is
        // emitted. stopShader below has to follow, or the shader state carries into later
        // rendering.
        SpotlightShaderLoader.startShader(
                0.0f,   // R
                0.65f,  // G
                1.0f    // B
        );

        // Get the vertex builder for the render type
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228657_l_());

        // No push, translate or rotate happens first. The cube's corners, 0 to 1 on each axis,
        // therefore land on the block space the dispatcher positioned the stack at.
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();

        // The overlay passed on is the combinedOverlay from the dispatcher, not a fixed default.
        // combinedLight is not passed on.
        renderCubeVoxel(matrix, builder, combinedOverlay);

        // Closes the shader pass opened above, after the last vertex of the cube.
        SpotlightShaderLoader.stopShader();
    }

    /**
     * Emits twenty vertices, four per face, for five faces of the unit cube. They are the top at y
     * 1, back at z 0, front at z 1, left at x 0 and right at x 1; no face is emitted at y 0. Each
     * face maps the whole texture, UV 0 to 1, across its four corners.
     */
    private void renderCubeVoxel(Matrix4f matrix, IVertexBuilder builder, int overlay) {

        // Face 1 (top)
        builder.func_227888_a_(matrix, 0, 1, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 1f,  0f).func_181675_d();
        // Within a face, only position and UV change from corner to corner. Colour stays opaque
        // white, the normal stays the face's outward direction, and the packed light stays
        // 15728880, which is 0xF000F0, the same value DeathFizzlerRenderer uses.
        builder.func_227888_a_(matrix, 0, 1, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 1f,  0f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 1, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 1f,  0f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 1, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 1f,  0f).func_181675_d();

        // Face 2 (back)
        builder.func_227888_a_(matrix, 0, 0, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 0f, -1f).func_181675_d();
        builder.func_227888_a_(matrix, 0, 1, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 0f, -1f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 1, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 0f, -1f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 0, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 0f, -1f).func_181675_d();

        // Face 3 (front)
        builder.func_227888_a_(matrix, 0, 0, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 0f,  1f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 0, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 0f,  1f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 1, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 0f,  1f).func_181675_d();
        builder.func_227888_a_(matrix, 0, 1, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(0f, 0f,  1f).func_181675_d();

        // Face 4 (left)
        builder.func_227888_a_(matrix, 0, 0, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(-1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, 0, 0, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(-1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, 0, 1, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(-1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, 0, 1, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_(-1f, 0f, 0f).func_181675_d();

        // Face 5 (right)
        builder.func_227888_a_(matrix, 1, 0, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_( 1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 1, 0).func_225586_a_(255, 255, 255, 255).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_( 1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 1, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_( 1f, 0f, 0f).func_181675_d();
        builder.func_227888_a_(matrix, 1, 0, 1).func_225586_a_(255, 255, 255, 255).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(15728880).func_225584_a_( 1f, 0f, 0f).func_181675_d();
    }
}
