// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.portal.PortalEntity, written from the mod's callers.
package net.portalmod.common.sorted.portal;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.network.IPacket;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;
import net.portalmod.PortalModBlocks;
import net.portalmod.core.math.Vec3;

/**
 * One end of a portal pair (portalmod:portal). The entity's position is the centre of the portal's
 * surface, which lies on a block face; {@code facing} points out of that face and {@code up} along
 * the portal's long side (2 high, 1 wide). Two portals of the same gun id with different ends are
 * linked; a linked pair is open.
 *
 * Geometry: a direction going into this portal (against its facing) comes out of the other one along
 * its facing, up maps to up, and the sideways axis is mirrored so the mapping is a rotation. Points
 * are mapped the same way relative to the two centres.
 *
 * The bounding box is the slab just behind the surface, {@link #DEPTH_NEAR} to {@link #DEPTH_FAR}
 * into the wall: beams sampling toward the wall reach it before the wall itself, and a beam pushed
 * a little out of the other portal does not touch that portal's box again.
 */
public class PortalEntity extends Entity {
    public static final double DEPTH_NEAR = 0.175;
    public static final double DEPTH_FAR = 0.5;
    public static final double HALF_HEIGHT = 1.0;
    public static final double HALF_WIDTH = 0.5;

    private Direction facing = Direction.NORTH;
    private Direction up = Direction.UP;
    private PortalEnd end = PortalEnd.PRIMARY;
    private UUID gunId = new UUID(0L, 0L);
    /** Portals placed by a gun go away when a wall block behind them is removed. */
    private boolean needsSupport;
    private PortalEntity linked;

    public PortalEntity(EntityType<? extends PortalEntity> type, World world) {
        super(type, world);
    }

    /** Places (or moves) this portal: centre on the surface, facing out of it, up along its long side. */
    public void setup(Vec3 centre, Direction facing, Direction up, PortalEnd end, UUID gunId) {
        this.facing = facing;
        this.up = (up == null || up.func_176740_k() == facing.func_176740_k()) ? defaultUp(facing) : up;
        this.end = end;
        this.gunId = gunId;
        this.func_70107_b(centre.x, centre.y, centre.z);
    }

    public static Direction defaultUp(Direction facing) {
        return facing.func_176740_k() == Direction.Axis.Y ? Direction.NORTH : Direction.UP;
    }

    /**
     * Stand-in entry point: creates two linked open portals (a new gun id) at the given surface
     * centres and facings, adds them to the world and returns {primary, secondary}.
     */
    public static PortalEntity[] createLinked(World world, Vec3 centreA, Direction facingA, Vec3 centreB, Direction facingB) {
        return createLinked(world, centreA, facingA, null, centreB, facingB, null);
    }

    public static PortalEntity[] createLinked(World world, Vec3 centreA, Direction facingA, Direction upA,
                                              Vec3 centreB, Direction facingB, Direction upB) {
        UUID id = UUID.randomUUID();
        PortalEntity a = new PortalEntity(PortalModBlocks.PORTAL, world);
        a.setup(centreA, facingA, upA, PortalEnd.PRIMARY, id);
        PortalEntity b = new PortalEntity(PortalModBlocks.PORTAL, world);
        b.setup(centreB, facingB, upB, PortalEnd.SECONDARY, id);
        world.func_217376_c(a);
        world.func_217376_c(b);
        link(a, b);
        return new PortalEntity[] {a, b};
    }

    public static void link(PortalEntity a, PortalEntity b) {
        a.linked = b;
        b.linked = a;
    }

    /** The live portal of this gun id and end in the world, or null. */
    public static PortalEntity find(World world, UUID gunId, PortalEnd end) {
        for (Entity e : world.getEntities()) {
            if (e instanceof PortalEntity && !e.field_70128_L) {
                PortalEntity p = (PortalEntity) e;
                if (p.end == end && p.gunId.equals(gunId)) return p;
            }
        }
        return null;
    }

    /** The linked portal (looked up again by gun id after a load), or null. */
    public PortalEntity getOtherPortal() {
        if (linked != null && (linked.field_70128_L || linked.field_70170_p != this.field_70170_p)) linked = null;
        if (linked == null && this.field_70170_p != null && !this.field_70128_L) {
            PortalEntity other = find(this.field_70170_p, gunId, end.other());
            if (other != null) link(this, other);
        }
        return linked;
    }

    public boolean isOpen() {
        return !this.field_70128_L && getOtherPortal() != null;
    }

    public Direction getFacing() { return facing; }

    public void setNeedsSupport(boolean needsSupport) { this.needsSupport = needsSupport; }

    public Vec3 getCentre() {
        return new Vec3(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
    }

    private static Vec3 unit(Direction d) {
        return new Vec3(d.func_82601_c(), d.func_96559_d(), d.func_82599_e());
    }

    private Vec3 normal() { return unit(facing); }

    private Vec3 upAxis() { return unit(up); }

    private Vec3 rightAxis() { return upAxis().cross(normal()); }

    /** Maps a direction entering this portal to the direction leaving the other; null when closed. */
    public Vec3 teleportVector(Vec3 v) {
        PortalEntity o = isOpen() ? linked : null;
        if (o == null || v == null) return null;
        return rotateInto(o, v);
    }

    /** Maps a point near this portal to the matching point at the other; null when closed. */
    public Vec3 teleportPoint(Vec3 p) {
        PortalEntity o = isOpen() ? linked : null;
        if (o == null || p == null) return null;
        return o.getCentre().add(rotateInto(o, p.sub(getCentre())));
    }

    private Vec3 rotateInto(PortalEntity o, Vec3 v) {
        double n = v.dot(normal());
        double u = v.dot(upAxis());
        double r = v.dot(rightAxis());
        return o.normal().mul(-n).add(o.upAxis().mul(u)).add(o.rightAxis().mul(-r));
    }

    @Override
    public AxisAlignedBB func_174813_aQ() {
        Vec3 c = getCentre();
        Vec3 n = normal();
        Vec3 a = c.add(n.mul(-DEPTH_FAR)).add(upAxis().mul(-HALF_HEIGHT)).add(rightAxis().mul(-HALF_WIDTH));
        Vec3 b = c.add(n.mul(-DEPTH_NEAR)).add(upAxis().mul(HALF_HEIGHT)).add(rightAxis().mul(HALF_WIDTH));
        return new AxisAlignedBB(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z),
                Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (needsSupport && this.field_70170_p != null && !this.field_70170_p.field_72995_K) {
            Vec3 wall = getCentre().add(normal().mul(-0.5));
            Vec3 half = upAxis().mul(0.5);
            if (this.field_70170_p.func_180495_p(new BlockPos(wall.add(half).to3d())).func_196958_f()
                    || this.field_70170_p.func_180495_p(new BlockPos(wall.sub(half).to3d())).func_196958_f()) {
                this.func_70106_y();
            }
        }
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
