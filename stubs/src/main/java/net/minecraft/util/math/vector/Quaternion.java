// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Quaternion, written from the mod's callers.
package net.minecraft.util.math.vector;

public final class Quaternion {
    public static final Quaternion field_227060_a_ = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F); // ONE

    private float x;
    private float y;
    private float z;
    private float w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    // rotation by angle about axis (axis expected unit length)
    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) angle *= (float) (Math.PI / 180D);
        float s = (float) Math.sin(angle / 2.0F);
        this.x = axis.func_195899_a() * s;
        this.y = axis.func_195900_b() * s;
        this.z = axis.func_195902_c() * s;
        this.w = (float) Math.cos(angle / 2.0F);
    }

    // rotation from euler angles, applied x then y then z
    public Quaternion(float ax, float ay, float az, boolean degrees) {
        this(0.0F, 0.0F, 0.0F, 1.0F);
        Quaternion qx = new Quaternion(Vector3f.field_229179_b_, ax, degrees);
        Quaternion qy = new Quaternion(Vector3f.field_229181_d_, ay, degrees);
        Quaternion qz = new Quaternion(Vector3f.field_229183_f_, az, degrees);
        func_195890_a(qx);
        func_195890_a(qy);
        func_195890_a(qz);
    }

    public Quaternion(Quaternion q) {
        this(q.x, q.y, q.z, q.w);
    }

    public float func_195889_a() {
        return x;
    }

    public float func_195891_b() {
        return y;
    }

    public float func_195893_c() {
        return z;
    }

    public float func_195894_d() {
        return w;
    }

    // multiply in place: this = this * q
    public void func_195890_a(Quaternion q) {
        float nx = w * q.x + x * q.w + y * q.z - z * q.y;
        float ny = w * q.y - x * q.z + y * q.w + z * q.x;
        float nz = w * q.z + x * q.y - y * q.x + z * q.w;
        float nw = w * q.w - x * q.x - y * q.y - z * q.z;
        x = nx;
        y = ny;
        z = nz;
        w = nw;
    }

    // scale all four components
    public void mul(float f) {
        x *= f;
        y *= f;
        z *= f;
        w *= f;
    }

    // conjugate
    public void func_195892_e() {
        x = -x;
        y = -y;
        z = -z;
    }

    public void normalize() {
        float l2 = x * x + y * y + z * z + w * w;
        if (l2 > 1.0E-6F) {
            mul((float) (1.0D / Math.sqrt(l2)));
        } else {
            x = y = z = w = 0.0F;
        }
    }

    public Quaternion copy() {
        return new Quaternion(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Quaternion)) return false;
        Quaternion q = (Quaternion) o;
        return Float.compare(q.x, x) == 0 && Float.compare(q.y, y) == 0 && Float.compare(q.z, z) == 0 && Float.compare(q.w, w) == 0;
    }

    @Override
    public int hashCode() {
        int h = Float.floatToIntBits(x);
        h = 31 * h + Float.floatToIntBits(y);
        h = 31 * h + Float.floatToIntBits(z);
        return 31 * h + Float.floatToIntBits(w);
    }

    @Override
    public String toString() {
        return "Quaternion[" + w + " + " + x + "i + " + y + "j + " + z + "k]";
    }
}
