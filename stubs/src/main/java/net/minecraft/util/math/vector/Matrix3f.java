// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Matrix3f, written from the mod's callers.
package net.minecraft.util.math.vector;

import java.util.Arrays;

/**
 * Holds a 3×3 float matrix that starts at zero, is copied from another, or is set to the rotation
 * of a quaternion without normalising it first.
 */
public final class Matrix3f {
    // row-major: m[row * 3 + col]
    private final float[] m = new float[9];

    public Matrix3f() {
    }

    public Matrix3f(Matrix3f o) {
        System.arraycopy(o.m, 0, m, 0, 9);
    }

    // rotation matrix of a unit quaternion
    public Matrix3f(Quaternion q) {
        float x = q.func_195889_a(), y = q.func_195891_b(), z = q.func_195893_c(), w = q.func_195894_d();
        float xx = 2 * x * x, yy = 2 * y * y, zz = 2 * z * z;
        float xy = x * y, yz = y * z, zx = z * x, xw = x * w, yw = y * w, zw = z * w;
        set(0, 0, 1 - yy - zz);
        set(1, 1, 1 - zz - xx);
        set(2, 2, 1 - xx - yy);
        set(1, 0, 2 * (xy + zw));
        set(0, 1, 2 * (xy - zw));
        set(2, 0, 2 * (zx - yw));
        set(0, 2, 2 * (zx + yw));
        set(2, 1, 2 * (yz + xw));
        set(1, 2, 2 * (yz - xw));
    }

    public float get(int row, int col) {
        return m[row * 3 + col];
    }

    public void set(int row, int col, float v) {
        m[row * 3 + col] = v;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Matrix3f && Arrays.equals(m, ((Matrix3f) o).m);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(m);
    }

    @Override
    public String toString() {
        return "Matrix3f" + Arrays.toString(m);
    }
}
