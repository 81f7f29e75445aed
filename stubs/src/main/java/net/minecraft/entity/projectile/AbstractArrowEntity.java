// Stand-in for Minecraft 1.16.5: net.minecraft.entity.projectile.AbstractArrowEntity, written from the mod's callers.
package net.minecraft.entity.projectile;


import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * An arrow: flies like a thrown thing (gravity 0.05), hurts an entity it hits by speed times damage
 * (then goes; bounces back when the hit is refused), sticks in a block it hits (field_70254_i) and
 * falls when that block goes; despawns 1200 ticks after sticking.
 */
public abstract class AbstractArrowEntity extends ProjectileEntity {
    protected boolean field_70254_i;
    protected int field_184552_b;
    public int field_70249_b;
    private int ticksInGround;
    private double damage = 2.0D;
    private BlockState inBlockState;

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, World world) {
        super(type, world);
    }

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, double x, double y, double z, World world) {
        this(type, world);
        func_70107_b(x, y, z);
    }

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, LivingEntity shooter, World world) {
        // Unlike the game, a player shooter does not make the arrow pickable; this stub has no
        // pickup state.
        this(type, shooter.func_226277_ct_(), shooter.func_226280_cw_() - 0.1D, shooter.func_226281_cx_(), world);
        func_212361_a(shooter);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70128_L) return;
        if (field_70127_C == 0.0F && field_70126_B == 0.0F) {
            Vector3d v = func_213322_ci();
            float horizontal = (float) Math.sqrt(v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c);
            this.field_70177_z = (float) Math.toDegrees(Math.atan2(v.field_72450_a, v.field_72449_c));
            this.field_70125_A = (float) Math.toDegrees(Math.atan2(v.field_72448_b, horizontal));
            this.field_70126_B = field_70177_z;
            this.field_70127_C = field_70125_A;
        }
        BlockPos pos = func_233580_cy_();
        BlockState state = field_70170_p.func_180495_p(pos);
        if (!field_70254_i && inSolid(state, pos)) {
            field_70254_i = true;
        }
        if (field_70249_b > 0) --field_70249_b;
        if (field_70254_i) {
            if (state != inBlockState && shouldFall()) {
                field_70254_i = false;
                Vector3d m = func_213322_ci();
                func_213293_j(m.field_72450_a * field_70146_Z.nextFloat() * 0.2F, m.field_72448_b * field_70146_Z.nextFloat() * 0.2F, m.field_72449_c * field_70146_Z.nextFloat() * 0.2F);
                ticksInGround = 0;
            } else if (!field_70170_p.field_72995_K) {
                if (++ticksInGround >= 1200) func_70106_y();
            }
            ++field_184552_b;
            return;
        }
        field_184552_b = 0;
        RayTraceResult hit = traceMotion();
        if (hit != null && hit.func_216346_c() != RayTraceResult.Type.MISS) {
            func_70227_a(hit);
            this.field_70160_al = true;
        }
        if (field_70128_L) return;
        // Always uses 0.99 drag, whereas the game's arrow slows by 0.6 per tick in water.
        fly(0.05D);
    }

    /** Nothing solid within 0.06 of the arrow's position any more. */
    private boolean shouldFall() {
        Vector3d p = func_213303_ch();
        AxisAlignedBB around = new AxisAlignedBB(p.field_72450_a - 0.06D, p.field_72448_b - 0.06D, p.field_72449_c - 0.06D,
                p.field_72450_a + 0.06D, p.field_72448_b + 0.06D, p.field_72449_c + 0.06D);
        for (int x = (int) Math.floor(around.field_72340_a); x <= (int) Math.floor(around.field_72336_d); x++) {
            for (int y = (int) Math.floor(around.field_72338_b); y <= (int) Math.floor(around.field_72337_e); y++) {
                for (int z = (int) Math.floor(around.field_72339_c); z <= (int) Math.floor(around.field_72334_f); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = field_70170_p.func_180495_p(pos);
                    if (state == null) continue;
                    VoxelShape shape = state.func_196952_d(field_70170_p, pos);
                    if (shape == null || shape.func_197766_b()) continue;
                    for (AxisAlignedBB bb : shape.func_197756_d()) {
                        if (bb.func_186670_a(pos).func_72326_a(around)) return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean inSolid(BlockState state, BlockPos pos) {
        if (state == null) return false;
        VoxelShape shape = state.func_196952_d(field_70170_p, pos);
        if (shape == null || shape.func_197766_b()) return false;
        Vector3d p = func_213303_ch();
        for (AxisAlignedBB bb : shape.func_197756_d()) {
            AxisAlignedBB placed = bb.func_186670_a(pos);
            if (p.field_72450_a >= placed.field_72340_a && p.field_72450_a < placed.field_72336_d
                    && p.field_72448_b >= placed.field_72338_b && p.field_72448_b < placed.field_72337_e
                    && p.field_72449_c >= placed.field_72339_c && p.field_72449_c < placed.field_72334_f) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void func_213868_a(EntityRayTraceResult result) {
        super.func_213868_a(result);
        Entity target = result.func_216348_a();
        double speed = func_213322_ci().func_72433_c();
        // No critical bonus here; the game's arrow adds a random extra amount to critical shots.
        int amount = (int) Math.ceil(Math.max(0.0D, Math.min(Integer.MAX_VALUE, speed * damage)));
        int fireBefore = target.func_223314_ad();
        // Sets every target of a burning arrow alight, where the game spares endermen.
        if (func_70027_ad()) target.func_70015_d(5);
        Entity shooter = func_234616_v_();
        DamageSource source = DamageSource.func_76356_a(this, shooter != null ? shooter : this);
        if (target.func_70097_a(source, amount)) {
            // Always removed after a landed hit, with no knockback, piercing or stuck-arrow count,
            // all of which the game's arrow applies.
            func_70106_y();
        } else {
            target.func_241209_g_(fireBefore);
            // The game's arrow is also removed, and may drop as an item, when this bounce leaves
            // it nearly still; here it is kept.
            func_213317_d(func_213322_ci().func_186678_a(-0.1D));
            this.field_70177_z += 180.0F;
            this.field_70126_B += 180.0F;
        }
    }

    @Override
    protected void func_230299_a_(BlockRayTraceResult result) {
        this.inBlockState = field_70170_p.func_180495_p(result.func_216350_a());
        super.func_230299_a_(result);
        Vector3d toHit = result.func_216347_e().func_178788_d(func_213303_ch());
        func_213317_d(toHit);
        Vector3d back = toHit.func_72432_b().func_186678_a(0.05D);
        func_226288_n_(func_226277_ct_() - back.field_72450_a, func_226278_cu_() - back.field_72448_b, func_226281_cx_() - back.field_72449_c);
        this.field_70254_i = true;
        this.field_70249_b = 7;
    }
}
