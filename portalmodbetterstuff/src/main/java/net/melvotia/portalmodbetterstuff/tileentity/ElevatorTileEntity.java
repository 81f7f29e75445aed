/*
 * Drives linked elevator pads that carry a player from one to the other. Each server tick, a pad
 * with a nonzero linkid runs one branch: a post-arrival wait that reopens the doors after 40
 * ticks, a forced-close wait that teleports the rider after 100 ticks, or detection of a player
 * standing centred on the pad. Detection closes both pads' doors and starts the forced-close wait.
 * Timers and a fade trigger are copied into the player's persistent data and sent to that client.
 * Pads find their partner by scanning loaded tile entities for the same linkid.
 */
package net.melvotia.portalmodbetterstuff.tileentity;

import java.util.List;

import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.melvotia.portalmodbetterstuff.init.TileEntityInit;
import net.melvotia.portalmodbetterstuff.network.ElevatorFadePacket;
import net.melvotia.portalmodbetterstuff.network.PortalModPacketHandler;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

public class ElevatorTileEntity extends TileEntity implements ITickableTileEntity {

    private static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger();
    /**
     * Zero means unlinked, and then ticking, partner door toggling and teleporting all do nothing.
     * Two pads pair when they share the same nonzero value.
     */
    private int linkid = 0;
    /**
     * Counts ticks of the forced-close wait, from 1 up to 100.
     */
    private int timer = 0;
    /**
     * When false, no new ride starts, but a wait that is already under way still completes,
     * because both waits are checked first.
     */
    private boolean doTpMode = true;
    private boolean isForcedClosed = false; // Si true, ignora pasos y espera el timer
    private int postTpTimer = 0; // Cuenta para abrir puertas post-teletransporte
    /**
     * Set by the partner pad at teleport time; while true, it blocks the forced-close and
     * detection branches.
     */
    private boolean isWaitingPostTp = false;

    private SoundEvent getOpenSound() {
        return SoundInit.ELEVATOR_OPEN.get();
    }

    private SoundEvent getCloseSound() {
        return SoundInit.ELEVATOR_CLOSED.get();
    }

    public ElevatorTileEntity(TileEntityType<?> tileEntityTypeIn) {
        super(tileEntityTypeIn);
    }

    public ElevatorTileEntity() {
        this(TileEntityInit.ELEVATOR_TILE.get());
    }

