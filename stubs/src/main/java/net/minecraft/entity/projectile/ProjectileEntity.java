// Stand-in for Minecraft 1.16.5: net.minecraft.entity.projectile.ProjectileEntity, written from the mod's callers.
package net.minecraft.entity.projectile;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Something shot: an owner (not hit until the projectile has left it), shooting along a vector or a
 * rotation, and the hit dispatch (func_70227_a to the block or entity handler). Subclasses move
 * themselves; traceMotion finds the first block (through the world's ray trace) or entity on this
 * tick's path.
 */
public abstract class ProjectileEntity extends Entity {
    @Nullable
    private UUID ownerId;
    @Nullable
    private Entity owner;
    private boolean leftOwner;

    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, World world) {
        super(type, world);
    }

    public void func_212361_a(@Nullable Entity entity) {
        this.owner = entity;
        this.ownerId = entity == null ? null : entity.func_110124_au();
    }

    @Nullable
    public Entity func_234616_v_() {
        if (owner != null && !owner.field_70128_L) return owner;
        if (ownerId != null && field_70170_p != null) {
            for (Entity e : field_70170_p.getEntities()) {
                if (ownerId.equals(e.func_110124_au())) {
                    owner = e;
                    return e;
                }
            }
        }
        return null;
    }

    @Override
    public void func_70071_h_() {
        if (!leftOwner) {
            leftOwner = hasLeftOwner();
        }
        super.func_70071_h_();
    }

    @Override
    protected void moveByMotion() {
        // projectiles move in their own tick
    }

    /** One step of flight: moves by the motion and faces it, then slows the motion by 1% and pulls it down by gravity. */
    protected void fly(double gravity) {
        Vector3d m = func_213322_ci();
        double x = func_226277_ct_() + m.field_72450_a;
        double y = func_226278_cu_() + m.field_72448_b;
        double z = func_226281_cx_() + m.field_72449_c;
        func_234617_x_();
        func_213317_d(m.func_186678_a(0.99D));
        if (!func_189652_ae()) {
            Vector3d n = func_213322_ci();
            func_213293_j(n.field_72450_a, n.field_72448_b - gravity, n.field_72449_c);
        }
        func_70107_b(x, y, z);
    }

    private boolean hasLeftOwner() {
        Entity shooter = func_234616_v_();
        if (shooter == null || field_70170_p == null) return true;
        Vector3d m = func_213322_ci();
        AxisAlignedBB area = func_174813_aQ().func_72321_a(m.field_72450_a, m.field_72448_b, m.field_72449_c).func_186662_g(1.0D);
        for (Entity e : field_70170_p.func_72839_b(this, area)) {
            if (e.func_184208_bv() == shooter.func_184208_bv()) return false;
        }
        return true;
    }

    /** Shoots along (x, y, z) at the velocity, spread by the inaccuracy; the rotation follows the motion. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        Vector3d v = new Vector3d(x, y, z).func_72432_b().func_72441_c(
                field_70146_Z.nextGaussian() * 0.0075D * inaccuracy,
                field_70146_Z.nextGaussian() * 0.0075D * inaccuracy,
                field_70146_Z.nextGaussian() * 0.0075D * inaccuracy).func_186678_a(velocity);
        func_213317_d(v);
        float horizontal = (float) Math.sqrt(v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c);
        this.field_70177_z = (float) Math.toDegrees(Math.atan2(v.field_72450_a, v.field_72449_c));
        this.field_70125_A = (float) Math.toDegrees(Math.atan2(v.field_72448_b, horizontal));
        this.field_70126_B = field_70177_z;
        this.field_70127_C = field_70125_A;
    }

    /** A hit: entity hits go to func_213868_a, block hits to func_230299_a_. */
    protected void func_70227_a(RayTraceResult result) {
        if (result instanceof EntityRayTraceResult) {
            func_213868_a((EntityRayTraceResult) result);
        } else if (result instanceof BlockRayTraceResult && result.func_216346_c() == RayTraceResult.Type.BLOCK) {
            func_230299_a_((BlockRayTraceResult) result);
        }
    }

    protected void func_213868_a(EntityRayTraceResult result) {
    }

    protected void func_230299_a_(BlockRayTraceResult result) {
    }

    /** Whether this projectile may hit the entity: alive, hittable, not a spectator, not its owner until it has left it. */
    protected boolean func_230298_a_(Entity entity) {
        if (!entity.func_175149_v() && entity.func_70089_S() && entity.func_70067_L()) {
            Entity shooter = func_234616_v_();
            return shooter == null || leftOwner || !shooter.func_184223_x(entity);
        }
        return false;
    }

    /** Turns yaw and pitch toward the motion, easing 20% from the previous values. */
    protected void func_234617_x_() {
        Vector3d v = func_213322_ci();
        float horizontal = (float) Math.sqrt(v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c);
        this.field_70125_A = lerpRotation(field_70127_C, (float) Math.toDegrees(Math.atan2(v.field_72448_b, horizontal)));
        this.field_70177_z = lerpRotation(field_70126_B, (float) Math.toDegrees(Math.atan2(v.field_72450_a, v.field_72449_c)));
    }

    private static float lerpRotation(float prev, float current) {
        while (current - prev < -180.0F) prev -= 360.0F;
        while (current - prev >= 180.0F) prev += 360.0F;
        return prev + (current - prev) * 0.2F;
    }

    /** The first thing on this tick's path (position to position + motion): a block, else an entity; null for none. */
    @Nullable
    protected RayTraceResult traceMotion() {
        Vector3d start = func_213303_ch();
        Vector3d end = start.func_178787_e(func_213322_ci());
        RayTraceResult result = null;
        if (field_70170_p != null) {
            BlockRayTraceResult blockHit = field_70170_p.func_217299_a(
                    new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this));
            if (blockHit != null && blockHit.func_216346_c() != RayTraceResult.Type.MISS) {
                end = blockHit.func_216347_e();
                result = blockHit;
            }
        }
        EntityRayTraceResult entityHit = func_213866_a(start, end);
        return entityHit != null ? entityHit : result;
    }

    /** The nearest hittable entity whose box (grown by 0.3) the segment enters. */
    @Nullable
    protected EntityRayTraceResult func_213866_a(Vector3d start, Vector3d end) {
        if (field_70170_p == null) return null;
        Vector3d m = func_213322_ci();
        AxisAlignedBB area = func_174813_aQ().func_72321_a(m.field_72450_a, m.field_72448_b, m.field_72449_c).func_186662_g(1.0D);
        Entity best = null;
        Vector3d bestHit = null;
        double bestDist = Double.MAX_VALUE;
        List<Entity> candidates = field_70170_p.func_72839_b(this, area);
        for (Entity e : candidates) {
            if (!func_230298_a_(e)) continue;
            Vector3d hit = enterBox(e.func_174813_aQ().func_186662_g(0.3D), start, end);
            if (hit != null) {
                double d = start.func_72436_e(hit);
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                    bestHit = hit;
                }
            }
        }
        return best == null ? null : new EntityRayTraceResult(best, bestHit);
    }

    /** Where the segment enters the box through a face; null when it misses or starts inside. */
    @Nullable
    static Vector3d enterBox(AxisAlignedBB b, Vector3d from, Vector3d to) {
        double dx = to.field_72450_a - from.field_72450_a;
        double dy = to.field_72448_b - from.field_72448_b;
        double dz = to.field_72449_c - from.field_72449_c;
        double best = 1.0D;
        boolean found = false;
        double[][] faces = {
                {dx, dx > 0 ? b.field_72340_a : b.field_72336_d, from.field_72450_a},
                {dy, dy > 0 ? b.field_72338_b : b.field_72337_e, from.field_72448_b},
                {dz, dz > 0 ? b.field_72339_c : b.field_72334_f, from.field_72449_c}};
        for (int axis = 0; axis < 3; axis++) {
            double d = faces[axis][0];
            if (Math.abs(d) <= 1.0E-7D) continue;
            double t = (faces[axis][1] - faces[axis][2]) / d;
            if (t <= -1.0E-7D || t >= best) continue;
            double x = from.field_72450_a + dx * t, y = from.field_72448_b + dy * t, z = from.field_72449_c + dz * t;
            boolean inside;
            if (axis == 0) inside = within(y, b.field_72338_b, b.field_72337_e) && within(z, b.field_72339_c, b.field_72334_f);
            else if (axis == 1) inside = within(x, b.field_72340_a, b.field_72336_d) && within(z, b.field_72339_c, b.field_72334_f);
            else inside = within(x, b.field_72340_a, b.field_72336_d) && within(y, b.field_72338_b, b.field_72337_e);
            if (inside) {
                best = t;
                found = true;
            }
        }
        return found ? new Vector3d(from.field_72450_a + dx * best, from.field_72448_b + dy * best, from.field_72449_c + dz * best) : null;
    }

    private static boolean within(double v, double min, double max) {
        return v >= min - 1.0E-7D && v <= max + 1.0E-7D;
    }
}
