// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector4f, used by the render stand-in.
package net.minecraft.util.math.vector;

public class Vector4f {
    private float x;
    private float y;
    private float z;
    private float w;

    public Vector4f() {
    }

    public Vector4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public float func_195910_a() {
        return x;
    }

    public float func_195913_b() {
        return y;
    }

    public float func_195914_c() {
        return z;
    }

    public float func_195915_d() {
        return w;
    }

    // set
    public void func_195911_a(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    // transform: this = m * this
    public void func_229372_a_(Matrix4f m) {
        float nx = m.get(0, 0) * x + m.get(0, 1) * y + m.get(0, 2) * z + m.get(0, 3) * w;
        float ny = m.get(1, 0) * x + m.get(1, 1) * y + m.get(1, 2) * z + m.get(1, 3) * w;
        float nz = m.get(2, 0) * x + m.get(2, 1) * y + m.get(2, 2) * z + m.get(2, 3) * w;
        float nw = m.get(3, 0) * x + m.get(3, 1) * y + m.get(3, 2) * z + m.get(3, 3) * w;
        func_195911_a(nx, ny, nz, nw);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + ", " + w + "]";
    }
}
