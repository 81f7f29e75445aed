/*
 * Each server tick, marches a laser beam from the emitter's front face in 0.2-block samples and
 * follows open portals. It stops at the first living entity, cube-named entity, solid block or
 * laser block within 64 blocks in total. The corner points are joined into an "x,y,z;" string that
 * is stored, saved to NBT and sent to clients for drawing. A laser block reached by the beam is
 * switched to POWERED. The one hit before is switched back when the target changes, when the
 * emitter is disabled, or when the tile entity is removed.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.List;

import net.melvotia.portalmodbetterstuff.block.LaserBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.state.Property;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

/**
 * Tile Entity for the LaserEmitter block.
 * Handles laser logic including raycasting, portals, and entity interaction.
 * Synchronizes laser path with clients for rendering and manages block state updates.
 */
public class LaserEmitterTileEntity extends TileEntity implements ITickableTileEntity {
	
	/**
	 * Semicolon-separated beam corner points, empty while the emitter is off; set by syncPath on
	 * the server and replaced from NBT on the client.
	 */
	public String laserPath = "";
	/**
	 * Laser block this beam currently powers, kept so it can be unpowered once the beam leaves it;
	 * it is not written to NBT.
	 */
	private BlockPos lastHitPos = null;
	
	public LaserEmitterTileEntity() {
		super(BlockInit.LASER_EMITTER_TILE.get());
	}
	
	@Override
	public void func_73660_a() {
		// Tracing and block changes happen only on the server; clients get the result through the
		// synced path.
		if(field_145850_b == null || field_145850_b.field_72995_K) return;

		BlockState state = field_145850_b.func_180495_p(field_174879_c);
		// A disabled or replaced emitter drops power from its last target and clears the drawn
		// beam.
		if (!(state.func_177230_c() instanceof LaserBlock) || !state.func_177229_b(LaserBlock.ENABLED)) {
			if (lastHitPos != null) clearLastHit();
			syncPath("");
			return;
		}
		
		Direction dir = state.func_177229_b(LaserBlock.field_176387_N);
		
		// The beam starts 0.375 along the facing from the block centre, e.g. facing east from
		// (0,0,0) gives (0.875,0.5,0.5).
		Vector3d currentOrigin = Vector3d.func_237489_a_(field_174879_c).func_178787_e(Vector3d.func_237491_b_(dir.func_176730_m()).func_186678_a(0.375D));
		Vector3d currentDir = Vector3d.func_237491_b_(dir.func_176730_m());
		
		StringBuilder path = new StringBuilder();
		addPointToPath(path, currentOrigin);
		
		// Total distance over all legs, capped at 64; step below is measured from the current
		// leg's origin instead.
		float distance = 0;
		// distance where the current segment began.
		float legStart = 0;
		BlockPos currentHit = null;
		int bounces = 0;
		boolean hitSomething = false;
		
		// Each pass traces one straight leg; another pass starts only after a portal teleport, and
		// at most 10 teleports are followed.
		while(distance < 64.0F && bounces < 10 && !hitSomething) {
			boolean teleported = false;
			
			// distance grows before sampling, so the first sample lies on the leg origin (step 0)
			// yet already uses 0.2 of the range.
			for(float step = 0; distance < 64.0F; step += 0.2F) {
				distance += 0.2F;
				Vector3d target = currentOrigin.func_178787_e(currentDir.func_186678_a(step));
				BlockPos pos = new BlockPos(target);
				BlockState s = field_145850_b.func_180495_p(pos);
				
				// Render particles along the laser path
				if(distance % 0.4F < 0.21F && field_145850_b instanceof ServerWorld) {
					((ServerWorld)field_145850_b).func_195598_a(
						new RedstoneParticleData(1.0F, 0.0F, 0.0F, 1.0F), 
						target.field_72450_a, target.field_72448_b, target.field_72449_c, 
						1, 0.0D, 0.0D, 0.0D, 0.0D
					);
				}
				
				// A 0.2-block cube around the sample finds the entities the beam touches.
				AxisAlignedBB scanBox = new AxisAlignedBB(target.field_72450_a - 0.1D, target.field_72448_b - 0.1D, target.field_72449_c - 0.1D, 
                        target.field_72450_a + 0.1D, target.field_72448_b + 0.1D, target.field_72449_c + 0.1D);
                
                PortalEntity portal = null;
				// The first open portal wins; otherwise the first living or cube-named entity ends
				// the beam, and living ones take 6.0 damage. Chamber-sign entities are skipped.
				List<Entity> entities = field_145850_b.func_72839_b(null, scanBox);
				for(Entity e : entities) {
					if (e instanceof PortalEntity) {
						PortalEntity p = (PortalEntity)e;
						if (p.isOpen()) { portal = p; break; }
					} else {
                        String regName = e.func_200600_R().getRegistryName().toString();
                        if (regName.contains("chamber_sign")) continue;
                        
						if (regName.contains("cube") || e instanceof LivingEntity) {
                            if (e instanceof LivingEntity) e.func_70097_a(DamageSource.field_76377_j, 6.0F);
                            hitSomething = true;
                            addPointToPath(path, target);
							break;
                        }
					}
				}
				
				// Entry and exit points are both recorded, the exit is moved 0.1 along the new
				// direction, and legStart marks where the new leg begins.
				if (portal != null) {
					addPointToPath(path, target);
					Vec3 p = new Vec3(target);
					Vec3 d = new Vec3(currentDir);
					Vec3 newP = portal.teleportPoint(p);
					Vec3 newD = portal.teleportVector(d);
					currentOrigin = newP.to3d().func_178787_e(newD.to3d().func_186678_a(0.1));
					currentDir = newD.to3d();
					addPointToPath(path, currentOrigin);
					legStart = distance;
					bounces++;
					teleported = true;
					break;
				}
				
				if (hitSomething) break;

				// Air, the emitter's own block and names containing wire_mesh or iron_frame let
				// the beam go on.
				if (shouldPassThrough(s, pos)) continue;

				// A laser block stops the beam even if the other test fails; only a laser block is
				// recorded, and it is set to POWERED only when not already powered.
				if (!s.func_196958_f() && (s.func_235785_r_(field_145850_b, pos) || s.func_177230_c() instanceof LaserBlock)) {
					addPointToPath(path, target);
					hitSomething = true;
					if (s.func_177230_c() instanceof LaserBlock) {
						currentHit = pos.func_185334_h();
						if (!s.func_177229_b(LaserBlock.POWERED)) {
							field_145850_b.func_180501_a(pos, s.func_206870_a(LaserBlock.POWERED, true), 3);
						}
					}
					break;
				}
			}
			// A hit or running out of range ends tracing; only a teleport starts another leg.
			if (!teleported) break;
		}
		
		// The end point uses the range left on the final leg, e.g. a teleport at distance 20 sets
		// legStart to 20, so the point lies 44 past that leg's origin.
		if (!hitSomething && distance >= 64.0F) {
			addPointToPath(path, currentOrigin.func_178787_e(currentDir.func_186678_a(64.0F - legStart)));
		}

		// The old target is unpowered only when the hit block changed; an unchanged target stays
		// powered.
		if (lastHitPos != null && !lastHitPos.equals(currentHit)) clearLastHit();
		lastHitPos = currentHit;
		syncPath(path.toString());
	}
	
