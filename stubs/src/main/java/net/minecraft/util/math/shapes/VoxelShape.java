// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.VoxelShape, written from the mod's callers.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.math.AxisAlignedBB;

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

    // getBoundingBox
    public AxisAlignedBB func_197752_a() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AxisAlignedBB r = boxes.get(0);
        for (int i = 1; i < boxes.size(); i++) r = r.func_111270_a(boxes.get(i));
        return r;
    }

    // simplify: the boxes merged again into as few as the greedy merge finds
    public VoxelShape func_197753_c() {
        return VoxelShapes.func_197882_b(this, VoxelShapes.func_197880_a(), IBooleanFunction.field_223244_o_);
    }

    // forEachBox
    public void func_197755_b(VoxelShapes.ILineConsumer action) {
        for (AxisAlignedBB b : boxes) action.consume(b.field_72340_a, b.field_72338_b, b.field_72339_c, b.field_72336_d, b.field_72337_e, b.field_72334_f);
    }

    // toBoundingBoxList
    public List<AxisAlignedBB> func_197756_d() {
        return boxes;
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
