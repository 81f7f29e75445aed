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

    public Matrix4f(Quaternion q) {
        Matrix3f r = new Matrix3f(q);
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) set(i, j, r.get(i, j));
        set(3, 3, 1.0F);
    }

    // values in row-major order
    public Matrix4f(float[] values) {
        System.arraycopy(values, 0, m, 0, 16);
    }

    public float get(int row, int col) {
        return m[row * 4 + col];
    }

    public void set(int row, int col, float v) {
        m[row * 4 + col] = v;
    }

    public void set(Matrix4f o) {
        System.arraycopy(o.m, 0, m, 0, 16);
    }

    // setIdentity
    public void func_226591_a_() {
        Arrays.fill(m, 0.0F);
        m[0] = m[5] = m[10] = m[15] = 1.0F;
    }

    // this = this * o
    public void func_226595_a_(Matrix4f o) {
        float[] t = new float[16];
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) {
                float s = 0;
                for (int k = 0; k < 4; k++) s += m[r * 4 + k] * o.m[k * 4 + c];
                t[r * 4 + c] = s;
            }
        System.arraycopy(t, 0, m, 0, 16);
    }

    // this = this * rotation(q)
    public void func_226596_a_(Quaternion q) {
        func_226595_a_(new Matrix4f(q));
    }

    // scale every entry
    public void mul(float f) {
        for (int i = 0; i < 16; i++) m[i] *= f;
    }

    // this = o * this
    public void multiplyBackward(Matrix4f o) {
        Matrix4f t = new Matrix4f(o);
        t.func_226595_a_(this);
        set(t);
    }

    // this = this * translation(x, y, z)
    public void translate(float x, float y, float z) {
        func_226595_a_(func_226599_b_(x, y, z));
    }

    // this = this * scale(x, y, z)
    public void scale(float x, float y, float z) {
        func_226595_a_(func_226593_a_(x, y, z));
    }

    public void translate(Vector3f v) {
        translate(v.func_195899_a(), v.func_195900_b(), v.func_195902_c());
    }

    public void transpose() {
        float[] t = m.clone();
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) m[r * 4 + c] = t[c * 4 + r];
    }

    // invert; false (and unchanged) when singular
    public boolean invert() {
        float[] a = m.clone();
        float[] inv = new float[16];
        for (int i = 0; i < 4; i++) inv[i * 5] = 1.0F;
        for (int col = 0; col < 4; col++) {
            int piv = col;
            for (int r = col + 1; r < 4; r++) if (Math.abs(a[r * 4 + col]) > Math.abs(a[piv * 4 + col])) piv = r;
            if (Math.abs(a[piv * 4 + col]) < 1.0E-12F) return false;
            for (int k = 0; k < 4; k++) {
                float t = a[col * 4 + k]; a[col * 4 + k] = a[piv * 4 + k]; a[piv * 4 + k] = t;
                t = inv[col * 4 + k]; inv[col * 4 + k] = inv[piv * 4 + k]; inv[piv * 4 + k] = t;
            }
            float d = a[col * 4 + col];
            for (int k = 0; k < 4; k++) { a[col * 4 + k] /= d; inv[col * 4 + k] /= d; }
            for (int r = 0; r < 4; r++) {
                if (r == col) continue;
                float f = a[r * 4 + col];
                for (int k = 0; k < 4; k++) { a[r * 4 + k] -= f * a[col * 4 + k]; inv[r * 4 + k] -= f * inv[col * 4 + k]; }
            }
        }
        System.arraycopy(inv, 0, m, 0, 16);
        return true;
    }

    public Matrix4f copy() {
        return new Matrix4f(this);
    }

    // makeScale
    public static Matrix4f func_226593_a_(float x, float y, float z) {
        Matrix4f r = new Matrix4f();
        r.set(0, 0, x);
        r.set(1, 1, y);
        r.set(2, 2, z);
        r.set(3, 3, 1.0F);
        return r;
    }

    // makeTranslate
    public static Matrix4f func_226599_b_(float x, float y, float z) {
        Matrix4f r = new Matrix4f();
        r.func_226591_a_();
        r.set(0, 3, x);
        r.set(1, 3, y);
        r.set(2, 3, z);
        return r;
    }

    // transform a point (w = 1); returns {x, y, z}
    public float[] transformPoint(float x, float y, float z) {
        return new float[]{
                get(0, 0) * x + get(0, 1) * y + get(0, 2) * z + get(0, 3),
                get(1, 0) * x + get(1, 1) * y + get(1, 2) * z + get(1, 3),
                get(2, 0) * x + get(2, 1) * y + get(2, 2) * z + get(2, 3)};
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
