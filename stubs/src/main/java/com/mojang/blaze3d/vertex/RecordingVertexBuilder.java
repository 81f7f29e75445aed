// Stand-in for Minecraft 1.16.5 rendering: a vertex builder that records every finished vertex in a list.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordingVertexBuilder implements IVertexBuilder {
    private final List<Vertex> vertices = new ArrayList<Vertex>();
    private Vertex current = new Vertex();

    @Override
    public IVertexBuilder func_225582_a_(double x, double y, double z) {
        current.x = (float) x;
        current.y = (float) y;
        current.z = (float) z;
        return this;
    }

    @Override
    public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
        current.red = red;
        current.green = green;
        current.blue = blue;
        current.alpha = alpha;
        return this;
    }

    @Override
    public IVertexBuilder func_225583_a_(float u, float v) {
        current.u = u;
        current.v = v;
        return this;
    }

    @Override
    public IVertexBuilder func_227891_b_(int overlay) {
        current.overlay = overlay;
        return this;
    }

    @Override
    public IVertexBuilder func_227886_a_(int lightmap) {
        current.light = lightmap;
        return this;
    }

    @Override
    public IVertexBuilder func_225584_a_(float x, float y, float z) {
        current.nx = x;
        current.ny = y;
        current.nz = z;
        return this;
    }

    @Override
    public void func_181675_d() {
        vertices.add(current);
        current = new Vertex();
    }

    public List<Vertex> getVertices() {
        return Collections.unmodifiableList(vertices);
    }

    // One finished vertex; unset attributes stay 0.
    public static final class Vertex {
        public float x, y, z;
        public int red, green, blue, alpha;
        public float u, v;
        public int overlay, light;
        public float nx, ny, nz;

        @Override
        public String toString() {
            return String.format("Vertex[pos=(%.4f, %.4f, %.4f) rgba=(%d,%d,%d,%d) uv=(%.4f, %.4f) overlay=%d light=%d normal=(%.3f, %.3f, %.3f)]",
                    x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz);
        }
    }
}
