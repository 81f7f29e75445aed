/*
 * Projects a bridge of segment blocks from a powered emitter block and keeps it in step with the
 * world. Each server tick it reads the emitter's POWERED and FACING state. When powered, it traces
 * the beam again from the block centre, placing segments, passing through open portals and
 * stopping at the first other block. It then removes segments from the previous trace that are no
 * longer on the beam. When unpowered, or when the tile entity is removed, every tracked segment is
 * removed.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.ArrayList;
import java.util.List;

import net.melvotia.portalmodbetterstuff.block.HardLightBridgeEmitterBlock;
import net.melvotia.portalmodbetterstuff.block.HardLightBridgeSegmentBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.portalmod.common.sorted.portal.PortalEntity;
import net.portalmod.core.math.Vec3;

public class HardLightBridgeEmitterTileEntity extends TileEntity implements ITickableTileEntity {

    // Almacena los bloques generados por el puente
    private final List<BlockPos> bridgeBlocks = new ArrayList<>();

    public HardLightBridgeEmitterTileEntity() {
    	
        super(BlockInit.HARD_LIGHT_BRIDGE_EMITTER_TILE.get());
    }

    @Override
    public void func_73660_a() {
    	
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;

        BlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        // If the block here is no longer an emitter, the tick ends and any existing bridge is left
        // as it is.
        if (!(state.func_177230_c() instanceof HardLightBridgeEmitterBlock)) return;

        boolean isPowered = state.func_177229_b(HardLightBridgeEmitterBlock.POWERED);
        Direction dir = state.func_177229_b(HardLightBridgeEmitterBlock.FACING);

        if (isPowered) {
            updateBridge(dir);
        } else {
            clearBridge();
        }
    }

    private void updateBridge(Direction dir) {
    	
        List<BlockPos> nextBridgeBlocks = new ArrayList<>();
        // Tracing starts at the emitter's centre and follows the facing's unit vector.
        Vector3d currentOrigin = Vector3d.func_237489_a_(this.field_174879_c);
        Vector3d currentDir = Vector3d.func_237491_b_(dir.func_176730_m());

        float totalDistance = 0;
        int bounces = 0;
        boolean blocked = false;

        // At most 64 blocks of beam in total across all legs and at most 10 portal passes; each
        // leg restarts its step at 0.5 from its own origin.
        while (totalDistance < 64 && bounces < 10 && !blocked) {
            float step = 0.5f;
            boolean teleported = false;

            // Samples every half block. Facing WEST from x = 10, the first sample at 10.0 is still
            // the emitter's block and is skipped; facing EAST it lands at 11.0, already the next
            // block. Most blocks are therefore sampled twice per leg.
            while (totalDistance < 64) {
                totalDistance += 0.5f;
                Vector3d checkPos = currentOrigin.func_178787_e(currentDir.func_186678_a(step));
                BlockPos bPos = new BlockPos(checkPos);

                // --- Lógica de Portales ---
                AxisAlignedBB detectionBox = new AxisAlignedBB(checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c, checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c).func_186662_g(0.2);
                // Only open portals within 0.2 of the sample count. The first one found carries
                // origin and direction through it, moves them 0.1 past the exit and starts a new
                // leg.
                List<PortalEntity> portals = this.field_145850_b.func_175647_a(PortalEntity.class, detectionBox, PortalEntity::isOpen);

                if (!portals.isEmpty()) {
                    PortalEntity p = portals.get(0);
                    Vec3 inPoint = new Vec3(checkPos);
                    Vec3 inDir = new Vec3(currentDir);
                    currentOrigin = p.teleportPoint(inPoint).to3d();
                    currentDir = p.teleportVector(inDir).to3d();
                    currentOrigin = currentOrigin.func_178787_e(currentDir.func_186678_a(0.1)); 
                    teleported = true;
                    bounces++;
                    break;
                }

                // --- Lógica de colisión y generación de bloques ---
                if (!bPos.equals(this.field_174879_c)) {
                    BlockState bState = this.field_145850_b.func_180495_p(bPos);
                    
                    // Air and existing segments let the beam through and are written with the
                    // beam's nearest axis direction; anything else ends the whole trace.
                    if (bState.func_196958_f() || bState.func_177230_c() == BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get()) {
                        
                        Direction segmentFacing = Direction.func_210769_a(currentDir.field_72450_a, currentDir.field_72448_b, currentDir.field_72449_c);
                        
						int assignedType = 1;
						
						// The second sample in the same block takes the revisit branch and rereads
						// the type the first sample just wrote, so the types alternate per block
						// rather than per half step.
						if (!nextBridgeBlocks.contains(bPos)) {
							// Si vamos hacia adelante (nueva caja), alternamos el patrón
							// Esto asegura 1,2,1,2,1,2...
							assignedType = (nextBridgeBlocks.size() % 2 == 0) ? 1 : 2;
						} else {
							// Si estamos revisitando (loop), mantenemos el tipo original que ya está ahí
							if (bState.func_177230_c() == BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get() && bState.func_235901_b_(HardLightBridgeSegmentBlock.TYPE)) {
								assignedType = bState.func_177229_b(HardLightBridgeSegmentBlock.TYPE);
							} else {
								assignedType = 1; // Fallback
							}
						}

                        this.field_145850_b.func_180501_a(bPos, 
                            BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get().func_176223_P()
                                .func_206870_a(HardLightBridgeSegmentBlock.field_176387_N, segmentFacing)
                                .func_206870_a(HardLightBridgeSegmentBlock.TYPE, assignedType),
                            3
                        );
                        if (!nextBridgeBlocks.contains(bPos)) {
                            nextBridgeBlocks.add(bPos.func_185334_h());
                        }
                    } else {
                        blocked = true;
                        break;
                    }
                }
                step += 0.5f;
            }
            // A leg that runs out of distance without meeting a portal ends the trace.
            if (!teleported) break;
        }

        // Limpieza de bloques sobrantes
        for (BlockPos p : this.bridgeBlocks) {
            if (!nextBridgeBlocks.contains(p)) {
                if (this.field_145850_b.func_180495_p(p).func_177230_c() == BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get()) {
                    this.field_145850_b.func_217377_a(p, false);
                }
            }
        }
        // The new trace becomes the tracked set for the next tick and for saving.
        this.bridgeBlocks.clear();
        this.bridgeBlocks.addAll(nextBridgeBlocks);
    }

    /**
     * Removes the tracked positions that still hold a segment, skipping anything else that now
     * occupies them, then empties the list.
     */
    private void clearBridge() {
    	
        if (this.bridgeBlocks.isEmpty()) return;
        
        for (BlockPos pos : this.bridgeBlocks) {
        	
            if (this.field_145850_b.func_180495_p(pos).func_177230_c() == BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get()) {
                this.field_145850_b.func_217377_a(pos, false);
            }
        }
        this.bridgeBlocks.clear();
    }

    /**
     * Removes the placed segments together with the tile entity, before the parent's handling
     * runs.
     */
    @Override
    public void func_145843_s() {
        clearBridge(); 
        super.func_145843_s();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // The segments placed before a save, so they can still be removed after the reload
        loadBridgeBlocks(nbt, this.bridgeBlocks);
    }

    /**
     * Writes the tracked positions, then lets the parent add its own data to the same tag.
     */
    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        saveBridgeBlocks(nbt, this.bridgeBlocks);
        return super.func_189515_b(nbt);
    }

    /** Adds the segment positions saved under "bridge" (x, y, z in turn) to bridgeBlocks. */
    public static void loadBridgeBlocks(CompoundNBT nbt, List<BlockPos> bridgeBlocks) {
        // A missing key yields an empty array, so nothing is added.
        int[] saved = nbt.func_74759_k("bridge");
        for (int i = 0; i < saved.length; i += 3) {
            bridgeBlocks.add(new BlockPos(saved[i], saved[i + 1], saved[i + 2]));
        }
    }

    /** Saves the segment positions under "bridge" as x, y, z in turn. */
    public static void saveBridgeBlocks(CompoundNBT nbt, List<BlockPos> bridgeBlocks) {
        // Three ints per position, e.g. (1, 2, 3) and (4, 5, 6) become [1, 2, 3, 4, 5, 6].
        int[] saved = new int[bridgeBlocks.size() * 3];
        for (int i = 0; i < bridgeBlocks.size(); i++) {
            BlockPos p = bridgeBlocks.get(i);
            saved[i * 3] = p.func_177958_n();
            saved[i * 3 + 1] = p.func_177956_o();
            saved[i * 3 + 2] = p.func_177952_p();
        }
        nbt.func_74783_a("bridge", saved);
    }
}
