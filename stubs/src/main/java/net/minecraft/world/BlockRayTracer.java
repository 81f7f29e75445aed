// Stand-in for Minecraft 1.16.5: the block ray trace behind net.minecraft.world.IBlockReader#func_217299_a.
package net.minecraft.world;

import java.util.List;
import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;

final class BlockRayTracer {
    private BlockRayTracer() {
    }

    // Visits the cells the segment passes through, in order, and answers the first block shape it hits.
    static BlockRayTraceResult trace(IBlockReader reader, RayTraceContext context) {
        Vector3d start = context.func_222253_a();
        Vector3d end = context.func_222250_b();
        double sx = start.field_72450_a, sy = start.field_72448_b, sz = start.field_72449_c;
        double dx = end.field_72450_a - sx, dy = end.field_72448_b - sy, dz = end.field_72449_c - sz;
        if (dx != 0 || dy != 0 || dz != 0) {
            int x = (int) Math.floor(sx), y = (int) Math.floor(sy), z = (int) Math.floor(sz);
            int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
            double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
            double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
            double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
            double maxX = deltaX * (stepX > 0 ? 1.0D - frac(sx) : frac(sx));
            double maxY = deltaY * (stepY > 0 ? 1.0D - frac(sy) : frac(sy));
            double maxZ = deltaZ * (stepZ > 0 ? 1.0D - frac(sz) : frac(sz));
            BlockRayTraceResult hit = testCell(reader, context, new BlockPos(x, y, z), start, end);
            if (hit != null) return hit;
            while (maxX <= 1.0D || maxY <= 1.0D || maxZ <= 1.0D) {
                if (maxX < maxY) {
                    if (maxX < maxZ) {
                        x += stepX;
                        maxX += deltaX;
                    } else {
                        z += stepZ;
                        maxZ += deltaZ;
                    }
                } else if (maxY < maxZ) {
                    y += stepY;
                    maxY += deltaY;
                } else {
                    z += stepZ;
                    maxZ += deltaZ;
                }
                hit = testCell(reader, context, new BlockPos(x, y, z), start, end);
                if (hit != null) return hit;
            }
        }
        Direction back = Direction.func_210769_a(-dx, -dy, -dz);
        return BlockRayTraceResult.func_216352_a(end, back, new BlockPos(end));
    }

    private static double frac(double v) {
        return v - Math.floor(v);
    }

    private static BlockRayTraceResult testCell(IBlockReader reader, RayTraceContext context, BlockPos pos, Vector3d start, Vector3d end) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= reader.func_217301_I()) return null;
        BlockState state = reader.func_180495_p(pos);
        if (state.func_196958_f()) return null;
        // Only block shapes are tested, and the context's fluid mode is never read; Minecraft also
        // traces fluid shapes and answers the nearer hit.
        VoxelShape shape = context.getBlockMode() == RayTraceContext.BlockMode.COLLIDER
                ? state.func_215685_b(reader, pos, context.getSelectionContext())
                : state.func_215700_a(reader, pos, context.getSelectionContext());
        if (shape.func_197766_b()) return null;
        List<AxisAlignedBB> boxes = shape.func_197756_d();
        for (AxisAlignedBB box : boxes) {
            AxisAlignedBB placed = box.func_186670_a(pos);
            // A start strictly inside a box counts as a hit at the start itself; Minecraft instead
            // tests a point 0.001 of the way along the segment and reports that point.
            if (start.field_72450_a > placed.field_72340_a && start.field_72450_a < placed.field_72336_d
                    && start.field_72448_b > placed.field_72338_b && start.field_72448_b < placed.field_72337_e
                    && start.field_72449_c > placed.field_72339_c && start.field_72449_c < placed.field_72334_f) {
                Vector3d d = end.func_178788_d(start);
                Direction face = Direction.func_210769_a(d.field_72450_a, d.field_72448_b, d.field_72449_c).func_176734_d();
                return new BlockRayTraceResult(start, face, pos, true);
            }
        }
        return AxisAlignedBB.func_197741_a(boxes, start, end, pos);
    }
}
