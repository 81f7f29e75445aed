// Stand-in for Minecraft 1.16.5: net.minecraft.entity.Entity, written from the mod's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.INameable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.extensions.IForgeEntity;

/**
 * A thing in a world: position (feet centre), previous position, rotation, a box from its size, motion,
 * collision with block collision shapes and with entities that act as solid (func_241845_aY), fall
 * distance, fire, riding, a synced data manager, custom name and NBT save/load.
 */
public abstract class Entity implements INameable, IForgeEntity {
    private static final AtomicInteger NEXT_ENTITY_ID = new AtomicInteger();
    protected static final DataParameter<Byte> field_184240_ax = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187191_a);
    private static final DataParameter<Optional<ITextComponent>> field_184242_az = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_200544_f);
    private static final DataParameter<Boolean> field_184233_aA = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> field_189655_aD = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
    private static final double EPS = 1.0E-7D;

    private final EntityType<?> type;
    private int entityId;
    protected UUID field_96093_i;
    public World field_70170_p;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    private double posX;
    private double posY;
    private double posZ;
    private Vector3d motion = Vector3d.field_186680_a;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    private AxisAlignedBB boundingBox;
    public boolean field_70122_E;
    public boolean field_70124_G;
    public boolean field_70160_al;
    public float field_70143_R;
    public boolean field_70145_X;
    public float field_70138_W;
    public boolean field_70128_L;
    public int field_70173_aa;
    public int field_70172_ad;
    protected final Random field_70146_Z = new Random();
    protected final EntityDataManager field_70180_af;
    private int fire;
    private EntitySize size;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity ridingEntity;
    private boolean invulnerable;
    @Nullable
    private CompoundNBT persistentData;

    public Entity(EntityType<?> entityTypeIn, World worldIn) {
        this.type = entityTypeIn;
        this.field_70170_p = worldIn;
        this.entityId = NEXT_ENTITY_ID.incrementAndGet();
        // Two random longs carry no version bits. Minecraft instead makes a version-4 UUID from
        // the entity's Random.
        this.field_96093_i = new UUID(field_70146_Z.nextLong(), field_70146_Z.nextLong());
        // A null type falls back to a 0.6 by 1.8 size here; Minecraft reads the size from the type
        // without a null check.
        this.size = entityTypeIn != null ? entityTypeIn.getSize() : EntitySize.func_220311_c(0.6F, 1.8F);
        this.boundingBox = size.func_242286_a(0.0D, 0.0D, 0.0D);
        this.field_70180_af = new EntityDataManager(this);
        this.field_70180_af.func_187214_a(field_184240_ax, (byte) 0);
        this.field_70180_af.func_187214_a(field_184242_az, Optional.<ITextComponent>empty());
        this.field_70180_af.func_187214_a(field_184233_aA, false);
        this.field_70180_af.func_187214_a(field_189655_aD, false);
        this.func_70088_a();
        this.func_70107_b(0.0D, 0.0D, 0.0D);
        // Unlike Forge, no EntityConstructing event is posted and no capabilities are gathered at
        // the end of construction.
        this.eyeHeight = func_213316_a(Pose.STANDING, size);
    }

    /**
     * Minecraft declares this and the two NBT hooks below abstract; here they are empty, so
     * subclasses need not override them.
     */
    protected void func_70088_a() {
    }

    protected void func_70037_a(CompoundNBT compound) {
    }

    protected void func_213281_b(CompoundNBT compound) {
    }

    public void func_184206_a(DataParameter<?> key) {
    }

    public EntityDataManager func_184212_Q() {
        return field_70180_af;
    }

    public EntityType<?> func_200600_R() {
        return type;
    }

    public int func_145782_y() {
        return entityId;
    }

    public void func_145769_d(int id) {
        this.entityId = id;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public void func_184221_a(UUID uuid) {
        this.field_96093_i = uuid;
    }

    public CompoundNBT getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundNBT();
        }
        return persistentData;
    }

    // ---- position, rotation, box ----

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    /** Eye height above the feet. */
    public double func_226280_cw_() {
        return posY + eyeHeight;
    }

    /** The height at a fraction of the entity's height. */
    public double func_226283_e_(double fraction) {
        return posY + size.field_220316_b * fraction;
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(posX, posY, posZ);
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos((int) Math.floor(posX), (int) Math.floor(posY), (int) Math.floor(posZ));
    }

    /** Sets the position only (the box is not moved). */
    public void func_226288_n_(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    /** Sets the position and puts the box around it. */
    public void func_70107_b(double x, double y, double z) {
        func_226288_n_(x, y, z);
        this.boundingBox = size.func_242286_a(x, y, z);
    }

    /** Sets position, previous and last-tick positions, yaw and pitch. */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70169_q = x;
        this.field_70167_r = y;
        this.field_70166_s = z;
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    /** Sets position (previous position too) and rotation, keeping yaw in -360..360 and pitch in -90..90. */
    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        this.field_70169_q = x;
        this.field_70167_r = y;
        this.field_70166_s = z;
        func_70107_b(x, y, z);
        this.field_70177_z = yaw % 360.0F;
        this.field_70125_A = Math.max(-90.0F, Math.min(90.0F, pitch)) % 360.0F;
        this.field_70126_B = this.field_70177_z;
        this.field_70127_C = this.field_70125_A;
    }

    /** Teleports to the position (previous positions follow, so no movement is seen); passengers come along. */
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
        for (Entity passenger : new ArrayList<>(passengers)) {
            func_184232_k(passenger);
            passenger.field_70169_q = passenger.posX;
            passenger.field_70167_r = passenger.posY;
            passenger.field_70166_s = passenger.posZ;
        }
    }

    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    public Vector3d func_70040_Z() {
        return func_174806_f(field_70125_A, field_70177_z);
    }

    /** The unit vector of a pitch and yaw in degrees (yaw 0 looks along +Z, pitch 90 straight down). */
    protected final Vector3d func_174806_f(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new Vector3d(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /** The horizontal direction nearest the yaw. */
    public Direction func_174811_aO() {
        int index = (int) Math.floor(field_70177_z / 90.0D + 0.5D) & 3;
        switch (index) {
            case 0: return Direction.SOUTH;
            case 1: return Direction.WEST;
            case 2: return Direction.NORTH;
            default: return Direction.EAST;
        }
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = posX - x;
        double dy = posY - y;
        double dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70068_e(Entity other) {
        return func_70092_e(other.posX, other.posY, other.posZ);
    }

    // ---- size and pose ----

    public EntitySize func_213305_a(Pose poseIn) {
        return type != null ? type.getSize() : size;
    }

    public void func_213323_x_() {
        EntitySize newSize = func_213305_a(pose);
        this.size = newSize;
        this.eyeHeight = func_213316_a(pose, newSize);
        this.boundingBox = newSize.func_242286_a(posX, posY, posZ);
    }

    protected float func_213316_a(Pose poseIn, EntitySize sizeIn) {
        return sizeIn.field_220316_b * 0.85F;
    }

    public Pose func_213283_Z() {
        return pose;
    }

    /**
     * Pose is a plain field here, not synced data as in Minecraft, and the size is recalculated
     * only when the pose actually changes.
     */
    public void func_213301_b(Pose poseIn) {
        if (poseIn != pose) {
            this.pose = poseIn;
            func_213323_x_();
        }
    }

    // ---- motion ----

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_213317_d(Vector3d motionIn) {
        this.motion = motionIn;
    }

    public void func_213293_j(double x, double y, double z) {
        this.motion = new Vector3d(x, y, z);
    }

    public void func_70024_g(double x, double y, double z) {
        this.motion = motion.func_72441_c(x, y, z);
        this.field_70160_al = true;
    }

    public boolean func_189652_ae() {
        return field_70180_af.func_187225_a(field_189655_aD);
    }

    public void func_189654_d(boolean noGravity) {
        field_70180_af.func_187227_b(field_189655_aD, noGravity);
    }

    /** Moves by the vector, stopped by block collision shapes and solid entities (steps up to field_70138_W). */
    public void func_213315_a(MoverType typeIn, Vector3d vec) {
        if (field_70145_X) {
            func_70107_b(posX + vec.field_72450_a, posY + vec.field_72448_b, posZ + vec.field_72449_c);
            return;
        }
        Vector3d allowed = func_213306_e(vec);
        if (lengthSq(allowed) > EPS * EPS) {
            func_70107_b(posX + allowed.field_72450_a, posY + allowed.field_72448_b, posZ + allowed.field_72449_c);
        }
        boolean blockedX = !close(vec.field_72450_a, allowed.field_72450_a);
        boolean blockedZ = !close(vec.field_72449_c, allowed.field_72449_c);
        this.field_70124_G = vec.field_72448_b != allowed.field_72448_b;
        this.field_70122_E = field_70124_G && vec.field_72448_b < 0.0D;
        updateFallState(allowed.field_72448_b, field_70122_E);
        // the block it stands on (0.2 below its feet) is stepped on, unless it sneaks
        if (field_70122_E && !func_225608_bj_() && field_70170_p != null) {
            BlockPos on = new BlockPos(Math.floor(posX), Math.floor(posY - 0.2D), Math.floor(posZ));
            field_70170_p.func_180495_p(on).func_177230_c().func_176199_a(field_70170_p, on, this);
        }
        Vector3d m = motion;
        double mx = blockedX ? 0.0D : m.field_72450_a;
        double my = field_70124_G ? 0.0D : m.field_72448_b;
        double mz = blockedZ ? 0.0D : m.field_72449_c;
        if (mx != m.field_72450_a || my != m.field_72448_b || mz != m.field_72449_c) {
            this.motion = new Vector3d(mx, my, mz);
        }
    }

    private static boolean close(double a, double b) {
        return Math.abs(a - b) < 1.0E-5D;
    }

    private static double lengthSq(Vector3d v) {
        return v.field_72450_a * v.field_72450_a + v.field_72448_b * v.field_72448_b + v.field_72449_c * v.field_72449_c;
    }

    private static double horizontalSq(Vector3d v) {
        return v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c;
    }

    /** The part of a move that collisions allow. */
    protected Vector3d func_213306_e(Vector3d vec) {
        AxisAlignedBB box = func_174813_aQ();
        if (lengthSq(vec) == 0.0D) {
            return vec;
        }
        List<AxisAlignedBB> obstacles = collectObstacles(expand(box, vec.field_72450_a, vec.field_72448_b, vec.field_72449_c));
        Vector3d result = collide(box, vec, obstacles);
        boolean blockedHorizontally = !close(vec.field_72450_a, result.field_72450_a) || !close(vec.field_72449_c, result.field_72449_c);
        boolean grounded = field_70122_E || (vec.field_72448_b != result.field_72448_b && vec.field_72448_b < 0.0D);
        if (field_70138_W > 0.0F && grounded && blockedHorizontally) {
            AxisAlignedBB region = expand(expand(box, vec.field_72450_a, field_70138_W, vec.field_72449_c), 0.0D, Math.min(0.0D, vec.field_72448_b), 0.0D);
            List<AxisAlignedBB> stepObstacles = collectObstacles(region);
            Vector3d up = collide(box, new Vector3d(vec.field_72450_a, field_70138_W, vec.field_72449_c), stepObstacles);
            AxisAlignedBB raised = offset(box, up.field_72450_a, up.field_72448_b, up.field_72449_c);
            Vector3d down = collide(raised, new Vector3d(0.0D, -up.field_72448_b + vec.field_72448_b, 0.0D), stepObstacles);
            Vector3d stepped = new Vector3d(up.field_72450_a, up.field_72448_b + down.field_72448_b, up.field_72449_c);
            if (horizontalSq(stepped) > horizontalSq(result) + EPS) {
                return stepped;
            }
        }
        return result;
    }

    private static AxisAlignedBB offset(AxisAlignedBB b, double x, double y, double z) {
        return new AxisAlignedBB(b.field_72340_a + x, b.field_72338_b + y, b.field_72339_c + z, b.field_72336_d + x, b.field_72337_e + y, b.field_72334_f + z);
    }

    private static AxisAlignedBB expand(AxisAlignedBB b, double x, double y, double z) {
        return new AxisAlignedBB(
                b.field_72340_a + Math.min(0.0D, x), b.field_72338_b + Math.min(0.0D, y), b.field_72339_c + Math.min(0.0D, z),
                b.field_72336_d + Math.max(0.0D, x), b.field_72337_e + Math.max(0.0D, y), b.field_72334_f + Math.max(0.0D, z));
    }

    /**
     * Axes always go Y, then X, then Z. Minecraft resolves Z before X when the move's Z part is
     * larger, so diagonal moves against corners can end differently.
     */
    private static Vector3d collide(AxisAlignedBB box, Vector3d vec, List<AxisAlignedBB> obstacles) {
        double dy = vec.field_72448_b;
        if (dy != 0.0D) {
            for (AxisAlignedBB o : obstacles) dy = clipY(o, box, dy);
            box = offset(box, 0.0D, dy, 0.0D);
        }
        double dx = vec.field_72450_a;
        if (dx != 0.0D) {
            for (AxisAlignedBB o : obstacles) dx = clipX(o, box, dx);
            box = offset(box, dx, 0.0D, 0.0D);
        }
        double dz = vec.field_72449_c;
        if (dz != 0.0D) {
            for (AxisAlignedBB o : obstacles) dz = clipZ(o, box, dz);
        }
        return new Vector3d(dx, dy, dz);
    }

    private static boolean overlaps(double aMin, double aMax, double bMin, double bMax) {
        return aMax > bMin + EPS && aMin < bMax - EPS;
    }

    private static double clipX(AxisAlignedBB o, AxisAlignedBB b, double d) {
        if (!overlaps(b.field_72338_b, b.field_72337_e, o.field_72338_b, o.field_72337_e) || !overlaps(b.field_72339_c, b.field_72334_f, o.field_72339_c, o.field_72334_f)) return d;
        if (d > 0.0D && b.field_72336_d <= o.field_72340_a + EPS) return Math.min(d, Math.max(0.0D, o.field_72340_a - b.field_72336_d));
        if (d < 0.0D && b.field_72340_a >= o.field_72336_d - EPS) return Math.max(d, Math.min(0.0D, o.field_72336_d - b.field_72340_a));
        return d;
    }

    private static double clipY(AxisAlignedBB o, AxisAlignedBB b, double d) {
        if (!overlaps(b.field_72340_a, b.field_72336_d, o.field_72340_a, o.field_72336_d) || !overlaps(b.field_72339_c, b.field_72334_f, o.field_72339_c, o.field_72334_f)) return d;
        if (d > 0.0D && b.field_72337_e <= o.field_72338_b + EPS) return Math.min(d, Math.max(0.0D, o.field_72338_b - b.field_72337_e));
        if (d < 0.0D && b.field_72338_b >= o.field_72337_e - EPS) return Math.max(d, Math.min(0.0D, o.field_72337_e - b.field_72338_b));
        return d;
    }

    private static double clipZ(AxisAlignedBB o, AxisAlignedBB b, double d) {
        if (!overlaps(b.field_72340_a, b.field_72336_d, o.field_72340_a, o.field_72336_d) || !overlaps(b.field_72338_b, b.field_72337_e, o.field_72338_b, o.field_72337_e)) return d;
        if (d > 0.0D && b.field_72334_f <= o.field_72339_c + EPS) return Math.min(d, Math.max(0.0D, o.field_72339_c - b.field_72334_f));
        if (d < 0.0D && b.field_72339_c >= o.field_72334_f - EPS) return Math.max(d, Math.min(0.0D, o.field_72334_f - b.field_72339_c));
        return d;
    }

    /** Block collision boxes and solid entity boxes meeting the region. */
    private List<AxisAlignedBB> collectObstacles(AxisAlignedBB region) {
        List<AxisAlignedBB> out = new ArrayList<>();
        if (field_70170_p == null) return out;
        int x0 = (int) Math.floor(region.field_72340_a) - 1, x1 = (int) Math.floor(region.field_72336_d) + 1;
        int y0 = (int) Math.floor(region.field_72338_b) - 1, y1 = (int) Math.floor(region.field_72337_e) + 1;
        int z0 = (int) Math.floor(region.field_72339_c) - 1, z1 = (int) Math.floor(region.field_72334_f) + 1;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = field_70170_p.func_180495_p(pos);
                    if (state == null) continue;
                    VoxelShape shape = state.func_215685_b(field_70170_p, pos, ISelectionContext.func_216374_a(this));
                    if (shape == null || shape.func_197766_b()) continue;
                    for (AxisAlignedBB bb : shape.func_197756_d()) {
                        AxisAlignedBB placed = offset(bb, x, y, z);
                        if (placed.func_72326_a(region)) out.add(placed);
                    }
                }
            }
        }
        for (Entity other : field_70170_p.func_72839_b(this, region.func_186662_g(EPS))) {
            if (!other.field_70128_L && func_241849_j(other)) out.add(other.func_174813_aQ());
        }
        return out;
    }

    /** Whether the other entity is a solid obstacle for this one. */
    public boolean func_241849_j(Entity other) {
        return other.func_241845_aY() && !func_184223_x(other);
    }

    /** Whether this entity is solid for others to stand on and bump into (like a boat). */
    public boolean func_241845_aY() {
        return false;
    }

    /**
     * The landing goes to func_225503_b_ directly. In Minecraft it goes through the landed-on
     * block's onFallenUpon, which lets blocks such as hay bales change the damage.
     */
    protected void updateFallState(double dy, boolean onGroundIn) {
        if (onGroundIn) {
            if (field_70143_R > 0.0F) {
                func_225503_b_(field_70143_R, 1.0F);
            }
            field_70143_R = 0.0F;
        } else if (dy < 0.0D) {
            field_70143_R -= (float) dy;
        }
    }

    /** Lands after falling; living entities take damage. Returns whether damage was taken. */
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        return false;
    }

    // ---- ticking ----

    public void func_70071_h_() {
        func_70030_z();
        if (field_70128_L) return;
        if (ridingEntity != null) {
            func_70098_U();
        } else {
            moveByMotion();
        }
    }

    /** Per-tick bookkeeping: previous position and rotation, age, fire, void. */
    public void func_70030_z() {
        this.field_70169_q = posX;
        this.field_70167_r = posY;
        this.field_70166_s = posZ;
        this.field_70126_B = field_70177_z;
        this.field_70127_C = field_70125_A;
        ++this.field_70173_aa;
        if (field_70172_ad > 0) --field_70172_ad;
        // Fire burns down the same way for every entity here. Minecraft instead burns fire-immune
        // entities down by 4 ticks a tick without damage.
        if (field_70170_p != null && !field_70170_p.field_72995_K && fire > 0) {
            if (fire % 20 == 0) {
                func_70097_a(DamageSource.field_76370_b, 1.0F);
            }
            --fire;
        }
        func_70052_a(0, fire > 0);
        if (posY < -64.0D) {
            func_70076_C();
        }
    }

    /** Plain entities move by their motion (no gravity); living entities and projectiles move themselves. */
    protected void moveByMotion() {
        if (lengthSq(motion) > 0.0D) {
            func_213315_a(MoverType.SELF, motion);
        }
    }

    protected void func_70076_C() {
        func_70106_y();
    }

    /**
     * Also drops passengers and gets off its vehicle; Minecraft's remove only marks the entity
     * removed (and Forge invalidates its capabilities).
     */
    public void func_70106_y() {
        this.field_70128_L = true;
        func_184226_ay();
        if (ridingEntity != null) func_184210_p();
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    // ---- damage, fire ----

    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /**
     * Minecraft also lets damage from creative players through invulnerability; this check exempts
     * only falling out of the world.
     */
    public boolean func_180431_b(DamageSource source) {
        return invulnerable && source != DamageSource.field_76380_i;
    }

    /** Sets the entity on fire for at least this many seconds. */
    public void func_70015_d(int seconds) {
        int ticks = seconds * 20;
        if (fire < ticks) {
            func_241209_g_(ticks);
        }
    }

    public void func_241209_g_(int ticks) {
        this.fire = ticks;
        func_70052_a(0, ticks > 0);
    }

    public int func_223314_ad() {
        return fire;
    }

    public void func_70066_B() {
        func_241209_g_(0);
    }

    public boolean func_70027_ad() {
        return fire > 0;
    }

    // ---- flags ----

    protected boolean func_70083_f(int flag) {
        return (field_70180_af.func_187225_a(field_184240_ax) & (1 << flag)) != 0;
    }

    protected void func_70052_a(int flag, boolean set) {
        byte b = field_70180_af.func_187225_a(field_184240_ax);
        byte n = set ? (byte) (b | (1 << flag)) : (byte) (b & ~(1 << flag));
        field_70180_af.func_187227_b(field_184240_ax, n);
    }

    public boolean func_225608_bj_() {
        return func_70083_f(1);
    }

    public void func_226284_e_(boolean sneaking) {
        func_70052_a(1, sneaking);
    }

    public boolean func_175149_v() {
        return false;
    }

    public boolean func_70067_L() {
        return false;
    }

    public boolean func_70104_M() {
        return false;
    }

    /** Pushes this entity and the other apart (both unless one carries riders). */
    public void func_70108_f(Entity other) {
        if (func_184223_x(other) || other.field_70145_X || this.field_70145_X) return;
        double dx = other.posX - this.posX;
        double dz = other.posZ - this.posZ;
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.01D) {
            max = Math.sqrt(max);
            dx /= max;
            dz /= max;
            double scale = Math.min(1.0D, 1.0D / max);
            dx *= scale * 0.05D;
            dz *= scale * 0.05D;
            if (!this.func_184207_aI()) this.func_70024_g(-dx, 0.0D, -dz);
            if (!other.func_184207_aI()) other.func_70024_g(dx, 0.0D, dz);
        }
    }

    // ---- names ----

    public ITextComponent func_200200_C_() {
        ITextComponent custom = func_200201_e();
        return custom != null ? custom : func_225513_by_();
    }

    protected ITextComponent func_225513_by_() {
        return new TranslationTextComponent(type != null ? type.func_210760_d() : "entity.unknown");
    }

    public boolean func_145818_k_() {
        return field_70180_af.func_187225_a(field_184242_az).isPresent();
    }

    @Nullable
    public ITextComponent func_200201_e() {
        return field_70180_af.func_187225_a(field_184242_az).orElse(null);
    }

    public void func_200203_b(@Nullable ITextComponent name) {
        field_70180_af.func_187227_b(field_184242_az, Optional.ofNullable(name));
    }

    public boolean func_174833_aM() {
        return field_70180_af.func_187225_a(field_184233_aA);
    }

    public boolean func_94059_bO() {
        return func_174833_aM();
    }

    // ---- sounds ----

    // ---- interaction, equipment ----

    /** Whether a player's hit reaches this entity. */
    public boolean func_70075_an() {
        return true;
    }

    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
    }

    public Iterable<ItemStack> func_184193_aE() {
        return Collections.emptyList();
    }

    // ---- riding ----

    public boolean func_184220_m(Entity vehicle) {
        return func_184205_a(vehicle, false);
    }

    /**
     * Unlike Forge, no EntityMountEvent is posted. The rider is also placed on the vehicle at once
     * rather than on the next riding update.
     */
    public boolean func_184205_a(Entity vehicle, boolean force) {
        if (vehicle == null || vehicle == ridingEntity || vehicle == this) return false;
        for (Entity e = vehicle; e.ridingEntity != null; e = e.ridingEntity) {
            if (e.ridingEntity == this) return false;
        }
        if (!force && (!func_184228_n(vehicle) || !vehicle.func_184219_q(this))) return false;
        if (ridingEntity != null) func_184210_p();
        func_213301_b(Pose.STANDING);
        this.ridingEntity = vehicle;
        vehicle.func_184200_o(this);
        vehicle.func_184232_k(this);
        return true;
    }

    /** Whether this entity may get on the vehicle now (not while sneaking). */
    protected boolean func_184228_n(Entity vehicle) {
        return !func_225608_bj_();
    }

    protected boolean func_184219_q(Entity passenger) {
        return passengers.isEmpty();
    }

    protected void func_184200_o(Entity passenger) {
        if (passenger.ridingEntity != this) {
            throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        }
        passengers.add(passenger);
    }

    protected void func_184225_p(Entity passenger) {
        if (passenger.ridingEntity == this) {
            throw new IllegalStateException("Use x.stopRiding(y), not y.removePassenger(x)");
        }
        passengers.remove(passenger);
    }

    public void func_184210_p() {
        if (ridingEntity != null) {
            Entity vehicle = ridingEntity;
            ridingEntity = null;
            vehicle.func_184225_p(this);
        }
    }

    public void func_184226_ay() {
        for (Entity passenger : new ArrayList<>(passengers)) {
            passenger.func_184210_p();
        }
    }

    public List<Entity> func_184188_bt() {
        return Collections.unmodifiableList(new ArrayList<>(passengers));
    }

    public boolean func_184196_w(Entity entity) {
        return passengers.contains(entity);
    }

    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    public boolean func_184207_aI() {
        return !passengers.isEmpty();
    }

    @Nullable
    public Entity func_184187_bx() {
        return ridingEntity;
    }

    public Entity func_184208_bv() {
        Entity e = this;
        while (e.ridingEntity != null) e = e.ridingEntity;
        return e;
    }

    public boolean func_184223_x(Entity other) {
        return other != null && func_184208_bv() == other.func_184208_bv();
    }

    /** Riding tick: no own motion; placed by the vehicle (leaves a removed vehicle). */
    public void func_70098_U() {
        this.motion = Vector3d.field_186680_a;
        Entity vehicle = ridingEntity;
        if (vehicle == null) return;
        if (vehicle.field_70128_L) {
            func_184210_p();
            return;
        }
        vehicle.func_184232_k(this);
    }

    public void func_184232_k(Entity passenger) {
        if (func_184196_w(passenger)) {
            passenger.func_70107_b(posX, posY + func_70042_X() + passenger.func_70033_W(), posZ);
        }
    }

    public double func_70042_X() {
        return size.field_220316_b * 0.75D;
    }

    public double func_70033_W() {
        return 0.0D;
    }

    /** Where a passenger is put when it gets off: on top of this entity by default. */
    public Vector3d func_230268_c_(LivingEntity passenger) {
        return new Vector3d(posX, boundingBox.field_72337_e, posZ);
    }

    // ---- NBT ----

    /** The type's registry name, or null when the type has none. */
    @Nullable
    protected final String func_70022_Q() {
        ResourceLocation name = type != null ? type.getRegistryName() : null;
        return name != null ? name.toString() : null;
    }

    // ---- network ----

    public IPacket<?> func_213297_N() {
        return new SpawnPacket(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + func_200200_C_().getString() + "'/" + entityId
                + ", x=" + String.format("%.2f", posX) + ", y=" + String.format("%.2f", posY) + ", z=" + String.format("%.2f", posZ) + "]";
    }

    /** Stand-in spawn packet: what a client needs to create the entity (type, ids, position, rotation, motion). */
    public static class SpawnPacket implements IPacket<Object> {
        public int entityId;
        public UUID uuid;
        public String typeName;
        public double x;
        public double y;
        public double z;
        public float yaw;
        public float pitch;
        public Vector3d motion;

        public SpawnPacket() {
        }

        public SpawnPacket(Entity e) {
            this.entityId = e.entityId;
            this.uuid = e.field_96093_i;
            String id = e.func_70022_Q();
            this.typeName = id != null ? id : "";
            this.x = e.posX;
            this.y = e.posY;
            this.z = e.posZ;
            this.yaw = e.field_70177_z;
            this.pitch = e.field_70125_A;
            this.motion = e.motion;
        }

        @Override
        public void func_148840_b(PacketBuffer buf) {
            buf.writeInt(entityId);
            buf.writeLong(uuid.getMostSignificantBits());
            buf.writeLong(uuid.getLeastSignificantBits());
            byte[] bytes = typeName.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
            buf.writeDouble(x);
            buf.writeDouble(y);
            buf.writeDouble(z);
            buf.writeFloat(yaw);
            buf.writeFloat(pitch);
            buf.writeDouble(motion.field_72450_a);
            buf.writeDouble(motion.field_72448_b);
            buf.writeDouble(motion.field_72449_c);
        }

        public void func_148837_a(PacketBuffer buf) {
            entityId = buf.readInt();
            uuid = new UUID(buf.readLong(), buf.readLong());
            byte[] bytes = new byte[buf.readInt()];
            buf.readBytes(bytes);
            typeName = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
            x = buf.readDouble();
            y = buf.readDouble();
            z = buf.readDouble();
            yaw = buf.readFloat();
            pitch = buf.readFloat();
            motion = new Vector3d(buf.readDouble(), buf.readDouble(), buf.readDouble());
        }
    }
}
