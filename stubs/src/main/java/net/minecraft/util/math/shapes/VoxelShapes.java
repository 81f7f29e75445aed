// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.VoxelShapes, written from the mod's callers.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * Treats shapes as box lists: combine rasterises both shapes onto the grid of their distinct
 * edges, applies the function per cell and greedily merges cells into boxes, while the game keeps
 * combined shapes as bit sets over merged edge lists.
 */
public class VoxelShapes {
    private static final double EPS = 1.0E-7D;
    private static final VoxelShape EMPTY = new VoxelShape(Collections.<AxisAlignedBB>emptyList());
    private static final VoxelShape FULL_CUBE = new VoxelShape(Collections.singletonList(new AxisAlignedBB(0, 0, 0, 1, 1, 1)));

    // empty
    public static VoxelShape func_197880_a() {
        return EMPTY;
    }

    public static VoxelShape func_197881_a(AxisAlignedBB b) {
        if (b.func_216364_b() < EPS || b.func_216360_c() < EPS || b.func_216362_d() < EPS) return EMPTY;
        return new VoxelShape(Collections.singletonList(b));
    }

    // or
    public static VoxelShape func_197872_a(VoxelShape a, VoxelShape b) {
        return func_197878_a(a, b, IBooleanFunction.field_223244_o_);
    }

    public static VoxelShape func_216384_a(VoxelShape first, VoxelShape... others) {
        VoxelShape r = first;
        for (VoxelShape s : others) r = func_197872_a(r, s);
        return r;
    }

    // combineAndSimplify
    public static VoxelShape func_197878_a(VoxelShape a, VoxelShape b, IBooleanFunction fn) {
        // Same as combine here, since every combine result is merged already; the game's combine
        // leaves its result unsimplified.
        return func_197882_b(a, b, fn);
    }

    // combine: the cells where fn(in a, in b) holds, merged into as few boxes as the greedy merge finds
    public static VoxelShape func_197882_b(VoxelShape a, VoxelShape b, IBooleanFunction fn) {
        if (fn.apply(false, false)) throw new IllegalArgumentException("the function is true outside both shapes");
        boolean keepA = fn.apply(true, false), keepB = fn.apply(false, true);
        if (a.func_197766_b() && b.func_197766_b()) return EMPTY;
        // With one side empty, the game returns the other shape itself, and for the same object
        // passed twice returns it or empty; this stub re-merges instead.
        if (a.func_197766_b()) return keepB ? merge(b) : EMPTY;
        if (b.func_197766_b()) return keepA ? merge(a) : EMPTY;
        return merge(a, b, fn);
    }

    private static VoxelShape merge(VoxelShape a) {
        return merge(a, EMPTY, IBooleanFunction.field_223244_o_);
    }

    private static VoxelShape merge(VoxelShape a, VoxelShape b, IBooleanFunction fn) {
        List<AxisAlignedBB> all = new ArrayList<>(a.func_197756_d());
        all.addAll(b.func_197756_d());
        double[] xs = coords(all, 0), ys = coords(all, 1), zs = coords(all, 2);
        int nx = xs.length - 1, ny = ys.length - 1, nz = zs.length - 1;
        boolean[] inA = raster(a.func_197756_d(), xs, ys, zs);
        boolean[] inB = raster(b.func_197756_d(), xs, ys, zs);
        boolean[] cell = new boolean[nx * ny * nz];
        for (int i = 0; i < cell.length; i++) cell[i] = fn.apply(inA[i], inB[i]);

        // greedy merge: grow along x, then y, then z
        List<AxisAlignedBB> out = new ArrayList<>();
        for (int z = 0; z < nz; z++)
            for (int y = 0; y < ny; y++)
                for (int x = 0; x < nx; x++) {
                    if (!cell[idx(x, y, z, nx, ny)]) continue;
                    int x2 = x;
                    while (x2 + 1 < nx && cell[idx(x2 + 1, y, z, nx, ny)]) x2++;
                    int y2 = y;
                    while (y2 + 1 < ny && rowFull(cell, x, x2, y2 + 1, z, nx, ny)) y2++;
                    int z2 = z;
                    while (z2 + 1 < nz && layerFull(cell, x, x2, y, y2, z2 + 1, nx, ny)) z2++;
                    for (int k = z; k <= z2; k++)
                        for (int j = y; j <= y2; j++)
                            for (int i = x; i <= x2; i++) cell[idx(i, j, k, nx, ny)] = false;
                    out.add(new AxisAlignedBB(xs[x], ys[y], zs[z], xs[x2 + 1], ys[y2 + 1], zs[z2 + 1]));
                }
        return out.isEmpty() ? EMPTY : new VoxelShape(out);
    }

    private static int idx(int x, int y, int z, int nx, int ny) {
        return (z * ny + y) * nx + x;
    }

    private static boolean rowFull(boolean[] cell, int x1, int x2, int y, int z, int nx, int ny) {
        for (int i = x1; i <= x2; i++) if (!cell[idx(i, y, z, nx, ny)]) return false;
        return true;
    }

    private static boolean layerFull(boolean[] cell, int x1, int x2, int y1, int y2, int z, int nx, int ny) {
        for (int j = y1; j <= y2; j++) if (!rowFull(cell, x1, x2, j, z, nx, ny)) return false;
        return true;
    }

    // sorted distinct box edges along an axis (values closer than EPS count as one)
    private static double[] coords(List<AxisAlignedBB> boxes, int axis) {
        TreeSet<Double> set = new TreeSet<>();
        for (AxisAlignedBB b : boxes) {
            set.add(axis == 0 ? b.field_72340_a : axis == 1 ? b.field_72338_b : b.field_72339_c);
            set.add(axis == 0 ? b.field_72336_d : axis == 1 ? b.field_72337_e : b.field_72334_f);
        }
        double[] out = new double[set.size()];
        int n = 0;
        for (double d : set) {
            if (n > 0 && d - out[n - 1] < EPS) continue;
            out[n++] = d;
        }
        return Arrays.copyOf(out, n);
    }

    private static int find(double[] cs, double v) {
        int i = Arrays.binarySearch(cs, v);
        if (i >= 0) return i;
        int ins = -i - 1;
        // snap to the nearest edge (edges within EPS were folded together)
        if (ins > 0 && (ins >= cs.length || v - cs[ins - 1] < cs[ins] - v)) return ins - 1;
        return Math.min(ins, cs.length - 1);
    }

    private static boolean[] raster(List<AxisAlignedBB> boxes, double[] xs, double[] ys, double[] zs) {
        int nx = xs.length - 1, ny = ys.length - 1, nz = zs.length - 1;
        boolean[] r = new boolean[Math.max(0, nx * ny * nz)];
        for (AxisAlignedBB b : boxes) {
            int x1 = find(xs, b.field_72340_a), x2 = find(xs, b.field_72336_d);
            int y1 = find(ys, b.field_72338_b), y2 = find(ys, b.field_72337_e);
            int z1 = find(zs, b.field_72339_c), z2 = find(zs, b.field_72334_f);
            for (int k = z1; k < z2; k++)
                for (int j = y1; j < y2; j++)
                    for (int i = x1; i < x2; i++) r[idx(i, j, k, nx, ny)] = true;
        }
        return r;
    }

    @FunctionalInterface
    public interface ILineConsumer {
        void consume(double x1, double y1, double z1, double x2, double y2, double z2);
    }
}
