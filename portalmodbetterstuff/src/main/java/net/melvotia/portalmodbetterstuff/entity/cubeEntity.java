package net.melvotia.portalmodbetterstuff.entity;

import java.util.ArrayList;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;
import net.portalmod.common.entities.TestElementEntity;
import net.portalmod.common.sorted.portal.ITeleportable;

/**
 * The plain cube behind EntityInit.CUBE. It carries no equipment and only remembers the last
 * portal channel it used. Lasers that hit it are sent on along its look.
 */
public class cubeEntity extends TestElementEntity implements ITeleportable {
    /**
     * -1 means no portal has been used. hasLastUsedPortal and removeLastUsedPortal both rely on
     * this, so a real channel ID of -1 would read as none.
     */
    private int lastPortalId = -1;

    public cubeEntity(EntityType<? extends TestElementEntity> type, World world) {
        super(type, world);
        this.field_70138_W = 1.0F;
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
     * These attribute values are the same as in the dirty cubes and the radio.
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

    /**
     * Returns false as soon as the cube starts fizzling.
     */
    @Override
    public boolean func_241845_aY() {
        return !this.isFizzling();
    }

    @Override
    public boolean func_94059_bO() {
        return false;
    }

    /**
     * Each call returns a new empty list, and writes to any slot are dropped, so the cube never
     * holds items.
     */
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
    protected void func_70088_a() {
        super.func_70088_a();
    }
}
