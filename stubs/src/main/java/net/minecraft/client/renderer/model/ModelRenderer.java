// Stand-in for Minecraft 1.16.5: net.minecraft.client.renderer.model.ModelRenderer, written from the mod's callers.
package net.minecraft.client.renderer.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

// A model part: cuboids in pixel units (1/16 block) around a rotation point, with child parts.
public class ModelRenderer {
    private float field_78801_a; // textureWidth
    private float field_78799_b; // textureHeight
    private int field_78803_o;   // textureOffsetX
    private int field_78813_p;   // textureOffsetY
    public float field_78800_c;  // rotationPointX
    public float field_78797_d;  // rotationPointY
    public float field_78798_e;  // rotationPointZ
    public float field_78795_f;  // rotateAngleX
    public float field_78796_g;  // rotateAngleY
    public float field_78808_h;  // rotateAngleZ
    public boolean field_78809_i; // mirror
    public boolean field_78806_j = true; // showModel
    private final List<ModelBox> field_78804_l = new ArrayList<ModelBox>(); // cubeList
    private final List<ModelRenderer> field_78805_m = new ArrayList<ModelRenderer>(); // childModels

    public ModelRenderer(Model model) {
        this(model.field_78090_t, model.field_78089_u, 0, 0);
    }

    public ModelRenderer(Model model, int texOffX, int texOffY) {
        this(model.field_78090_t, model.field_78089_u, texOffX, texOffY);
    }

    public ModelRenderer(int textureWidth, int textureHeight, int texOffX, int texOffY) {
        func_78787_b(textureWidth, textureHeight);
        func_78784_a(texOffX, texOffY);
    }

    // setTextureOffset
    public ModelRenderer func_78784_a(int x, int y) {
        field_78803_o = x;
        field_78813_p = y;
        return this;
    }

    // setTextureSize
    public ModelRenderer func_78787_b(int width, int height) {
        field_78801_a = width;
        field_78799_b = height;
        return this;
    }

