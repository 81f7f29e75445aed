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

    @Override
    public boolean func_188185_a(LaserEmitterTileEntity te) {
        if (!(te instanceof LaserEmitterTileEntity)) return false;
        return true; // On rend toujours le laser même s'il est dehors de l'écran
    }

    @Override
    public void func_225616_a_(LaserEmitterTileEntity te, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLightIn, int combinedOverlayIn) {
        if (!(te instanceof LaserEmitterTileEntity)) return;

        // Format: points separated by ";", each "x,y,z" in world coordinates, e.g.
        // "0.5,64,0.5;0.5,64,1.5" gives one segment.
        String path = te.laserPath;
        if (path == null || path.isEmpty()) return;

        // Séparer les points par ";"
        String[] points = path.split(";");
        // n points give n - 1 segments, so a single point draws nothing.
        if (points.length < 2) return; // Il faut au moins src et end

        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228659_m_());
        
        // On dessine segment par segment
        for (int i = 0; i < points.length - 1; i++) {
            Vector3d start = parseVector(points[i]);
            Vector3d end = parseVector(points[i+1]);

            // A malformed point skips only the segments touching it, not the rest of the path.
            if (start == null || end == null) continue;
            
            // On ne dessine pas les segments aberrants (ex: > 1.5 blocs)
            // distTo renvoie la distance entre les deux vecteurs
            // Each redirect adds two points, so only odd segments (a hit to where the beam leaves
            // it, e.g. through a portal pair) can jump; the beam's own legs are always drawn.
            if (i % 2 == 1 && start.func_72438_d(end) > 1.5) continue; 

            // On transforme les coordonnées Monde en coordonnées Locales (relatives à l'origine du bloc émetteur)
            Vector3d s = start.func_178788_d(Vector3d.func_237491_b_(te.func_174877_v()));
            Vector3d e = end.func_178788_d(Vector3d.func_237491_b_(te.func_174877_v()));

            drawLaser(matrixStack, builder, s, e);
        }
    }

    private void drawLaser(MatrixStack stack, IVertexBuilder builder, Vector3d s, Vector3d e) {
        // Dessine un segment du laser entre s et e
        
        Matrix4f mat = stack.func_227866_c_().func_227870_a_();
        
        // Couleur rouge
        int r = 255, g = 0, b = 0, a = 255;
        float thickness = 0.0f; // Épaisseur nulle

        vertex(builder, mat, s, 0,0,0, r,g,b,a);
        vertex(builder, mat, e, 0,0,0, r,g,b,a);
        vertex(builder, mat, s, thickness,thickness, 0, r,g,b,a);
        vertex(builder, mat, e, thickness,thickness, 0, r,g,b,a);
    }

    /**
     * Writes only position, colour and light. Offsets are added in world units before the pose
     * transform, and doubles are narrowed to float.
     */
    private void vertex(IVertexBuilder b, Matrix4f m, Vector3d p, float x, float y, float z, int r, int g, int bl, int a) {
        b.func_227888_a_(m, (float)p.field_72450_a + x, (float)p.field_72448_b + y, (float)p.field_72449_c + z)
         .func_225586_a_(r, g, bl, a)
         .func_227886_a_(15728880) // Lumière pleine (pas d'ombre)
         .func_181675_d();
    }

    /**
     * Fewer than three parts or a non-number gives null; parts after the third are ignored.
     */
    private Vector3d parseVector(String s) {
        try {
            String[] c = s.split(",");
            return new Vector3d(Double.parseDouble(c[0]), Double.parseDouble(c[1]), Double.parseDouble(c[2]));
        } catch(Exception e) { return null; }
    }
}
