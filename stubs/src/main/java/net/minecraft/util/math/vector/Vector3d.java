// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector3d, written from the mod's callers.
package net.minecraft.util.math.vector;

import net.minecraft.util.Direction;

/**
 * Holds an immutable double vector; every operation returns a new one, except normalize, which
 * returns the shared ZERO below length 1.0E-4.
 */
public class Vector3d {
    public static final Vector3d field_186680_a = new Vector3d(0.0D, 0.0D, 0.0D); // ZERO

    public final double field_72450_a; // x
    public final double field_72448_b; // y
    public final double field_72449_c; // z

    public Vector3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    // copyCentered: the centre of a block
    public static Vector3d func_237489_a_(Vector3i v) {
        return new Vector3d(v.func_177958_n() + 0.5D, v.func_177956_o() + 0.5D, v.func_177952_p() + 0.5D);
    }

    // copy
    public static Vector3d func_237491_b_(Vector3i v) {
        return new Vector3d(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    // normalize (zero for very short vectors)
    public Vector3d func_72432_b() {
        double len = func_72433_c();
        return len < 1.0E-4D ? field_186680_a : new Vector3d(field_72450_a / len, field_72448_b / len, field_72449_c / len);
    }

    // subtract
    public Vector3d func_178788_d(Vector3d v) {
        return func_178786_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public Vector3d func_178786_a(double x, double y, double z) {
        return func_72441_c(-x, -y, -z);
    }

    // add
    public Vector3d func_178787_e(Vector3d v) {
        return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public Vector3d func_72441_c(double x, double y, double z) {
        return new Vector3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    // distanceTo
    public double func_72438_d(Vector3d v) {
        // Takes the square root in double here; the game's version goes through a float square
        // root, so its distances carry float precision.
        return Math.sqrt(func_72436_e(v));
    }

    // squareDistanceTo
    public double func_72436_e(Vector3d v) {
        return func_186679_c(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public double func_186679_c(double x, double y, double z) {
        double dx = x - field_72450_a, dy = y - field_72448_b, dz = z - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    // scale
    public Vector3d func_186678_a(double f) {
        return func_216372_d(f, f, f);
    }

    public Vector3d func_216372_d(double fx, double fy, double fz) {
        return new Vector3d(field_72450_a * fx, field_72448_b * fy, field_72449_c * fz);
    }

    // length
    public double func_72433_c() {
        // Same double-precision square root as distanceTo, which normalize also relies on.
        return Math.sqrt(func_189985_c());
    }

    // lengthSquared
    public double func_189985_c() {
        return field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c;
    }

    // getCoordinate(axis)
    public double func_216370_a(Direction.Axis axis) {
        return axis.func_196051_a(field_72450_a, field_72448_b, field_72449_c);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vector3d)) return false;
        Vector3d v = (Vector3d) o;
        return Double.compare(v.field_72450_a, field_72450_a) == 0 && Double.compare(v.field_72448_b, field_72448_b) == 0
                && Double.compare(v.field_72449_c, field_72449_c) == 0;
    }

    @Override
    public int hashCode() {
        long a = Double.doubleToLongBits(field_72450_a), b = Double.doubleToLongBits(field_72448_b), c = Double.doubleToLongBits(field_72449_c);
        int h = (int) (a ^ a >>> 32);
        h = 31 * h + (int) (b ^ b >>> 32);
        return 31 * h + (int) (c ^ c >>> 32);
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
