// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Matrix4f, written from the mod's callers.
package net.minecraft.util.math.vector;

import java.util.Arrays;

public final class Matrix4f {
    // row-major: m[row * 4 + col]; vectors are columns (v' = M v)
    private final float[] m = new float[16];

    public Matrix4f() {
    }

    public Matrix4f(Matrix4f o) {
        System.arraycopy(o.m, 0, m, 0, 16);
    }

    public float get(int row, int col) {
        return m[row * 4 + col];
    }

    public void set(int row, int col, float v) {
        m[row * 4 + col] = v;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix4f && Arrays.equals(m, ((Matrix4f) o).m);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(m);
    }

    @Override
    public String toString() {
        return "Matrix4f" + Arrays.toString(m);
    }
}
