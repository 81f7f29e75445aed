// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.portalgun.PortalGun, written from the mod's callers.
package net.portalmod.common.sorted.portalgun;

import java.util.UUID;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.portalmod.PortalModBlocks;
import net.portalmod.common.blocks.FrameBlock;
import net.portalmod.common.sorted.portal.PortalEnd;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

/**
 * The portal gun (portalmod:portal_gun). Each gun stack carries its own id ("GunUUID" in its tag);
 * its primary and secondary portals link to each other.
 */
public class PortalGun extends Item {
    public PortalGun(Item.Properties properties) {
        super(properties);
    }

    /** The block a portal shot along the context's ray hits. */
    public static BlockRayTraceResult customClip(World world, RayTraceContext context) {
        return world.func_217299_a(context);
    }

    /**
     * Places (or moves) the gun's portal of the given end on the face that was hit. The portal covers
     * the hit block and its neighbour along the portal's up (UP on walls, the shooter's horizontal
     * facing on floors and ceilings), or else the neighbour against it; both need a solid block that is
     * not a barred frame and free space in front. It links with the gun's other portal if that one
     * exists. The gun's "LastPortal" tag becomes -1 after a primary and 1 after a secondary.
     * Returns whether a portal was placed.
     */
    public static boolean placePortal(PlayerEntity player, World world, PortalEnd end, ItemStack gun, BlockRayTraceResult hit) {
        if (world == null || world.field_72995_K || hit == null || hit.func_216346_c() != RayTraceResult.Type.BLOCK) return false;
        Direction face = hit.func_216354_b();
        BlockPos wall = hit.func_216350_a();
        Direction up = Direction.UP;
        if (face.func_176740_k() == Direction.Axis.Y) up = player != null ? player.func_174811_aO() : Direction.NORTH;

        if (!canHold(world, wall, face)) return false;
        BlockPos second;
        if (canHold(world, wall.func_177972_a(up), face)) second = wall.func_177972_a(up);
        else if (canHold(world, wall.func_177972_a(up.func_176734_d()), face)) second = wall.func_177972_a(up.func_176734_d());
        else return false;

        Vec3 centre = new Vec3(
                (wall.func_177958_n() + second.func_177958_n()) / 2.0 + 0.5 + face.func_82601_c() * 0.5,
                (wall.func_177956_o() + second.func_177956_o()) / 2.0 + 0.5 + face.func_96559_d() * 0.5,
                (wall.func_177952_p() + second.func_177952_p()) / 2.0 + 0.5 + face.func_82599_e() * 0.5);

        UUID id = gunId(gun);
        PortalEntity portal = PortalEntity.find(world, id, end);
        boolean isNew = portal == null;
        if (isNew) portal = new PortalEntity(PortalModBlocks.PORTAL, world);
        portal.setup(centre, face, up, end, id);
        portal.setNeedsSupport(true);
        if (isNew) world.func_217376_c(portal);

        PortalEntity other = PortalEntity.find(world, id, end.other());
        if (other != null) PortalEntity.link(portal, other);

        if (gun != null && !gun.func_190926_b()) gun.func_196082_o().func_74768_a("LastPortal", end == PortalEnd.PRIMARY ? -1 : 1);
        return true;
    }

    /** The gun's id, created on first use. */
    public static UUID gunId(ItemStack gun) {
        if (gun == null || gun.func_190926_b()) return new UUID(0L, 0L);
        CompoundNBT tag = gun.func_196082_o();
        if (!tag.func_186855_b("GunUUID")) tag.func_186854_a("GunUUID", UUID.randomUUID());
        return tag.func_186857_a("GunUUID");
    }

    private static boolean canHold(World world, BlockPos pos, Direction face) {
        BlockState state = world.func_180495_p(pos);
        if (state.func_196958_f()) return false;
        if (state.func_177230_c() instanceof FrameBlock && ((FrameBlock) state.func_177230_c()).isBarred()) return false;
        BlockPos front = pos.func_177972_a(face);
        return world.func_180495_p(front).func_196952_d(world, front).func_197766_b();
    }
}
