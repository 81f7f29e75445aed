/*
 * Keeps a bridge of segment blocks in front of a powered emitter and retraces it on every server
 * tick. The trace walks from the block centre in half-block steps, up to 64 blocks in total. It
 * turns through up to 10 open portals and stops at the first block that is neither air nor a
 * segment. Segments from the previous trace that the new one no longer reaches are removed, and
 * unpowering or removing the emitter removes every listed segment.
 */
package net.melvotia.portalmodbetterstuff.tileentity.old;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.melvotia.portalmodbetterstuff.block.old.HardLightBridgeEmitterBlockOld;
import net.melvotia.portalmodbetterstuff.block.old.HardLightBridgeSegmentBlockOld;
import net.melvotia.portalmodbetterstuff.init.BlockInitOld;
import net.melvotia.portalmodbetterstuff.tileentity.HardLightBridgeEmitterTileEntity;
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

public class HardLightBridgeEmitterTileEntityOld extends TileEntity implements ITickableTileEntity {
      /**
       * Positions where this emitter placed segments; only these are removed, and only if they
       * still hold a segment.
       */
      private final List<BlockPos> bridgeBlocks = new ArrayList();

      public HardLightBridgeEmitterTileEntityOld() {
            super(BlockInitOld.HARD_LIGHT_BRIDGE_EMITTER_TILE_OLD.get());
      }