    /**
     * The screwdriver pulse runs first and on its own. After it, at most one of the post-arrival
     * wait, the forced-close wait or step detection runs, because the first two return early.
     */
    @Override
    public void func_73660_a() {
        // Solo en servidor y con un linkid asignado
        if (field_145850_b == null || field_145850_b.field_72995_K || linkid == 0) return;

        // Pulso magnético para busca con destornillador
        if (field_145850_b instanceof ServerWorld && field_145850_b.func_82737_E() % 5 == 0) {
            // Every 5 game ticks, if any player within 16 blocks holds, in either hand, an item
            // whose registry name contains "screwdriver", a particle line is drawn to the partner
            // pad.
            boolean isHoldingScrewdriver = false;
            List<PlayerEntity> players = field_145850_b.func_217357_a(PlayerEntity.class, new AxisAlignedBB(field_174879_c).func_186662_g(16.0D));
            
            for (PlayerEntity player : players) {
                net.minecraft.util.ResourceLocation regName = player.func_184586_b(Hand.MAIN_HAND).func_77973_b().getRegistryName();
                net.minecraft.util.ResourceLocation regNameOff = player.func_184586_b(Hand.OFF_HAND).func_77973_b().getRegistryName();
                
                if (regName.toString().contains("screwdriver") || 
                    regNameOff.toString().contains("screwdriver")) {
                    isHoldingScrewdriver = true;
                    break;
                }
            }
            
            if (isHoldingScrewdriver) {
                // Only the first other pad found with the same linkid gets the line.
                for (TileEntity te : field_145850_b.field_147482_g) {
                    if (te instanceof ElevatorTileEntity) {
                        ElevatorTileEntity targetElevator = (ElevatorTileEntity) te;
                        if (targetElevator != this && targetElevator.getLinkId() == this.linkid) {
                            spawnLinkParticles((ServerWorld) field_145850_b, targetElevator.func_174877_v());
                            break; // Un solo pulso por tick
                        }
                    }
                }
            }
        }

        // --- LÓGICA 4: ESPERA POST-TELETRANSPORTE (2s) ---
        if (isWaitingPostTp) {
            postTpTimer++;
            // The box is the pad block widened by 0.5 on X and Z and raised 2 upward. For example,
            // a pad at (10, 64, 10) covers x 9.5–11.5, y 64–67 and z 9.5–11.5.
            AxisAlignedBB aabbPost = new AxisAlignedBB(field_174879_c).func_72314_b(0.5, 0, 0.5).func_72321_a(0, 2.0, 0);
            List<PlayerEntity> playersNear = field_145850_b.func_217357_a(PlayerEntity.class, aabbPost);
            
            if (!playersNear.isEmpty()) {
                // Only the first player in the list is tracked, and the timer is copied into that
                // player's data for the client fade.
                playersNear.get(0).getPersistentData().func_74768_a("ElevatorPostTimer", postTpTimer);
            }

            // Reopens this pad and its partner, drops the post timer key and sets the fade-out
            // flag for the player on the pad.
            if (postTpTimer >= 40) { // 2 segundos (40 ticks)
                setDoorState(field_174879_c, false);
                toggleLinkedElevatorDoors(false);
                
                field_145850_b.func_184133_a(null, field_174879_c, getOpenSound(), SoundCategory.BLOCKS, 1.0F, 1.0F);
                
                if (!playersNear.isEmpty()) {
                    playersNear.get(0).getPersistentData().func_82580_o("ElevatorPostTimer");
                    playersNear.get(0).getPersistentData().func_74757_a("TriggerElevatorFadeOut", true);
                }
                
                isWaitingPostTp = false;
                postTpTimer = 0;
            }
            // Sent after the flag is set, so this tick's packet carries the fade-out trigger,
            // which sendFadeState then clears.
            if (!playersNear.isEmpty()) sendFadeState(playersNear.get(0));
            return;
        }

        // --- LÓGICA 3: ESPERA DE CIERRE FORZADO (5s) ---
        if (isForcedClosed) {
            timer++;
            AxisAlignedBB aabb = new AxisAlignedBB(field_174879_c).func_72314_b(0.5, 0, 0.5).func_72321_a(0, 2.0, 0);
            List<PlayerEntity> playersNear = field_145850_b.func_217357_a(PlayerEntity.class, aabb);
            
            // Sincronizar timer con jugador si está cerca
            if (!playersNear.isEmpty()) {
                playersNear.get(0).getPersistentData().func_74768_a("ElevatorTimer", timer);
            }

            // The flag and timer are reset before teleporting, so on the next tick this pad goes
            // back to step detection.
            if (timer >= 100) { // 5 segundos (100 ticks)
                isForcedClosed = false;
                timer = 0; // Reset timer para la siguiente fase
                if (!playersNear.isEmpty()) {
                    teleportPlayer(playersNear.get(0));
                } else {
                    // Nobody left on the pad: open both elevators again
                    setDoorState(field_174879_c, false);
                    toggleLinkedElevatorDoors(false);
                }
            }
            if (!playersNear.isEmpty()) sendFadeState(playersNear.get(0));
            return;
        }

        if (!doTpMode) return;

        // --- LÓGICA 1: DETECCIÓN DE PASO ---
        AxisAlignedBB aabb = new AxisAlignedBB(field_174879_c).func_72314_b(0.5, 0, 0.5).func_72321_a(0, 2.0, 0);
        List<PlayerEntity> players = field_145850_b.func_217357_a(PlayerEntity.class, aabb);

        if (!players.isEmpty()) {
            PlayerEntity player = players.get(0);
            
            // Verificar cooldown
            if (player.getPersistentData().func_74764_b("ElevatorCooldown") && 
                player.getPersistentData().func_74762_e("ElevatorCooldown") > 0) {
                // The 80-tick cooldown set at teleport counts down by one only on ticks when the
                // player stands in an idle pad's box. So an arriving player cannot start a new
                // ride at once, and stepping off pauses the countdown.
                int cooldown = player.getPersistentData().func_74762_e("ElevatorCooldown");
                player.getPersistentData().func_74768_a("ElevatorCooldown", cooldown - 1);
                return;
            }
            
            // Verificar si el jugador está centrado en el bloque (margen de 0.125 bloques)
            double centerX = field_174879_c.func_177958_n() + 0.5;
            double centerZ = field_174879_c.func_177952_p() + 0.5;
            
            // The player must be within 0.125 of the centre on both axes; for example, a pad at x
            // = 10 accepts player x from 10.375 to 10.625.
            if (Math.abs(player.func_226277_ct_() - centerX) <= 0.125 && 
                Math.abs(player.func_226281_cx_() - centerZ) <= 0.125) {
                
                // --- ACTIVACIÓN DE CIERRE (Trigger) ---
                isForcedClosed = true;
                timer = 1; // Empezamos el timer
                player.getPersistentData().func_74768_a("ElevatorTimer", timer);
                sendFadeState(player);

                // Both pads' doors close together, but the partner pad stays idle until the
                // teleport puts it into its post-arrival wait.
                field_145850_b.func_184133_a(null, field_174879_c, getCloseSound(), SoundCategory.BLOCKS, 1.0F, 1.0F);
                setDoorState(field_174879_c, true);
                toggleLinkedElevatorDoors(true);
            }
        }
    }

