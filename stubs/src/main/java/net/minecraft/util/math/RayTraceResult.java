// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.RayTraceResult, written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public abstract class RayTraceResult {
    protected final Vector3d field_216356_a; // hitResult

    protected RayTraceResult(Vector3d hitVec) {
        this.field_216356_a = hitVec;
    }

    // getType
    public abstract Type func_216346_c();

    // getHitVec
    public Vector3d func_216347_e() {
        return field_216356_a;
    }

    public static enum Type {
        MISS,
        BLOCK,
        ENTITY;
    }
}
