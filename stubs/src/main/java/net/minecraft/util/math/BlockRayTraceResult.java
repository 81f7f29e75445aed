// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.BlockRayTraceResult, written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Records a block hit or miss with its face and position; the miss flag alone picks MISS or BLOCK,
 * and withPosition keeps everything else.
 */
public class BlockRayTraceResult extends RayTraceResult {
    private final Direction face;
    private final BlockPos pos;
    private final boolean miss;
    private final boolean inside;

    public BlockRayTraceResult(Vector3d hitVec, Direction face, BlockPos pos, boolean inside) {
        this(false, hitVec, face, pos, inside);
    }

    private BlockRayTraceResult(boolean miss, Vector3d hitVec, Direction face, BlockPos pos, boolean inside) {
        super(hitVec);
        this.miss = miss;
        this.face = face;
        this.pos = pos;
        this.inside = inside;
    }

    // createMiss
    public static BlockRayTraceResult func_216352_a(Vector3d hitVec, Direction face, BlockPos pos) {
        return new BlockRayTraceResult(true, hitVec, face, pos, false);
    }

    // withPosition
    public BlockRayTraceResult func_237485_a_(BlockPos newPos) {
        return new BlockRayTraceResult(miss, field_216356_a, face, newPos, inside);
    }

    // getPos
    public BlockPos func_216350_a() {
        return pos;
    }

    // getFace
    public Direction func_216354_b() {
        return face;
    }

    @Override
    public Type func_216346_c() {
        return miss ? Type.MISS : Type.BLOCK;
    }

    @Override
    public String toString() {
        return "BlockRayTraceResult{" + func_216346_c() + " " + pos + " " + face + " at " + field_216356_a + (inside ? " inside" : "") + "}";
    }
}
