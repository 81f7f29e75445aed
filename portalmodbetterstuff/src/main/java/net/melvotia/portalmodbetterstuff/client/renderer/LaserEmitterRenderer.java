/*
 * Draws a laser emitter's beam as red line segments from its stored path string, a ";"-separated
 * list of "x,y,z" world points. Consecutive points are parsed into vectors, shifted into the
 * block's local space by subtracting the emitter position, and emitted as full-bright line
 * vertices. Malformed points are skipped instead of aborting the whole beam.
 */
package net.melvotia.portalmodbetterstuff.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.melvotia.portalmodbetterstuff.tileentity.LaserEmitterTileEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;

public class LaserEmitterRenderer extends TileEntityRenderer<LaserEmitterTileEntity> {

    public LaserEmitterRenderer(TileEntityRendererDispatcher rendererDispatcherIn) {
        super(rendererDispatcherIn);
    }

    /**
     * Returning true keeps the beam rendering even when the emitter block itself is out of view,
     * since the path can reach far from it.
     */
    @Override
    public boolean func_188185_a(LaserEmitterTileEntity te) {
        return true;
    }

    @Override
    public void func_225616_a_(LaserEmitterTileEntity te, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, int combinedOverlayIn) {
        String path = te.laserPath;
        if (path == null || path.isEmpty()) return;

        String[] nodes = path.split(";");
        // A single point has no segment to draw.
        if (nodes.length < 2) return;

        // This is the lines render type, where each two consecutive vertices form one segment.
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228659_m_());

        for (int i = 0; i < nodes.length - 1; i++) {
            Vector3d startGlobal = parseVector(nodes[i]);
            Vector3d endGlobal = parseVector(nodes[i+1]);

            // A bad point drops both segments touching it; with nodes "A;bad;C", segments 0 and 1
            // are both skipped.
            if (startGlobal == null || endGlobal == null) continue;

            // Each redirect adds two points, so odd segments join a hit to where the beam leaves
            // it. Such a jump longer than 1.5 blocks (through a portal pair) is left undrawn, not
            // bridged.
            if (i % 2 == 1 && startGlobal.func_72438_d(endGlobal) > 1.5) continue;

            // The pose is already translated to the block origin, so positions are made relative
            // to it: a point (10.5, 65, 3) with the emitter at (10, 64, 3) becomes (0.5, 1, 0).
            Vector3d startLocal = startGlobal.func_178788_d(Vector3d.func_237491_b_(te.func_174877_v()));
            Vector3d endLocal = endGlobal.func_178788_d(Vector3d.func_237491_b_(te.func_174877_v()));

            drawLaser(matrixStack, builder, startLocal, endLocal);
        }
    }

    /**
     * Uses the current pose matrix so the vertices follow the dispatcher's translation. Emits two
     * start-to-end lines; the second is offset by width on x and y, and with width 0 it coincides
     * with the first.
     */
    private void drawLaser(MatrixStack matrixStack, IVertexBuilder builder, Vector3d start, Vector3d end) {
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();

        // Color rojo (255, 0, 0, 255)
        int r = 255;
        int g = 0;
        int b = 0;
        int a = 255;

        float width = 0.0f; // Grosor del láser

        // Centro
        vertex(builder, matrix, start, 0, 0, 0, r, g, b, a);
        vertex(builder, matrix, end,   0, 0, 0, r, g, b, a);

        // Borde X
        vertex(builder, matrix, start, width, width, 0, r, g, b, a);
        vertex(builder, matrix, end,   width, width, 0, r, g, b, a);
    }

    /**
     * Adds the offset to the point's coordinates, then sets the colour and the packed light value
     * 15728880, which is maximum block and sky light, so the beam looks lit regardless of its
     * surroundings.
     */
    private void vertex(IVertexBuilder builder, Matrix4f matrix, Vector3d point, float ox, float oy, float oz, int r, int g, int b, int a) {
        builder.func_227888_a_(matrix, (float)point.field_72450_a + ox, (float)point.field_72448_b + oy, (float)point.field_72449_c + oz)
                .func_225586_a_(r, g, b, a)
                .func_227886_a_(15728880)
                .func_181675_d();
    }

    /**
     * Reads the first three comma-separated numbers and ignores any extra fields. "1.5,64,2" gives
     * (1.5, 64, 2), while "1.5,64" or a non-number throws and is caught, returning null.
     */
    private Vector3d parseVector(String s) {
        try {
            String[] c = s.split(",");
            return new Vector3d(Double.parseDouble(c[0]), Double.parseDouble(c[1]), Double.parseDouble(c[2]));
        } catch (Exception e) { return null; }
    }
}
