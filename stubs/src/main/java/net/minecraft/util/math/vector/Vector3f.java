// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector3f, written from the mod's callers.
package net.minecraft.util.math.vector;

public final class Vector3f {
    public static final Vector3f field_229178_a_ = new Vector3f(-1.0F, 0.0F, 0.0F); // XN
    public static final Vector3f field_229179_b_ = new Vector3f(1.0F, 0.0F, 0.0F);  // XP
    public static final Vector3f field_229180_c_ = new Vector3f(0.0F, -1.0F, 0.0F); // YN
    public static final Vector3f field_229181_d_ = new Vector3f(0.0F, 1.0F, 0.0F);  // YP
    public static final Vector3f field_229182_e_ = new Vector3f(0.0F, 0.0F, -1.0F); // ZN
    public static final Vector3f field_229183_f_ = new Vector3f(0.0F, 0.0F, 1.0F);  // ZP

    private float x;
    private float y;
    private float z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3f(Vector3d v) {
        this((float) v.field_72450_a, (float) v.field_72448_b, (float) v.field_72449_c);
    }

    // getX / getY / getZ
    public float func_195899_a() {
        return x;
    }

    public float func_195900_b() {
        return y;
    }

    public float func_195902_c() {
        return z;
    }

    // set
    public void func_195905_a(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // mul
    public void func_195898_a(float f) {
        x *= f;
        y *= f;
        z *= f;
    }

    // add
    public void func_229190_a_(Vector3f v) {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    // sub
    public void func_195897_a(Vector3f v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
    }

    // dot
    public float func_195903_b(Vector3f v) {
        return x * v.x + y * v.y + z * v.z;
    }

    // cross (in place)
    public void func_195896_c(Vector3f v) {
        float nx = y * v.z - z * v.y, ny = z * v.x - x * v.z, nz = x * v.y - y * v.x;
        func_195905_a(nx, ny, nz);
    }

    // normalize; false for a zero vector
    public boolean func_229194_d_() {
        float l2 = x * x + y * y + z * z;
        if (l2 < 1.0E-5F) return false;
        func_195898_a((float) (1.0D / Math.sqrt(l2)));
        return true;
    }

    // transform by a 3x3 matrix
    public void func_229188_a_(Matrix3f m) {
        float nx = m.get(0, 0) * x + m.get(0, 1) * y + m.get(0, 2) * z;
        float ny = m.get(1, 0) * x + m.get(1, 1) * y + m.get(1, 2) * z;
        float nz = m.get(2, 0) * x + m.get(2, 1) * y + m.get(2, 2) * z;
        func_195905_a(nx, ny, nz);
    }

    // transform by a rotation
    public void func_214905_a(Quaternion q) {
        func_229188_a_(new Matrix3f(q));
    }

    // rotation about this axis, in radians / in degrees
    public Quaternion func_229193_c_(float radians) {
        return new Quaternion(this, radians, false);
    }

    public Quaternion func_229187_a_(float degrees) {
        return new Quaternion(this, degrees, true);
    }

    public Vector3f copy() {
        return new Vector3f(x, y, z);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector3f)) return false;
        Vector3f v = (Vector3f) o;
        return Float.compare(v.x, x) == 0 && Float.compare(v.y, y) == 0 && Float.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Float.floatToIntBits(x) + Float.floatToIntBits(y)) + Float.floatToIntBits(z);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
