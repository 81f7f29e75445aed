/*
 * Drops gel under a block. Once a gel type other than "none" is set, the server does three things
 * every 20 ticks: it measures the distance to the first non-air block below, places the matching
 * gel on a 3x3 patch on top of that ground, and sends a block update. The type, timer and distance
 * are saved to NBT. The same tag is used as the client sync packet, so clients receive all three
 * values through the getters.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.ForgeRegistries;

public class GelDropperTileEntity extends TileEntity implements ITickableTileEntity {
    private String gelType = "none";
    private int timer = 0;
    private float distanceToGround = 0f;

    public GelDropperTileEntity() {
        super(TileEntityInit.GEL_DROPPER_TILE.get());
    }

    @Override
    public void func_73660_a() {
        // With type "none" nothing ticks, not even the timer.
        if (field_145850_b == null || gelType.equals("none")) return;

        // The timer counts on both sides and resets at 20 on both. Only the server measures and
        // places gel.
        timer++;
        if (timer >= 20) { 
            if (!field_145850_b.field_72995_K) {
                updateDistance();
                spawnGelInArea();
                field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
            }
            timer = 0;
        }
    }

    // Finds the first non-air block below, up to 64 blocks down
    private void updateDistance() {
        // Checks from 1 to 63 blocks below. If every one is air, the distance becomes 64.
        for (int i = 1; i < 64; i++) {
            BlockPos checkPos = field_174879_c.func_177979_c(i);
            BlockState state = field_145850_b.func_180495_p(checkPos);
            if (!state.isAir(field_145850_b, checkPos)) {
                distanceToGround = i;
                return;
            }
        }
        distanceToGround = 64;
    }

    private void spawnGelInArea() {
        // A dropper at y=70 with ground at y=65 has distance 5, so gel goes at y=66. With distance
        // 1, the centre spawn position is the dropper itself, which is not air, so the centre is
        // skipped.
        BlockPos groundCenter = field_174879_c.func_177979_c((int)distanceToGround);
        
        String targetID;
        // Only these three types place anything; any other value leaves the method without placing
        // gel.
        switch (gelType) {
            case "propulsion": targetID = "portalmod:propulsion_gel"; break;
            case "repulsion":  targetID = "portalmod:repulsion_gel";  break;
            case "conversion": targetID = "portalmod_mod:conversion_gel"; break;
            default: return;
        }

        Block gelBlock = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(targetID));
        // A lookup that yields null or air places nothing.
        if (gelBlock == null || gelBlock == Blocks.field_150350_a) return;

        // Places gel on a 3x3 area around the ground point below the dropper
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockPos targetGround = groundCenter.func_177982_a(x, 0, z);
                BlockPos spawnPos = targetGround.func_177984_a();

                // Gel goes only where the ground block passes this state check and the space above
                // is air, so existing blocks are never replaced.
                if (field_145850_b.func_180495_p(targetGround).func_215686_e(field_145850_b, targetGround)) {
                    if (field_145850_b.func_180495_p(spawnPos).func_196958_f()) {
                        BlockState stateToPlace = gelBlock.func_176223_P();
                        
                        // Conversion gel is turned to face up when its block has a FACING
                        // property.
                        if (gelType.equals("conversion") && stateToPlace.func_235901_b_(BlockStateProperties.field_208155_H)) {
                            stateToPlace = stateToPlace.func_206870_a(BlockStateProperties.field_208155_H, Direction.UP);
                        }
                        
                        field_145850_b.func_175656_a(spawnPos, stateToPlace);
                    }
                }
            }
        }
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        this.gelType = nbt.func_74779_i("GelType");
        this.timer = nbt.func_74762_e("Timer");
        this.distanceToGround = nbt.func_74760_g("DistanceToGround");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        compound.func_74778_a("GelType", gelType);
        compound.func_74768_a("Timer", timer);
        compound.func_74776_a("DistanceToGround", distanceToGround);
        return super.func_189515_b(compound);
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full saved tag, so the client gets type, timer and distance.
        return new SUpdateTileEntityPacket(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        // Loads the synced tag using the block state currently at the packet's position.
        this.func_230337_a_(this.field_145850_b.func_180495_p(pkt.func_179823_a()), pkt.func_148857_g());
    }

    /**
     * On the server this re-measures, marks the tile changed and syncs at once, without waiting
     * for the 20-tick cycle. On a client it only sets the field.
     */
    public void setGelType(String type) {
        this.gelType = type;
        if (!this.field_145850_b.field_72995_K) {
            updateDistance();
            this.func_70296_d();
            this.field_145850_b.func_184138_a(this.field_174879_c, this.func_195044_w(), this.func_195044_w(), 3);
        }
    }

    public String getGelType() { return this.gelType; }
    public int getTimer() { return this.timer; }
    public float getDistanceToGround() { return this.distanceToGround; }
}
