// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector3i, written from the mod's callers.
package net.minecraft.util.math.vector;

/**
 * Minecraft's Vector3i also has a zero-vector constant and offset, distance and cross-product
 * methods. This stub keeps only the accessors, setters and ordering below.
 */
public class Vector3i implements Comparable<Vector3i> {
    private int x;
    private int y;
    private int z;

    public Vector3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3i(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // getX / getY / getZ
    public int func_177958_n() {
        return x;
    }

    public int func_177956_o() {
        return y;
    }

    public int func_177952_p() {
        return z;
    }

    // setters for mutable subclasses
    protected void func_223471_o(int x) {
        this.x = x;
    }

    protected void func_185336_p(int y) {
        this.y = y;
    }

    protected void func_223472_q(int z) {
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vector3i)) return false;
        Vector3i v = (Vector3i) o;
        return x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(Vector3i o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