	/**
	 * Appends one point as "x,y,z;", so a path of n points ends each of them with a semicolon.
	 */
	private void addPointToPath(StringBuilder sb, Vector3d vec) {
		sb.append(vec.field_72450_a).append(",").append(vec.field_72448_b).append(",").append(vec.field_72449_c).append(";");
	}

	/**
	 * Marks the data dirty and sends a block update only when the text changed, so a steady beam
	 * triggers no update.
	 */
	private void syncPath(String path) {
		if (!this.laserPath.equals(path)) {
			this.laserPath = path;
			this.func_70296_d();
			if (field_145850_b != null) field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
		}
	}
	
	private boolean shouldPassThrough(BlockState state, BlockPos pos) {
		if(state.func_196958_f() || pos.equals(field_174879_c)) return true;
		ResourceLocation regName = state.func_177230_c().getRegistryName();
		if(regName == null) return false;
		String name = regName.toString();
		return name.contains("wire_mesh") || name.contains("iron_frame");
	}

	@Override
	public void func_145843_s() {
		clearLastHit();
		super.func_145843_s();
	}

	private void clearLastHit() {
		if (lastHitPos != null && field_145850_b != null) {
			BlockState state = field_145850_b.func_180495_p(lastHitPos);
			if (state.func_177230_c() instanceof LaserBlock && state.func_177229_b(LaserBlock.POWERED)) {
				field_145850_b.func_180501_a(lastHitPos, state.func_206870_a(LaserBlock.POWERED, false), 3);
			}
			lastHitPos = null;
		}
	}

	@Override
	public CompoundNBT func_189515_b(CompoundNBT tag) {
		// Only the path is saved; clients read it back through the update tag and packet below.
		tag.func_74778_a("lpath", this.laserPath);
		return super.func_189515_b(tag);
	}

	@Override
	public void func_230337_a_(BlockState state, CompoundNBT tag) {
		super.func_230337_a_(state, tag);
		this.laserPath = tag.func_74779_i("lpath");
	}

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        // Client side: replaces laserPath with the packet's saved tag.
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // An infinite box keeps the beam from being culled, since its points may lie far from the
        // emitter or past a portal.
        return new AxisAlignedBB(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, 
                                 Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
    }
}
