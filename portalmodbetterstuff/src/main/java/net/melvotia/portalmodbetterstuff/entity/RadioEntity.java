package net.melvotia.portalmodbetterstuff.entity;

import java.util.ArrayList;

import net.melvotia.portalmodbetterstuff.init.ItemInit;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;
import net.portalmod.common.entities.TestElementEntity;
import net.portalmod.common.sorted.portal.ITeleportable;

/**
 * Radio whose synced STATE is 0 when off, 1 when on, and 2 when on with a pedestal nearby. The
 * client starts a new sound whenever the state changes to a non-zero value.
 */
public class RadioEntity extends TestElementEntity implements ITeleportable {
    private static final DataParameter<Integer> STATE = EntityDataManager.func_187226_a(RadioEntity.class, DataSerializers.field_187192_b);

    private int lastPortalId = -1;
    /**
     * Starts at 0, so a radio that loads already switched on plays its sound on the first client
     * update.
     */
    private int lastClientState = 0;

    public RadioEntity(EntityType<? extends TestElementEntity> type, World world) {
        super(type, world);
        this.field_70138_W = 1.0F;
    }

    @Override
    protected void func_70088_a() { 
        super.func_70088_a(); 
        this.field_70180_af.func_187214_a(STATE, 0); 
    }

    public int getRadioState() { 
        return this.field_70180_af.func_187225_a(STATE); 
    }

    public void setRadioState(int state) { 
        this.field_70180_af.func_187227_b(STATE, state); 
    }    

    @Override
    public void setLastUsedPortal(int linkingChannelID){ 
        this.lastPortalId = linkingChannelID; 
    }

    @Override
    public int getLastUsedPortal(){ 
        return this.lastPortalId; 
    }

    @Override
    public boolean hasLastUsedPortal(){ 
        return this.lastPortalId != -1; 
    }

    public void removeLastUsedPortal(){ 
        this.lastPortalId = -1; 
    }

    /**
     * These attribute values are the same as in the dirty cubes.
     */
    public static AttributeModifierMap.MutableAttribute prepareAttributes() {
        return LivingEntity.func_233639_cI_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.0D)
                .func_233815_a_(Attributes.field_233820_c_, 1.0D)
                .func_233815_a_(Attributes.field_233819_b_, 16.0D);
    }

    @Override
    public boolean func_70104_M() { 
        return true; 
    }
    
    @Override
    public boolean func_241845_aY() { 
        return !this.isFizzling(); 
    }
    
    @Override
    public boolean func_94059_bO() { 
        return false; 
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // On the server, only a switched-on radio scans the 3×3×3 area centred on its block (27
        // positions) for the pedestal.
        if (!this.field_70170_p.field_72995_K) {
            int currentState = this.getRadioState();
            
            if (currentState != 0) {
                boolean foundPedestal = false;
                BlockPos center = func_233580_cy_();
                
                for (BlockPos targetPos : BlockPos.func_218278_a(center.func_177982_a(-1, -1, -1), center.func_177982_a(1, 1, 1))) {
                    net.minecraft.block.Block block = this.field_70170_p.func_180495_p(targetPos).func_177230_c();
                    
                    if (block.getRegistryName().toString().equals("portalmodbetterstuff:portal_gun_pedestal")) {
                        foundPedestal = true;
                        break;
                    }
                }
                
                // STATE is written only on a transition, so clients see one change per move
                // between 1 and 2.
                if (foundPedestal && currentState != 2) {
                    this.setRadioState(2);
                } else if (!foundPedestal && currentState == 2) {
                    this.setRadioState(1);
                }
            }
        } else {
            // The client compares against the last state it saw. Switching off updates
            // lastClientState but starts no sound.
            int currentState = this.getRadioState();
            if (currentState != this.lastClientState) {
                if (currentState != 0) {
                    this.playRadioTickableSound(currentState);
                }
                this.lastClientState = currentState;
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    private void playRadioTickableSound(int state) {
        SoundEvent sound;
        
        if (state == 1) {
            // The config value is lowercased, so the aliases match in any case. An unknown value
            // falls back to radio_loop.
            String songType = net.melvotia.portalmodbetterstuff.init.ModConfig.RADIO_SONG_TYPE.get().toLowerCase();
            
            if (songType.equals("futur") || songType.equals("alt") || songType.equals("p2")) {
                sound = new SoundEvent(new ResourceLocation("portalmodbetterstuff", "radio_loop_alt"));
            } else if (songType.equals("clean") || songType.equals("incompressed")) {
                sound = new SoundEvent(new ResourceLocation("portalmodbetterstuff", "radio_loop_clean"));
            } else if (songType.equals("remix") || songType.equals("portalmod")) {
                sound = new SoundEvent(new ResourceLocation("portalmod", "block.radio.loop"));
            } else {
                sound = new SoundEvent(new ResourceLocation("portalmodbetterstuff", "radio_loop"));
            }
        } else {
            // Any state other than 1 plays dinosaur1 regardless of the config.
            sound = new SoundEvent(new ResourceLocation("portalmodbetterstuff", "dinosaur1"));
        }

        net.minecraft.client.Minecraft.func_71410_x().func_147118_V().func_147682_a(
            new net.melvotia.portalmodbetterstuff.client.sound.RadioSound(sound, this, state)
        );
    }

    @Override
    public ActionResultType func_184230_a(PlayerEntity player, Hand hand) {
        // Only a main-hand use on the server toggles the radio. State 2 turns off just like 1, and
        // switching on always sets 1 until the next server update finds a pedestal.
        if (!this.field_70170_p.field_72995_K && hand == Hand.MAIN_HAND) {
            int currentState = this.getRadioState();
            if (currentState == 0) {
                this.setRadioState(1);
            } else {
                this.setRadioState(0);
            }
            return ActionResultType.SUCCESS;
        }
        
        // Client-side and off-hand uses fall through to the parent handling.
        return super.func_184230_a(player, hand);
    }

    @Override
    public ItemStack getPickedResult(RayTraceResult target) {
        return new ItemStack(ItemInit.RADIO.get());
    }
    
    @Override
    public Iterable<ItemStack> func_184193_aE() { 
        return new ArrayList<>(); 
    }
    
    @Override
    public ItemStack func_184582_a(EquipmentSlotType slotIn) { 
        return ItemStack.field_190927_a; 
    }
    
    @Override
    public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {}
    
    @Override
    public HandSide func_184591_cq() { 
        return HandSide.RIGHT; 
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // Restores the saved state so a radio left on stays on. The pedestal scan then corrects 1
        // versus 2 on the next update.
        this.setRadioState(compound.func_74762_e("RadioState"));
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74768_a("RadioState", this.getRadioState());
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
