// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.AxisAlignedBB, written from the mod's callers.
package net.minecraft.util.math;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

public class AxisAlignedBB {
    public final double field_72340_a; // minX
    public final double field_72338_b; // minY
    public final double field_72339_c; // minZ
    public final double field_72336_d; // maxX
    public final double field_72337_e; // maxY
    public final double field_72334_f; // maxZ

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    // the unit box of a block
    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public AxisAlignedBB(Vector3d a, Vector3d b) {
        this(a.field_72450_a, a.field_72448_b, a.field_72449_c, b.field_72450_a, b.field_72448_b, b.field_72449_c);
    }

    // getXSize / getYSize / getZSize
    public double func_216364_b() {
        return field_72336_d - field_72340_a;
    }

    public double func_216360_c() {
        return field_72337_e - field_72338_b;
    }

    public double func_216362_d() {
        return field_72334_f - field_72339_c;
    }

    // expand: stretch the side the sign points at outwards
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        double x1 = field_72340_a, y1 = field_72338_b, z1 = field_72339_c, x2 = field_72336_d, y2 = field_72337_e, z2 = field_72334_f;
        if (x < 0) x1 += x; else if (x > 0) x2 += x;
        if (y < 0) y1 += y; else if (y > 0) y2 += y;
        if (z < 0) z1 += z; else if (z > 0) z2 += z;
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    // grow on every side
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186662_g(double d) {
        return func_72314_b(d, d, d);
    }

    // shrink
    public AxisAlignedBB func_186664_h(double d) {
        return func_186662_g(-d);
    }

    // union
    public AxisAlignedBB func_111270_a(AxisAlignedBB o) {
        return new AxisAlignedBB(Math.min(field_72340_a, o.field_72340_a), Math.min(field_72338_b, o.field_72338_b), Math.min(field_72339_c, o.field_72339_c),
                Math.max(field_72336_d, o.field_72336_d), Math.max(field_72337_e, o.field_72337_e), Math.max(field_72334_f, o.field_72334_f));
    }

    // offset
    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186670_a(BlockPos pos) {
        return func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    // intersects (open boxes: touching faces do not count)
    public boolean func_72326_a(AxisAlignedBB o) {
        return func_186668_a(o.field_72340_a, o.field_72338_b, o.field_72339_c, o.field_72336_d, o.field_72337_e, o.field_72334_f);
    }

    public boolean func_186668_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return field_72340_a < x2 && field_72336_d > x1 && field_72338_b < y2 && field_72337_e > y1 && field_72339_c < z2 && field_72334_f > z1;
    }

    // contains: min inclusive, max exclusive
    public boolean func_72318_a(Vector3d v) {
        return func_197744_e(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public boolean func_197744_e(double x, double y, double z) {
        return x >= field_72340_a && x < field_72336_d && y >= field_72338_b && y < field_72337_e && z >= field_72339_c && z < field_72334_f;
    }

    // rayTrace: where the segment from -> to enters the box (empty when it misses or starts inside)
    public Optional<Vector3d> func_216365_b(Vector3d from, Vector3d to) {
        Hit h = hit(from, to);
        return h == null ? Optional.<Vector3d>empty() : Optional.of(h.point);
    }

    // rayTrace over boxes placed at pos: the nearest entry, with its face
    @Nullable
    public static BlockRayTraceResult func_197741_a(Iterable<AxisAlignedBB> boxes, Vector3d from, Vector3d to, BlockPos pos) {
        Hit best = null;
        for (AxisAlignedBB b : boxes) {
            Hit h = b.func_186670_a(pos).hit(from, to);
            if (h != null && (best == null || h.t < best.t)) best = h;
        }
        return best == null ? null : new BlockRayTraceResult(best.point, best.face, pos, false);
    }

    static final class Hit {
        final double t;
        final Vector3d point;
        final Direction face;

        Hit(double t, Vector3d point, Direction face) {
            this.t = t;
            this.point = point;
            this.face = face;
        }
    }

    // entry of the segment into this box; t is the fraction along the segment
    @Nullable
    Hit hit(Vector3d from, Vector3d to) {
        double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b, dz = to.field_72449_c - from.field_72449_c;
        Hit best = null;
        best = face(best, from, dx, dy, dz, Direction.Axis.X, dx > 0 ? field_72340_a : field_72336_d, dx > 0 ? Direction.WEST : Direction.EAST, dx);
        best = face(best, from, dx, dy, dz, Direction.Axis.Y, dy > 0 ? field_72338_b : field_72337_e, dy > 0 ? Direction.DOWN : Direction.UP, dy);
        best = face(best, from, dx, dy, dz, Direction.Axis.Z, dz > 0 ? field_72339_c : field_72334_f, dz > 0 ? Direction.NORTH : Direction.SOUTH, dz);
        return best;
    }

    @Nullable
    private Hit face(@Nullable Hit best, Vector3d from, double dx, double dy, double dz, Direction.Axis axis, double plane, Direction side, double d) {
        if (Math.abs(d) < 1.0E-7D) return best;
        double start = from.func_216370_a(axis);
        double t = (plane - start) / d;
        // In Minecraft a hit needs t strictly above 0 and below 1, so a segment that starts on a
        // face misses there; this stub takes t from just below 0 (clamped to 0) up to and
        // including 1, so that start counts as a hit.
        if (t < -1.0E-7D || t > 1.0D || (best != null && t >= best.t)) return best;
        double x = from.field_72450_a + dx * t, y = from.field_72448_b + dy * t, z = from.field_72449_c + dz * t;
        double e = 1.0E-7D;
        boolean inX = axis == Direction.Axis.X || (x >= field_72340_a - e && x <= field_72336_d + e);
        boolean inY = axis == Direction.Axis.Y || (y >= field_72338_b - e && y <= field_72337_e + e);
        boolean inZ = axis == Direction.Axis.Z || (z >= field_72339_c - e && z <= field_72334_f + e);
        if (!(inX && inY && inZ)) return best;
        // The coordinate on the crossed axis is set exactly to the face plane here, while
        // Minecraft keeps from + t * delta, which can differ by rounding.
        if (axis == Direction.Axis.X) x = plane; else if (axis == Direction.Axis.Y) y = plane; else z = plane;
        return new Hit(Math.max(t, 0.0D), new Vector3d(x, y, z), side);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AxisAlignedBB)) return false;
        AxisAlignedBB b = (AxisAlignedBB) o;
        return Double.compare(b.field_72340_a, field_72340_a) == 0 && Double.compare(b.field_72338_b, field_72338_b) == 0
                && Double.compare(b.field_72339_c, field_72339_c) == 0 && Double.compare(b.field_72336_d, field_72336_d) == 0
                && Double.compare(b.field_72337_e, field_72337_e) == 0 && Double.compare(b.field_72334_f, field_72334_f) == 0;
    }

    @Override
    public int hashCode() {
        long h = Double.doubleToLongBits(field_72340_a);
        int r = (int) (h ^ h >>> 32);
        double[] rest = {field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f};
        for (double d : rest) {
            h = Double.doubleToLongBits(d);
            r = 31 * r + (int) (h ^ h >>> 32);
        }
        return r;
    }

    /**
     * Minecraft prints this with an "AABB[" prefix; the stub writes "box[", so text compared
     * against or parsed from this output differs.
     */
    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + "] -> [" + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
