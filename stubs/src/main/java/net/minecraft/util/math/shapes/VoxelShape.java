// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.VoxelShape, written from the mod's callers.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

// A shape is a list of non-overlapping boxes in block-local coordinates.
public class VoxelShape {
    private final List<AxisAlignedBB> boxes;

    VoxelShape(List<AxisAlignedBB> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    // isEmpty
    public boolean func_197766_b() {
        return boxes.isEmpty();
    }

    // getStart / getEnd along an axis
    public double func_197762_a(Direction.Axis axis) {
        return func_197766_b() ? Double.POSITIVE_INFINITY : func_197752_a().func_197745_a(axis);
    }

    public double func_197758_c(Direction.Axis axis) {
        return func_197766_b() ? Double.NEGATIVE_INFINITY : func_197752_a().func_197742_b(axis);
    }

    // getBoundingBox
    public AxisAlignedBB func_197752_a() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AxisAlignedBB r = boxes.get(0);
        for (int i = 1; i < boxes.size(); i++) r = r.func_111270_a(boxes.get(i));
        return r;
    }

    // withOffset
    public VoxelShape func_197751_a(double x, double y, double z) {
        if (boxes.isEmpty()) return this;
        List<AxisAlignedBB> l = new ArrayList<>();
        for (AxisAlignedBB b : boxes) l.add(b.func_72317_d(x, y, z));
        return new VoxelShape(l);
    }

    // simplify: the boxes merged again into as few as the greedy merge finds
    public VoxelShape func_197753_c() {
        return VoxelShapes.func_197882_b(this, VoxelShapes.func_197880_a(), IBooleanFunction.field_223244_o_);
    }

    // forEachBox
    public void func_197755_b(VoxelShapes.ILineConsumer action) {
        for (AxisAlignedBB b : boxes) action.consume(b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72336_d, b.field_72337_e, b.field_72334_f);
    }

    // forEachEdge: the twelve edges of every box
    public void func_197754_a(VoxelShapes.ILineConsumer action) {
        for (AxisAlignedBB b : boxes) {
            double[] xs = {b.field_72340_a, b.field_72336_d}, ys = {b.field_72338_b, b.field_72337_e}, zs = {b.field_72339_c, b.field_72334_f};
            for (double y : ys) for (double z : zs) action.consume(xs[0], y, z, xs[1], y, z);
            for (double x : xs) for (double z : zs) action.consume(x, ys[0], z, x, ys[1], z);
            for (double x : xs) for (double y : ys) action.consume(x, y, zs[0], x, y, zs[1]);
        }
    }

    // toBoundingBoxList
    public List<AxisAlignedBB> func_197756_d() {
        return boxes;
    }

    // whether a block-local point lies inside
    public boolean contains(double x, double y, double z) {
        for (AxisAlignedBB b : boxes) if (b.func_197744_e(x, y, z)) return true;
        return false;
    }

    // rayTrace with the shape placed at pos; null when it misses
    @Nullable
    public BlockRayTraceResult func_212433_a(Vector3d start, Vector3d end, BlockPos pos) {
        if (boxes.isEmpty()) return null;
        Vector3d dir = end.func_178788_d(start);
        if (dir.func_189985_c() < 1.0E-7D) return null;
        Vector3d probe = start.func_178787_e(dir.func_186678_a(0.001D));
        if (contains(probe.field_72450_a - pos.func_177958_n(), probe.field_72448_b - pos.func_177956_o(), probe.field_72449_c - pos.func_177952_p())) {
            return new BlockRayTraceResult(probe, Direction.func_210769_a(dir.field_72450_a, dir.field_72448_b, dir.field_72449_c).func_176734_d(), pos, true);
        }
        return AxisAlignedBB.func_197741_a(boxes, start, end, pos);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VoxelShape && boxes.equals(((VoxelShape) o).boxes);
    }

    @Override
    public int hashCode() {
        return boxes.hashCode();
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