    // ElevatorClientEvents draws the fade from the client player's copy of these keys; the
    // fade-out trigger is handed over once.
    private static void sendFadeState(PlayerEntity player) {
        // Players that are not server players get nothing. The whole persistent data compound goes
        // into the packet, and removing the flag afterward keeps it out of later packets.
        if (player instanceof ServerPlayerEntity) {
            PortalModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new ElevatorFadePacket(player.getPersistentData()));
            player.getPersistentData().func_82580_o("TriggerElevatorFadeOut");
        }
    }

    /**
     * Sets CLOSED at pos only if that block has the property. It then sets the same value on the
     * block above when that block has the extension's CLOSED property. Flag 3 notifies neighbours
     * and sends the change to clients.
     */
    public void setDoorState(net.minecraft.util.math.BlockPos pos, boolean closed) {
        if (field_145850_b == null) return;
        net.minecraft.block.BlockState localState = field_145850_b.func_180495_p(pos);
        if (localState.func_235901_b_(net.melvotia.portalmodbetterstuff.block.ElevatorBlock.CLOSED)) {
            field_145850_b.func_180501_a(pos, localState.func_206870_a(net.melvotia.portalmodbetterstuff.block.ElevatorBlock.CLOSED, closed), 3);
            
            // Actualizar extensión
            net.minecraft.util.math.BlockPos upPos = pos.func_177984_a();
            net.minecraft.block.BlockState upState = field_145850_b.func_180495_p(upPos);
            if (upState.func_235901_b_(net.melvotia.portalmodbetterstuff.block.ElevatorExtensionBlock.CLOSED)) {
                field_145850_b.func_180501_a(upPos, upState.func_206870_a(net.melvotia.portalmodbetterstuff.block.ElevatorExtensionBlock.CLOSED, closed), 3);
            }
        }
    }

    /**
     * Finds the first other pad with the same linkid, in the loaded list's order, and opens or
     * closes its doors through its own setDoorState.
     */
    private void toggleLinkedElevatorDoors(boolean closed) {
        if (field_145850_b == null || linkid == 0) return;
        for (TileEntity te : field_145850_b.field_147482_g) {
            if (te instanceof ElevatorTileEntity) {
                ElevatorTileEntity other = (ElevatorTileEntity) te;
                if (other != this && other.getLinkId() == this.linkid) {
                    other.setDoorState(other.func_174877_v(), closed);
                    break;
                }
            }
        }
    }

    /**
     * Draws a dust line from 1.2 above this pad's centre to the same point above the target, at
     * two particles per block. For example, pads 10 blocks apart give 20 segments, which is 21
     * particles with the fraction stepping by 0.05.
     */
    private void spawnLinkParticles(ServerWorld sw, net.minecraft.util.math.BlockPos targetPos) {
        net.minecraft.particles.RedstoneParticleData data = new net.minecraft.particles.RedstoneParticleData(0.0F, 0.6F, 1.0F, 1.0F);
        
        net.minecraft.util.math.vector.Vector3d startVec = new net.minecraft.util.math.vector.Vector3d(
            field_174879_c.func_177958_n() + 0.5, 
            field_174879_c.func_177956_o() + 1.2, 
            field_174879_c.func_177952_p() + 0.5
        );
        
        net.minecraft.util.math.vector.Vector3d endVec = new net.minecraft.util.math.vector.Vector3d(
            targetPos.func_177958_n() + 0.5, 
            targetPos.func_177956_o() + 1.2, 
            targetPos.func_177952_p() + 0.5
        );

        // Línea punteada (2 partículas por bloque)
        double distance = startVec.func_72438_d(endVec);
        int segments = (int) (distance * 2.0);
        
        for (int j = 0; j <= segments; ++j) {
            double fraction = (double) j / (double) segments;
            double px = startVec.field_72450_a + (endVec.field_72450_a - startVec.field_72450_a) * fraction;
            double py = startVec.field_72448_b + (endVec.field_72448_b - startVec.field_72448_b) * fraction;
            double pz = startVec.field_72449_c + (endVec.field_72449_c - startVec.field_72449_c) * fraction;
            
            sw.func_195598_a(data, px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Sets an 80-tick cooldown, clears the forced timer key and puts the partner into its
     * post-arrival wait. It then moves the player to the partner block centred on X and Z, 0.2
     * above its base. If no partner is found, nothing moves.
     */
    private void teleportPlayer(PlayerEntity player) {
        if (linkid == 0) return;

        for (TileEntity te : field_145850_b.field_147482_g) {
            if (te instanceof ElevatorTileEntity) {
                ElevatorTileEntity other = (ElevatorTileEntity) te;
                if (other != this && other.getLinkId() == this.linkid) {
                    net.minecraft.util.math.BlockPos destination = other.func_174877_v();
                    LOGGER.info("[Elevator] Teleporting player to ID: {}", linkid);
                    
                    player.getPersistentData().func_74768_a("ElevatorCooldown", 80);
                    player.getPersistentData().func_82580_o("ElevatorTimer");
                    
                    // Activar espera de puertas en destino
                    other.isWaitingPostTp = true;
                    // The partner is a separate tile entity, so its fields are set directly here,
                    // and its own next tick runs the wait from 1.
                    other.postTpTimer = 1; 
                    player.getPersistentData().func_74768_a("ElevatorPostTimer", 1);
                    
                    player.func_70634_a(destination.func_177958_n() + 0.5, destination.func_177956_o() + 0.2, destination.func_177952_p() + 0.5);
                    return;
                }
            }
        }
    }

    public int getLinkId() { return linkid; }
    /**
     * Marks the tile entity dirty so the new link is saved.
     */
    public void setLinkId(int id) { 
        this.linkid = id; 
        this.func_70296_d(); 
    }

    public boolean isDoTpMode() { return doTpMode; }
    public void setDoTpMode(boolean doTpMode) {
        this.doTpMode = doTpMode;
        this.func_70296_d();
    }

    /**
     * Missing keys read as 0 or false, except doTpMode, which defaults to true when absent to
     * match the field's initial value.
     */
    @Override
    public void func_230337_a_(net.minecraft.block.BlockState state, net.minecraft.nbt.CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        this.linkid = nbt.func_74762_e("linkid");
        this.doTpMode = nbt.func_74764_b("doTpMode") ? nbt.func_74767_n("doTpMode") : true;
        this.isForcedClosed = nbt.func_74767_n("isForcedClosed");
        this.timer = nbt.func_74762_e("timer");
        this.isWaitingPostTp = nbt.func_74767_n("isWaitingPostTp");
        this.postTpTimer = nbt.func_74762_e("postTpTimer");
    }

    /**
     * Writes the same six keys the reader expects, so a pad caught mid-wait resumes its countdown
     * after a reload.
     */
    @Override
    public net.minecraft.nbt.CompoundNBT func_189515_b(net.minecraft.nbt.CompoundNBT compound) {
        compound.func_74768_a("linkid", linkid);
        compound.func_74757_a("doTpMode", doTpMode);
        compound.func_74757_a("isForcedClosed", isForcedClosed);
        compound.func_74768_a("timer", timer);
        compound.func_74757_a("isWaitingPostTp", isWaitingPostTp);
        compound.func_74768_a("postTpTimer", postTpTimer);
        return super.func_189515_b(compound);
    }


}
