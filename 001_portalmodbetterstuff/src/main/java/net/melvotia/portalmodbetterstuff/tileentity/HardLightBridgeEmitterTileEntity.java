/*
 * Keeps a line of hard-light bridge segment blocks in front of a powered emitter. Each server tick
 * it re-traces the path from the emitter's facing, passing through open portals and placing
 * segments along the way. It then removes segments from the previous trace that are no longer on
 * the path. When the emitter is unpowered or removed, every recorded segment is cleared, and the
 * positions are saved as a flat int array.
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
    /**
     * Positions placed by the last trace. A position is removed only if it still holds a segment
     * block.
     */
    private final List<BlockPos> bridgeBlocks = new ArrayList<>();

    public HardLightBridgeEmitterTileEntity() {
        super(BlockInit.HARD_LIGHT_BRIDGE_EMITTER_TILE.get());
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        BlockState state = field_145850_b.func_180495_p(field_174879_c);
        // If the block here is no longer an emitter, the tick does nothing and existing segments
        // stay.
        if (!(state.func_177230_c() instanceof HardLightBridgeEmitterBlock)) return;

        boolean isPowered = state.func_177229_b(HardLightBridgeEmitterBlock.POWERED);
        Direction dir = state.func_177229_b(HardLightBridgeEmitterBlock.FACING);

        if (isPowered) {
            updateBridge(dir);
        } else {
            clearBridge();
        }
    }

    // Traces the bridge in half-block steps, following open portals, and places segments along the path
    private void updateBridge(Direction dir) {
        List<BlockPos> nextBridgeBlocks = new ArrayList<>();
        // The trace starts at the emitter's block centre and moves along the facing's unit normal.
        Vector3d currentOrigin = Vector3d.func_237489_a_(field_174879_c);
        Vector3d currentDir = Vector3d.func_237491_b_(dir.func_176730_m());
        
        float totalDistance = 0f;
        int bounces = 0;
        boolean blocked = false;

        // totalDistance counts every half-block sample across all legs, so 64 means at most 128
        // samples in total. bounces counts portal passes and allows at most 10.
        while (totalDistance < 64f && bounces < 10 && !blocked) {
            boolean teleported = false;
            float step = 0.5f;
            
            // After each portal pass, step starts again at 0.5 from the new origin.
            while (totalDistance < 64f) {
                totalDistance += 0.5f;
                Vector3d checkPos = currentOrigin.func_178787_e(currentDir.func_186678_a(step));
                BlockPos bPos = new BlockPos(checkPos);

                // The zero-size box grown by 0.2 becomes a 0.4 cube around the sample, and the
                // first open portal found there is used.
                AxisAlignedBB detectionBox = new AxisAlignedBB(checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c, checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c).func_186662_g(0.2);
                List<PortalEntity> portals = field_145850_b.func_175647_a(PortalEntity.class, detectionBox, p -> p.isOpen());

                if (!portals.isEmpty()) {
                    PortalEntity portal = portals.get(0);
                    Vec3 inPoint = new Vec3(checkPos);
                    Vec3 inDir = new Vec3(currentDir);
                    
                    currentOrigin = portal.teleportPoint(inPoint).to3d();
                    currentDir = portal.teleportVector(inDir).to3d();
                    
                    // The new origin is pushed 0.1 past the exit point before the trace continues.
                    currentOrigin = currentOrigin.func_178787_e(currentDir.func_186678_a(0.1));
                    teleported = true;
                    bounces++;
                    break; 
                }

                // Facing north, the first sample is at z+0.0, which floors into the emitter's own
                // block, so it is skipped. Facing south, the first sample is at z+1.0, which is
                // already the next block.
                if (bPos.equals(field_174879_c)) {
                    step += 0.5f;
                    continue;
                }

                BlockState bState = field_145850_b.func_180495_p(bPos);
                // Any block that is neither air nor a segment ends the bridge. Existing segments
                // count as open, so the rebuild each tick does not block itself.
                if (!bState.func_196958_f() && bState.func_177230_c() != BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get()) {
                    blocked = true;
                    break;
                }

                // Each segment faces the direction nearest the current travel vector, which can
                // change after a portal.
                Direction segmentFacing = Direction.func_210769_a(currentDir.field_72450_a, currentDir.field_72448_b, currentDir.field_72449_c);
                field_145850_b.func_180501_a(bPos, BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get().func_176223_P()
                        .func_206870_a(HardLightBridgeSegmentBlock.field_176387_N, segmentFacing), 3);
                
                // Half-block steps visit each block twice, so duplicates are skipped, and an
                // immutable copy is stored.
                if (!nextBridgeBlocks.contains(bPos)) nextBridgeBlocks.add(bPos.func_185334_h());
                step += 0.5f;
            }

            if (!teleported) break;
        }

        for (BlockPos bridgePos : bridgeBlocks) {
            // Segments from the previous trace that the new path no longer reaches are removed.
            if (!nextBridgeBlocks.contains(bridgePos)) {
                if (field_145850_b.func_180495_p(bridgePos).func_177230_c() == BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get()) {
                    field_145850_b.func_217377_a(bridgePos, false);
                }
            }
        }
        
        bridgeBlocks.clear();
        bridgeBlocks.addAll(nextBridgeBlocks);
    }

    private void clearBridge() {
        if (bridgeBlocks.isEmpty()) return;
        
        for (BlockPos pos : bridgeBlocks) {
            if (field_145850_b.func_180495_p(pos).func_177230_c() == BlockInit.HARD_LIGHT_BRIDGE_SEGMENT.get()) {
                field_145850_b.func_217377_a(pos, false);
            }
        }
        bridgeBlocks.clear();
    }

    @Override
    public void func_145843_s() {
        // Clears the segments before the tile goes away, so removing it leaves no bridge behind.
        clearBridge();
        super.func_145843_s();
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // The segments placed before a save, so they can still be removed after the reload
        int[] saved = nbt.func_74759_k("bridge");
        // The array holds x, y, z triples; if the tag is missing, the array is empty and nothing
        // is added.
        for (int i = 0; i < saved.length; i += 3) {
            bridgeBlocks.add(new BlockPos(saved[i], saved[i + 1], saved[i + 2]));
        }
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        // Stores three ints for each position, in list order.
        int[] saved = new int[bridgeBlocks.size() * 3];
        for (int i = 0; i < bridgeBlocks.size(); i++) {
            BlockPos p = bridgeBlocks.get(i);
            saved[i * 3] = p.func_177958_n();
            saved[i * 3 + 1] = p.func_177956_o();
            saved[i * 3 + 2] = p.func_177952_p();
        }
        nbt.func_74783_a("bridge", saved);
        return super.func_189515_b(nbt);
    }
}
