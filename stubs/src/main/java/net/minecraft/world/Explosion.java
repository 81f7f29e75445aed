// Stand-in for Minecraft 1.16.5: net.minecraft.world.Explosion, written from the mod's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

public class Explosion {
    private final World world;
    @Nullable
    private final Entity exploder;
    private final double x, y, z;
    private final float size;
    private final Mode mode;
    private final List<BlockPos> affectedBlocks = new ArrayList<>();

    public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float size, Mode mode) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.mode = mode;
    }

    /**
     * Damages and pushes the entities within twice the size (less for those shielded by blocks), then, for
     * BREAK and DESTROY, destroys the non-air blocks within the size (dropping their item).
     */
    public void explode() {
        // Blocks are picked as a solid sphere of radius size, with no rays and no blast
        // resistance; Minecraft casts rays whose random strength each block's resistance wears
        // down.
        if (mode != Mode.NONE) {
            int r = (int) Math.ceil(size);
            BlockPos center = new BlockPos(x, y, z);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        BlockPos pos = center.func_177982_a(dx, dy, dz);
                        double cx = pos.func_177958_n() + 0.5D - x, cy = pos.func_177956_o() + 0.5D - y, cz = pos.func_177952_p() + 0.5D - z;
                        if (cx * cx + cy * cy + cz * cz <= size * size && !world.func_180495_p(pos).func_196958_f()) {
                            affectedBlocks.add(pos);
                        }
                    }
                }
            }
        }
        double reach = size * 2.0F;
        AxisAlignedBB area = new AxisAlignedBB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        Vector3d center = new Vector3d(x, y, z);
        for (Entity entity : world.func_72839_b(exploder, area)) {
            double ex = entity.func_226277_ct_() - x, ey = entity.func_226278_cu_() - y, ez = entity.func_226281_cx_() - z;
            double distance = Math.sqrt(ex * ex + ey * ey + ez * ez) / reach;
            if (distance > 1.0D) continue;
            double dx = entity.func_226277_ct_() - x, dy = entity.func_226280_cw_() - y, dz = entity.func_226281_cx_() - z;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (len == 0.0D) continue;
            dx /= len;
            dy /= len;
            dz /= len;
            double impact = (1.0D - distance) * exposure(center, entity);
            float damage = (float) (int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D);
            entity.func_70097_a(damageSource(), damage);
            // The push always aims at the eye height and is never reduced, whereas Minecraft aims
            // at the feet of primed TNT and lessens it for living entities with blast protection.
            entity.func_213317_d(entity.func_213322_ci().func_72441_c(dx * impact, dy * impact, dz * impact));
        }
        world.func_195594_a(ParticleTypes.field_197627_t, x, y, z, 1.0D, 0.0D, 0.0D);
        for (BlockPos pos : affectedBlocks) {
            // Every affected block drops its item, in BREAK and DESTROY alike, while Minecraft
            // drops through loot tables and, for DESTROY, only with a chance that shrinks with the
            // size.
            world.func_175655_b(pos, true);
        }
    }

    // the share of sample points on the entity's box that see the centre without a block in between
    private float exposure(Vector3d center, Entity entity) {
        AxisAlignedBB box = entity.func_174813_aQ();
        double stepX = 1.0D / ((box.field_72336_d - box.field_72340_a) * 2.0D + 1.0D);
        double stepY = 1.0D / ((box.field_72337_e - box.field_72338_b) * 2.0D + 1.0D);
        double stepZ = 1.0D / ((box.field_72334_f - box.field_72339_c) * 2.0D + 1.0D);
        if (stepX < 0 || stepY < 0 || stepZ < 0) return 0.0F;
        int seen = 0, total = 0;
        for (double fx = 0; fx <= 1.0D; fx += stepX) {
            for (double fy = 0; fy <= 1.0D; fy += stepY) {
                for (double fz = 0; fz <= 1.0D; fz += stepZ) {
                    Vector3d point = new Vector3d(box.field_72340_a + (box.field_72336_d - box.field_72340_a) * fx,
                            box.field_72338_b + (box.field_72337_e - box.field_72338_b) * fy,
                            box.field_72339_c + (box.field_72334_f - box.field_72339_c) * fz);
                    RayTraceContext ctx = new RayTraceContext(point, center, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, entity);
                    if (world.func_217299_a(ctx).func_216346_c() == RayTraceResult.Type.MISS) seen++;
                    total++;
                }
            }
        }
        return total == 0 ? 0.0F : (float) seen / total;
    }

    public DamageSource damageSource() {
        return DamageSource.func_94539_a(this);
    }

    @Nullable
    public Entity getExploder() {
        return exploder;
    }

    public Vector3d getPosition() {
        return new Vector3d(x, y, z);
    }

    public static enum Mode {
        NONE,
        BREAK,
        DESTROY;
    }
}
