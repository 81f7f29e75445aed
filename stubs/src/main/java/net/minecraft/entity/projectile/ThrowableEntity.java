// Stand-in for Minecraft 1.16.5: net.minecraft.entity.projectile.ThrowableEntity, written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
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
        Vector3d m = func_213322_ci();
        double x = func_226277_ct_() + m.field_72450_a;
        double y = func_226278_cu_() + m.field_72448_b;
        double z = func_226281_cx_() + m.field_72449_c;
        func_234617_x_();
        func_213317_d(m.func_186678_a(0.99D));
        if (!func_189652_ae()) {
            Vector3d n = func_213322_ci();
            func_213293_j(n.field_72450_a, n.field_72448_b - func_70185_h(), n.field_72449_c);
        }
        func_70107_b(x, y, z);
    }

    /** Downward pull per tick. */
    protected float func_70185_h() {
        return 0.03F;
    }
}