      public void func_73660_a() {
            if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
                  BlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
                  // Returns if the tile no longer sits on an emitter block, leaving existing
                  // segments in place.
                  if (!(state.func_177230_c() instanceof HardLightBridgeEmitterBlockOld)) {
                        return;
                  } else {
                        boolean isPowered = state.func_177229_b(HardLightBridgeEmitterBlockOld.POWERED);
                        Direction dir = state.func_177229_b(HardLightBridgeEmitterBlockOld.FACING);
                        if (isPowered) {
                              this.updateBridge(dir);
                        } else {
                              this.clearBridge();
                        }

                  }
            }
      }

      private void updateBridge(Direction dir) {
            List<BlockPos> nextBridgeBlocks = new ArrayList();
            // The beam starts at the block centre; totalDistance counts every half step, including
            // across portal hops, so a straight beam samples at most 128 points.
            Vector3d currentOrigin = Vector3d.func_237489_a_(this.field_174879_c);
            Vector3d currentDir = Vector3d.func_237491_b_(dir.func_176730_m());
            float totalDistance = 0.0F;
            int bounces = 0;
            boolean blocked = false;

            // Walk the beam in half-block steps, continuing through open portals
            while(totalDistance < 64.0F && bounces < 10 && !blocked) {
                  boolean teleported = false;

                  // The step restarts at 0.5 from each new origin; flooring that first sample
                  // gives the next block for positive directions but the emitter's own block for
                  // negative ones, which the position check below skips.
                  for(float step = 0.5F; totalDistance < 64.0F && !teleported; step += 0.5F) {
                        totalDistance += 0.5F;
                        Vector3d checkPos = currentOrigin.func_178787_e(currentDir.func_186678_a(step));
                        BlockPos bPos = new BlockPos(checkPos);
                        // A zero-size box grown by 0.2 on each side catches open portals near the
                        // sample point, and the first one listed is used.
                        AxisAlignedBB detectionBox = (new AxisAlignedBB(checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c, checkPos.field_72450_a, checkPos.field_72448_b, checkPos.field_72449_c)).func_186662_g(0.2);
                        List<PortalEntity> portals = this.field_145850_b.func_175647_a(PortalEntity.class, detectionBox, (portal) -> {
                              return portal.isOpen();
                        });
                        if (portals.isEmpty()) {
                              if (!bPos.equals(this.field_174879_c)) {
                                    BlockState bState = this.field_145850_b.func_180495_p(bPos);
                                    // Any block other than air or a segment stops the beam, and
                                    // nothing is placed past it.
                                    if (!bState.func_196958_f() && bState.func_177230_c() != BlockInitOld.HARD_LIGHT_BRIDGE_SEGMENT_OLD.get()) {
                                          blocked = true;
                                          break;
                                    }

                                    // The segment faces the axis direction nearest the beam
                                    // vector, which may not be axis-aligned after a portal.
                                    Direction segmentFacing = Direction.func_210769_a(currentDir.field_72450_a, currentDir.field_72448_b, currentDir.field_72449_c);
                                    this.field_145850_b.func_180501_a(bPos, BlockInitOld.HARD_LIGHT_BRIDGE_SEGMENT_OLD.get().func_176223_P().func_206870_a(HardLightBridgeSegmentBlockOld.field_176387_N, segmentFacing), 3);
                                    // Half steps sample each block twice, so the list keeps one
                                    // immutable entry per position.
                                    if (!nextBridgeBlocks.contains(bPos)) {
                                          nextBridgeBlocks.add(bPos.func_185334_h());
                                    }
                              }
                        } else {
                              PortalEntity p = portals.get(0);
                              Vec3 inPoint = new Vec3(checkPos);
                              Vec3 inDir = new Vec3(currentDir);
                              // The beam continues from the mapped exit point in the mapped
                              // direction, pushed 0.1 ahead, and each hop counts toward the limit
                              // of 10.
                              currentOrigin = p.teleportPoint(inPoint).to3d();
                              currentDir = p.teleportVector(inDir).to3d();
                              currentOrigin = currentOrigin.func_178787_e(currentDir.func_186678_a(0.1));
                              teleported = true;
                              ++bounces;
                        }
                  }

                  // An inner walk that ends without a portal was blocked or ran out of distance,
                  // so tracing stops.
                  if (!teleported) {
                        break;
                  }
            }

            Iterator oldIterator = this.bridgeBlocks.iterator();

            while(oldIterator.hasNext()) {
                  BlockPos p = (BlockPos)oldIterator.next();
                  // Old positions no longer on the beam are removed only if they still hold a
                  // segment, so blocks that replaced them stay.
                  if (!nextBridgeBlocks.contains(p) && this.field_145850_b.func_180495_p(p).func_177230_c() == BlockInitOld.HARD_LIGHT_BRIDGE_SEGMENT_OLD.get()) {
                        this.field_145850_b.func_217377_a(p, false);
                  }
            }

            this.bridgeBlocks.clear();
            this.bridgeBlocks.addAll(nextBridgeBlocks);
      }

      private void clearBridge() {
            if (!this.bridgeBlocks.isEmpty()) {
                  Iterator blockIterator = this.bridgeBlocks.iterator();

                  while(blockIterator.hasNext()) {
                        BlockPos pos = (BlockPos)blockIterator.next();
                        if (this.field_145850_b.func_180495_p(pos).func_177230_c() == BlockInitOld.HARD_LIGHT_BRIDGE_SEGMENT_OLD.get()) {
                              this.field_145850_b.func_217377_a(pos, false);
                        }
                  }

                  this.bridgeBlocks.clear();
            }
      }

      /**
       * Segments are cleared before the base removal while bridgeBlocks still lists them.
       */
      public void func_145843_s() {
            this.clearBridge();
            super.func_145843_s();
      }

      /**
       * Reads back the positions saved below, so segments placed before a reload can still be removed.
       */
      public void func_230337_a_(BlockState state, CompoundNBT nbt) {
            super.func_230337_a_(state, nbt);
            HardLightBridgeEmitterTileEntity.loadBridgeBlocks(nbt, this.bridgeBlocks);
      }

      public CompoundNBT func_189515_b(CompoundNBT nbt) {
            HardLightBridgeEmitterTileEntity.saveBridgeBlocks(nbt, this.bridgeBlocks);
            return super.func_189515_b(nbt);
      }
}