    // setRotationPoint
    public void func_78793_a(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    // addChild
    public void func_78792_a(ModelRenderer child) {
        field_78805_m.add(child);
    }

    // addBox with growth
    public void func_228301_a_(float x, float y, float z, float width, float height, float depth, float delta) {
        addBox(x, y, z, width, height, depth, delta, field_78809_i);
    }

    // addBox with growth and mirror
    public void func_228303_a_(float x, float y, float z, float width, float height, float depth, float delta, boolean mirror) {
        addBox(x, y, z, width, height, depth, delta, mirror);
    }

    private void addBox(float x, float y, float z, float w, float h, float d, float delta, boolean mirror) {
        field_78804_l.add(new ModelBox(field_78803_o, field_78813_p, x, y, z, w, h, d, delta, mirror, field_78801_a, field_78799_b));
    }

    // render: this part's cuboids, then its children, in this part's rotated frame
    public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        if (!field_78806_j) return;
        if (field_78804_l.isEmpty() && field_78805_m.isEmpty()) return;
        matrixStack.func_227860_a_();
        func_228307_a_(matrixStack);
        Matrix4f pose = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normalMatrix = matrixStack.func_227866_c_().func_227872_b_();
        for (ModelBox box : field_78804_l) {
            for (Quad quad : box.quads) {
                float nx = m3(normalMatrix, 0, quad.nx, quad.ny, quad.nz);
                float ny = m3(normalMatrix, 1, quad.nx, quad.ny, quad.nz);
                float nz = m3(normalMatrix, 2, quad.nx, quad.ny, quad.nz);
                for (int i = 0; i < 4; i++) {
                    float x = quad.x[i] / 16.0F, y = quad.y[i] / 16.0F, z = quad.z[i] / 16.0F;
                    buffer.func_225588_a_(m4(pose, 0, x, y, z), m4(pose, 1, x, y, z), m4(pose, 2, x, y, z), red, green, blue, alpha,
                            quad.u[i], quad.v[i], packedOverlay, packedLight, nx, ny, nz);
                }
            }
        }
        for (ModelRenderer child : field_78805_m) {
            child.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        matrixStack.func_227865_b_();
    }

    // row of a point transform (w = 1)
    private static float m4(Matrix4f m, int row, float x, float y, float z) {
        return m.get(row, 0) * x + m.get(row, 1) * y + m.get(row, 2) * z + m.get(row, 3);
    }

    private static float m3(Matrix3f m, int row, float x, float y, float z) {
        return m.get(row, 0) * x + m.get(row, 1) * y + m.get(row, 2) * z;
    }

    // translateRotate: move to the rotation point, then turn Z, Y, X
    public void func_228307_a_(MatrixStack matrixStack) {
        matrixStack.func_227861_a_(field_78800_c / 16.0F, field_78797_d / 16.0F, field_78798_e / 16.0F);
        if (field_78808_h != 0.0F) matrixStack.func_227863_a_(axisRotation(0, 0, 1, field_78808_h));
        if (field_78796_g != 0.0F) matrixStack.func_227863_a_(axisRotation(0, 1, 0, field_78796_g));
        if (field_78795_f != 0.0F) matrixStack.func_227863_a_(axisRotation(1, 0, 0, field_78795_f));
    }

    private static Quaternion axisRotation(float ax, float ay, float az, float radians) {
        float s = (float) Math.sin(radians / 2.0F);
        return new Quaternion(ax * s, ay * s, az * s, (float) Math.cos(radians / 2.0F));
    }

    // A cuboid: 8 corners, 6 faces of 4 vertices, UVs laid out from the texture offset.
    public static class ModelBox {
        public final List<Quad> quads;

        public ModelBox(int texU, int texV, float x, float y, float z, float w, float h, float d, float delta,
                        boolean mirror, float texWidth, float texHeight) {
            float x1 = x - delta, y1 = y - delta, z1 = z - delta;
            float x2 = x + w + delta, y2 = y + h + delta, z2 = z + d + delta;
            if (mirror) {
                float t = x1;
                x1 = x2;
                x2 = t;
            }
            float[][] c = {
                    {x1, y1, z1}, {x2, y1, z1}, {x2, y2, z1}, {x1, y2, z1},
                    {x1, y1, z2}, {x2, y1, z2}, {x2, y2, z2}, {x1, y2, z2}};
            float u0 = texU, u1 = texU + d, u2 = texU + d + w, u3 = texU + d + w + w, u4 = texU + d + w + d, u5 = u4 + w;
            float v0 = texV, v1 = texV + d, v2 = texV + d + h;
            float mx = mirror ? -1.0F : 1.0F;
            List<Quad> q = new ArrayList<Quad>(6);
            q.add(new Quad(c, new int[]{5, 4, 0, 1}, u1, v0, u2, v1, texWidth, texHeight, 0, -1, 0));  // down
            q.add(new Quad(c, new int[]{2, 3, 7, 6}, u2, v1, u3, v0, texWidth, texHeight, 0, 1, 0));   // up
            q.add(new Quad(c, new int[]{0, 4, 7, 3}, u0, v1, u1, v2, texWidth, texHeight, -mx, 0, 0)); // west
            q.add(new Quad(c, new int[]{1, 0, 3, 2}, u1, v1, u2, v2, texWidth, texHeight, 0, 0, -1));  // north
            q.add(new Quad(c, new int[]{5, 1, 2, 6}, u2, v1, u4, v2, texWidth, texHeight, mx, 0, 0));  // east
            q.add(new Quad(c, new int[]{4, 5, 6, 7}, u4, v1, u5, v2, texWidth, texHeight, 0, 0, 1));   // south
            quads = Collections.unmodifiableList(q);
        }
    }

    // One face: four corner positions (pixels) with their texture coordinates (0..1) and the face normal.
    public static class Quad {
        public final float[] x = new float[4], y = new float[4], z = new float[4];
        public final float[] u = new float[4], v = new float[4];
        public final float nx, ny, nz;

        /**
         * The corner order of a mirrored box's faces is never reversed here, unlike Minecraft,
         * which reverses each face's four corners when the box is mirrored.
         */
        Quad(float[][] corners, int[] idx, float uA, float vA, float uB, float vB, float texW, float texH,
             float nx, float ny, float nz) {
            float[] us = {uB, uA, uA, uB};
            float[] vs = {vA, vA, vB, vB};
            for (int i = 0; i < 4; i++) {
                x[i] = corners[idx[i]][0];
                y[i] = corners[idx[i]][1];
                z[i] = corners[idx[i]][2];
                u[i] = us[i] / texW;
                v[i] = vs[i] / texH;
            }
            this.nx = nx;
            this.ny = ny;
            this.nz = nz;
        }
    }
}
