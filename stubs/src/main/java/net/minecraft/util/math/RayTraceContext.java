// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.RayTraceContext, written from the mod's callers.
package net.minecraft.util.math;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.vector.Vector3d;

/**
 * Keeps the trace ends, the block mode and an entity-based or dummy selection context; the fluid
 * mode is dropped, though the game keeps it.
 */
public class RayTraceContext {
    private final Vector3d startVec;
    private final Vector3d endVec;
    private final BlockMode blockMode;
    @Nullable
    private final Entity entity;
    private final ISelectionContext context;

    public RayTraceContext(Vector3d startVec, Vector3d endVec, BlockMode blockMode, FluidMode fluidMode, @Nullable Entity entity) {
        this.startVec = startVec;
        this.endVec = endVec;
        this.blockMode = blockMode;
        this.entity = entity;
        this.context = entity == null ? ISelectionContext.func_216377_a() : ISelectionContext.func_216374_a(entity);
    }

    // getEndVec / getStartVec
    public Vector3d func_222250_b() {
        return endVec;
    }

    public Vector3d func_222253_a() {
        return startVec;
    }

    public BlockMode getBlockMode() {
        return blockMode;
    }

    public ISelectionContext getSelectionContext() {
        return context;
    }

    // COLLIDER traces against collision shapes, OUTLINE and VISUAL against the outline shape
    public static enum BlockMode {
        COLLIDER,
        OUTLINE;
    }

    public static enum FluidMode {
        NONE;
    }
}
