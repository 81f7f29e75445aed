/*
 * Runs an excursion-funnel beam from a directional block. On each scheduled server tick it traces
 * a ray from the block along its facing. The ray pushes or pulls entities at every open sample
 * point, and when it meets an open portal it carries on from the portal's exit. The tick then
 * schedules the next tick, so the beam is recomputed continuously. The ENABLED state is kept in
 * step with neighbouring antline indicator or timer blocks by checkIndicators, which runs on
 * placement and on neighbour changes. That state switches the beam between push and pull and
 * changes the particle colour.
 */
package net.melvotia.portalmodbetterstuff.blocks;

import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.network.play.server.SEntityVelocityPacket;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.portalmod.common.sorted.antline.AntlineActivator;
import net.portalmod.common.sorted.antline.AntlineConnector;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

public class ExcursionFunnelBlock extends DirectionalBlock implements AntlineActivator, AntlineConnector {
	/**
	 * True turns the beam into a pull with orange particles. Only checkIndicators and placement
	 * write it, and placement always writes false.
	 */
	public static final BooleanProperty ENABLED = BlockStateProperties.field_208180_g;
	/**
	 * Each shape is a 5-pixel plate on the face opposite the facing. NORTH, for example, fills z
	 * 11 to 16, the south side of the block, which matches getHorsedOn.
	 */
	protected static final VoxelShape SHAPE_NORTH = Block.func_208617_a(0.0D, 0.0D, 11.0D, 16.0D, 16.0D, 16.0D);
	protected static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 5.0D);
	protected static final VoxelShape SHAPE_EAST  = Block.func_208617_a(0.0D, 0.0D, 0.0D, 5.0D, 16.0D, 16.0D);
	protected static final VoxelShape SHAPE_WEST  = Block.func_208617_a(11.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	protected static final VoxelShape SHAPE_UP    = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 5.0D, 16.0D); 
	protected static final VoxelShape SHAPE_DOWN  = Block.func_208617_a(0.0D, 11.0D, 0.0D, 16.0D, 16.0D, 16.0D);

	public ExcursionFunnelBlock(AbstractBlock.Properties properties) {
		super(properties);
		this.func_180632_j(this.field_176227_L.func_177621_b()
			.func_206870_a(field_176387_N, Direction.NORTH)
			.func_206870_a(ENABLED, false));
	}

	@Override
	public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
		// Facing gives the ray's starting direction, and ENABLED picks push or pull for every
		// segment.
		Direction dir = state.func_177229_b(field_176387_N);
		boolean attract = state.func_177229_b(ENABLED);
		
		Vector3d currentOrigin = Vector3d.func_237489_a_(pos);
		Vector3d currentDir = Vector3d.func_237491_b_(dir.func_176730_m());
		float totalDistance = 0.0F;
		int bounces = 0;
		boolean blocked = false;

		// Each pass of the outer loop traces one straight leg of the beam. Tracing stops after 64
		// blocks of sampled distance in total, after 10 portal passes, or when a solid block is
		// hit.
		while(totalDistance < 64.0F && bounces < 10 && !blocked) {
			boolean teleported = false;
			// The step restarts for each leg because it is measured from that leg's own origin,
			// which moves after a portal.
			float step = 0.5F;
			
			while(totalDistance < 64.0F) {
				// Distance is charged for every sample, so all legs share one 64-block budget. For
				// example, 20 blocks before a portal leave 44 after it.
				totalDistance += 0.5F;
				Vector3d checkPos = currentOrigin.func_178787_e(currentDir.func_186678_a(step));
				BlockPos bPos = new BlockPos(checkPos);
				
				// This is a zero-size box grown by 0.2 on every side, a 0.4-block cube around the
				// sample, used only to find portals.
				AxisAlignedBB detectionBox = new AxisAlignedBB(
					checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c, 
					checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c
				).func_186662_g(0.2D);
				
				List<PortalEntity> portals = worldIn.func_175647_a(PortalEntity.class, detectionBox, openPortal -> openPortal.isOpen());
				
				// Only the first matching open portal is used. The sample point and the direction
				// are mapped through it, and the new origin is moved 0.1 along the new direction.
				// The next leg's first sample then lies 0.5 beyond that.
				if(!portals.isEmpty()) {
					PortalEntity portal = portals.get(0);
					currentOrigin = portal.teleportPoint(new Vec3(checkPos)).to3d();
					currentDir = portal.teleportVector(new Vec3(currentDir)).to3d();
					currentOrigin = currentOrigin.func_178787_e(currentDir.func_186678_a(0.1D));
					teleported = true;
					bounces++;
				} else {
					// Samples that still fall inside the emitter's own block are treated as open,
					// so the emitter does not block its own beam.
					if(bPos.equals(pos)) {
						applyFunnelSegment(worldIn, checkPos, currentDir, attract, rand);
						step += 0.5F;
						continue;
					}
					
					BlockState bState = worldIn.func_180495_p(bPos);
					// Air and blocks whose material is not solid let the beam through.
					if(worldIn.func_175623_d(bPos) || !bState.func_185904_a().func_76220_a()) {
						applyFunnelSegment(worldIn, checkPos, currentDir, attract, rand);
						step += 0.5F;
						continue;
					} 
					    
					// Excepciones: Rejillas atraviesan
					ResourceLocation blockRegistryName = bState.func_177230_c().getRegistryName();
					// A block with no registry name gets an empty name, which matches none of the
					// ids below, so it stops the beam.
					String blockName = (blockRegistryName != null) ? blockRegistryName.toString() : "";
					boolean isIgnoredBlock = blockName.equals("portalmod:iron_frame")
							|| blockName.equals("portalmod:rusty_iron_frame")
							|| blockName.equals("portalmod:wire_mesh")
							|| blockName.equals("portalmod:wire_mesh_block");
						    
					// The listed frame and mesh blocks count as passable even though they are
					// solid.
					if (isIgnoredBlock) {
						applyFunnelSegment(worldIn, checkPos, currentDir, attract, rand);
						step += 0.5F;
						continue;
					}
					    
					// Choca con un muro real: Deja de buscar
					blocked = true;
				}
				// The code only gets here after a portal or a wall, because every open sample
				// continues the loop above.
				break;
			}
			
			// A leg that hit a wall or ran out of budget without a portal ends all tracing.
			if(!teleported) break;
		}
		
		// The tick reschedules itself one tick later. Together with the tick scheduled on
		// placement, this keeps the beam running.
		worldIn.func_205220_G_().func_205360_a(pos, this, 1);
	}

	/**
	 * Acts on every entity inside a 1-block cube centred on one sample point of the beam. It may
	 * also spawn one particle there.
	 */
	private void applyFunnelSegment(ServerWorld world, Vector3d point, Vector3d direction, boolean attract, Random rand) {
		AxisAlignedBB area = new AxisAlignedBB(
			point.field_72450_a, point.field_72448_b, point.field_72449_c, 
			point.field_72450_a, point.field_72448_b, point.field_72449_c
		).func_186662_g(0.5D);
			
		List<Entity> entities = world.func_72839_b(null, area);
		double speed = 0.07D;  
		double mod = attract ? -1.0D : 1.0D;
			
		for(Entity entity : entities) {
			// Crouching entities are skipped, which lets them drop out of the beam.
			if (entity.func_225608_bj_()) continue; 
			
			// Horizontal motion keeps 70% and gains 0.07 along the beam, or loses it when pulling.
			// For example, an east push on x motion 0.2 gives 0.14 + 0.07 = 0.21, and a pull gives
			// 0.07. Vertical beams set y to ±0.15 when pushing or ∓0.12 when pulling. Horizontal
			// beams set y to 0.08.
			Vector3d motion = entity.func_213322_ci();
			// Fall distance is cleared on every segment, so entities carried by the beam take no
			// fall damage from the ride.
			entity.field_70143_R = 0.0F;

			// Conserva el 70% del movimiento horizontal y fija la velocidad vertical según la dirección del embudo
			entity.func_213293_j(
				(motion.field_72450_a * 0.7D) + (direction.field_72450_a * speed * mod),
				direction.field_72448_b != 0.0D ? direction.field_72448_b * (attract ? -0.12D : 0.15D) : 0.08D, 
				(motion.field_72449_c * 0.7D) + (direction.field_72449_c * speed * mod)
			);
				
			// Players move on their own client, so the new velocity has to be sent to them
			// explicitly.
			if (entity instanceof ServerPlayerEntity) {
				((ServerPlayerEntity)entity).field_71135_a.func_147359_a(new SEntityVelocityPacket(entity));
			}
			entity.field_70160_al = true;
		}
			
		RedstoneParticleData color = attract ? new RedstoneParticleData(1.0F, 0.5F, 0.0F, 0.7F) : new RedstoneParticleData(0.0F, 0.6F, 1.0F, 0.7F);
		// About 60% of segments spawn a single particle, placed within ±0.25 of the sample point
		// on each axis.
		if(rand.nextFloat() > 0.4F) {
			world.func_195598_a(color,
				point.field_72450_a + (rand.nextDouble() - 0.5D) * 0.5D,
				point.field_72448_b + (rand.nextDouble() - 0.5D) * 0.5D,
				point.field_72449_c + (rand.nextDouble() - 0.5D) * 0.5D,
				1, 0.0D, 0.0D, 0.0D, 0.0D
			);
		}
	}

	// --- LÓGICA ANTLINE ---
	private void checkIndicators(World world, BlockPos pos, BlockState state) {
		// Becomes true if any of the six neighbours is an antline indicator or timer whose boolean
		// property named "activated" is true. The labelled break stops scanning at the first
		// active neighbour.
		boolean indicatorActive = false;
			
		loop:
		for(Direction dir : Direction.values()) {
			BlockPos neighborPos = pos.func_177972_a(dir);
			BlockState neighborState = world.func_180495_p(neighborPos);
			
			String blockName = neighborState.func_177230_c().getRegistryName() != null ? 
				neighborState.func_177230_c().getRegistryName().toString() : "";
				
			if (blockName.equals("portalmod:antline_indicator") || blockName.equals("portalmod:antline_timer")) {
				// Busca una propiedad booleana 'activated' que esté activa
				for (Property<?> prop : neighborState.func_235904_r_()) {
					// The property is matched by name and type rather than by a shared constant,
					// so any indicator or timer state that lacks it counts as inactive.
					if(prop.func_177701_a().equals("activated") && prop instanceof BooleanProperty) {
						BooleanProperty boolProp = (BooleanProperty) prop;
						if (neighborState.func_177229_b(boolProp)) {
							indicatorActive = true;
							break loop;
						}
					}
				}
			}
		}
			
		// The state is written only when it changes, which avoids a block update on every
		// neighbour change. Flag 3 updates neighbours and notifies clients.
		if (state.func_177229_b(ENABLED) != indicatorActive) {
			world.func_180501_a(pos, state.func_206870_a(ENABLED, indicatorActive), 3);
		}
	}

	/**
	 * Antlines may connect on every side, whatever the state.
	 */
	public boolean antlineConnectsInDirection(Direction direction, BlockState state) {
		return true; 
	}

	@Override
	public boolean isAntlineActive(BlockState state) {
		return state.func_177229_b(ENABLED);
	}

	/**
	 * Returns the opposite of the facing, the side that holds the back plate.
	 */
	public Direction getHorsedOn(BlockState state) {
		return state.func_177229_b(field_176387_N).func_176734_d();
	}

	@Override
	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		// Runs on the server only, so ENABLED is decided on one side and synced to clients by the
		// state write.
		if(!world.field_72995_K) {
			this.checkIndicators(world, pos, state);
		}
	}

	@Override
	public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
		if (!world.field_72995_K) {
			this.checkIndicators(world, pos, state);
			// Starts the self-rescheduling tick chain that drives the beam.
			world.func_205220_G_().func_205360_a(pos, this, 1);
		}
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		// All six facings are handled, and NORTH falls through to the default case.
		switch(state.func_177229_b(field_176387_N)) {
			case SOUTH: return SHAPE_SOUTH;
			case EAST:  return SHAPE_EAST;
			case WEST:  return SHAPE_WEST;
			case UP:    return SHAPE_UP;
			case DOWN:  return SHAPE_DOWN;
			default:    return SHAPE_NORTH;
		}
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		// The facing comes from the placement context, and ENABLED starts false. On placement,
		// checkIndicators then sets it from the neighbours.
		return this.func_176223_P()
			.func_206870_a(field_176387_N, context.func_196000_l())
			.func_206870_a(ENABLED, false);
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(field_176387_N, ENABLED);
	}
}
