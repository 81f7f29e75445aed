// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector3f, written from the mod's callers.
package net.minecraft.util.math.vector;

public final class Vector3f {
    /**
     * Only the XP and YP unit vectors exist here. Minecraft's Vector3f also has XN, YN, ZN and ZP,
     * plus arithmetic that this stub lacks.
     */
    public static final Vector3f field_229179_b_ = new Vector3f(1.0F, 0.0F, 0.0F);  // XP
    public static final Vector3f field_229181_d_ = new Vector3f(0.0F, 1.0F, 0.0F);  // YP

    private float x;
    private float y;
    private float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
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

    public Quaternion func_229187_a_(float degrees) {
        return new Quaternion(this, degrees, true);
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
