/*
 * Keeps a relay's POWERED property on while a laser keeps reaching it. receiveLaser sets a
 * two-tick timer, and each server tick counts it down. POWERED is set true while the timer is
 * above zero and false once it reaches zero. The state is written only when POWERED must change.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import net.melvotia.portalmodbetterstuff.block.ThermalDiscouragementBeamRelayBlock;
import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;

public class ThermalDiscouragementBeamRelayTileEntity extends TileEntity implements ITickableTileEntity {
    private int laserActiveTimer = 0;

    public ThermalDiscouragementBeamRelayTileEntity() {
        super(BlockInit.THERMAL_RELAY_TILE.get());
    }

    public void receiveLaser() {
        // Trace: after a call, the next tick powers and counts 2→1, the one after counts 1→0, and
        // the third unpowers. A laser must therefore call this at least every other tick to keep
        // power steady.
        this.laserActiveTimer = 2;
    }

    @Override
    public void func_73660_a() {
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            BlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
            // Returns when the block here is no longer a relay, since reading POWERED from another
            // block would fail.
            if (!(state.func_177230_c() instanceof ThermalDiscouragementBeamRelayBlock)) return;
            boolean isCurrentlyPowered = state.func_177229_b(ThermalDiscouragementBeamRelayBlock.POWERED);
            if (this.laserActiveTimer > 0) {
                if (!isCurrentlyPowered) {
                    this.field_145850_b.func_180501_a(this.field_174879_c, state.func_206870_a(ThermalDiscouragementBeamRelayBlock.POWERED, true), 3);
                }
                this.laserActiveTimer--;
            } else {
                if (isCurrentlyPowered) {
                    this.field_145850_b.func_180501_a(this.field_174879_c, state.func_206870_a(ThermalDiscouragementBeamRelayBlock.POWERED, false), 3);
                }
            }
        }
    }
}
