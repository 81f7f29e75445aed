// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Matrix3f, written from the mod's callers.
package net.minecraft.util.math.vector;

import java.util.Arrays;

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

    // the upper 3x3 of a 4x4 matrix
    public Matrix3f(Matrix4f o) {
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++) set(r, c, o.get(r, c));
    }

    public float get(int row, int col) {
        return m[row * 3 + col];
    }

    public void set(int row, int col, float v) {
        m[row * 3 + col] = v;
    }

    // setIdentity
    public void func_226119_c_() {
        Arrays.fill(m, 0.0F);
        m[0] = m[4] = m[8] = 1.0F;
    }

    public void transpose() {
        float[] t = m.clone();
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++) m[r * 3 + c] = t[c * 3 + r];
    }

    // this = this * o
    public void func_226118_b_(Matrix3f o) {
        float[] t = new float[9];
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++) {
                float s = 0;
                for (int k = 0; k < 3; k++) s += m[r * 3 + k] * o.m[k * 3 + c];
                t[r * 3 + c] = s;
            }
        System.arraycopy(t, 0, m, 0, 9);
    }

    // this = this * rotation(q)
    public void func_226115_a_(Quaternion q) {
        func_226118_b_(new Matrix3f(q));
    }

    // scale every entry
    public void mul(float f) {
        for (int i = 0; i < 9; i++) m[i] *= f;
    }

    public Matrix3f copy() {
        return new Matrix3f(this);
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
