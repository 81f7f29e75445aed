// Stand-in for Minecraft 1.16.5: com.mojang.blaze3d.vertex.IVertexBuilder, written from the mod's callers.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

/**
 * The packed overlay and lightmap setters are abstract in this stub and receive the packed int
 * unchanged; in Minecraft both are default methods that split the int and call two-int overloads,
 * which this stub does not have.
 */
public interface IVertexBuilder {
    // pos
    IVertexBuilder func_225582_a_(double x, double y, double z);

    // color
    IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha);

    // tex
    IVertexBuilder func_225583_a_(float u, float v);

    // overlay (packed u | v << 16)
    IVertexBuilder func_227891_b_(int overlay);

    // lightmap (packed block | sky << 16)
    IVertexBuilder func_227886_a_(int lightmap);

    // normal
    IVertexBuilder func_225584_a_(float x, float y, float z);

    // endVertex
    void func_181675_d();

    // color from floats 0..1
    default IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha) {
        return func_225586_a_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    // pos transformed by the matrix
    default IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        return func_225582_a_(
                matrix.get(0, 0) * x + matrix.get(0, 1) * y + matrix.get(0, 2) * z + matrix.get(0, 3),
                matrix.get(1, 0) * x + matrix.get(1, 1) * y + matrix.get(1, 2) * z + matrix.get(1, 3),
                matrix.get(2, 0) * x + matrix.get(2, 1) * y + matrix.get(2, 2) * z + matrix.get(2, 3));
    }

    // normal transformed by the normal matrix
    default IVertexBuilder func_227887_a_(Matrix3f matrix, float x, float y, float z) {
        return func_225584_a_(
                matrix.get(0, 0) * x + matrix.get(0, 1) * y + matrix.get(0, 2) * z,
                matrix.get(1, 0) * x + matrix.get(1, 1) * y + matrix.get(1, 2) * z,
                matrix.get(2, 0) * x + matrix.get(2, 1) * y + matrix.get(2, 2) * z);
    }

    // addVertex: one whole vertex
    default void func_225588_a_(float x, float y, float z, float red, float green, float blue, float alpha,
                                float u, float v, int overlay, int lightmap, float nx, float ny, float nz) {
        func_225582_a_(x, y, z);
        func_227885_a_(red, green, blue, alpha);
        func_225583_a_(u, v);
        func_227891_b_(overlay);
        func_227886_a_(lightmap);
        func_225584_a_(nx, ny, nz);
        func_181675_d();
    }
}
