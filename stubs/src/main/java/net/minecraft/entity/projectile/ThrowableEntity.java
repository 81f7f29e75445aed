// Stand-in for Minecraft 1.16.5: net.minecraft.entity.projectile.ThrowableEntity, written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * A thrown thing: each tick it looks along its motion for the first block or entity and calls
 * func_70227_a on a hit, then moves by the motion, which is slowed by 1% and pulled down by func_70185_h.
 */
public abstract class ThrowableEntity extends ProjectileEntity {
    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, World world) {
        super(type, world);
    }

    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, double x, double y, double z, World world) {
        this(type, world);
        func_70107_b(x, y, z);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70128_L) return;
        RayTraceResult hit = traceMotion();
        if (hit != null && hit.func_216346_c() != RayTraceResult.Type.MISS) {
            func_70227_a(hit);
        }
        fly(func_70185_h());
    }

    /** Downward pull per tick. */
    protected float func_70185_h() {
        return 0.03F;
    }
}
