/*
 * Living test element that starts its own client sound once, remembers the id of the last portal
 * it used, carries no equipment and has zero movement speed. It stays pushable but is solid to
 * other entities only while not fizzling.
 */
package net.melvotia.portalmodbetterstuff.entity;

import java.util.ArrayList;

import net.melvotia.portalmodbetterstuff.client.sound.WheatleyCrabSound;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.portalmod.common.entities.TestElementEntity;
import net.portalmod.common.sorted.portal.ITeleportable;

public class WheatleyCrabEntity extends TestElementEntity implements ITeleportable {

    /**
     * -1 marks no portal, and the accessors below treat it as empty.
     */
    private int lastPortalId = -1;
    public boolean soundStarted = false;

    public WheatleyCrabEntity(EntityType<? extends TestElementEntity> type, World world) {
        super(type, world);
        // Lets it step up a full block.
        this.field_70138_W = 1.0F;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Runs only on the client, once per entity object and while alive; the flag stays set, so
        // later ticks do not start a second sound.
        if (this.field_70170_p.func_201670_d() && !this.soundStarted && this.func_70089_S()) {
            this.playClientSound();
            this.soundStarted = true;
        }
    }

    /**
     * Exists only on the client, and the caller's client-world check keeps the server from
     * reaching it.
     */
    @OnlyIn(Dist.CLIENT)
    private void playClientSound() {
        Minecraft.func_71410_x().func_147118_V().func_147682_a(new WheatleyCrabSound(this));
    }

    // --- LAST USED PORTAL ---
    public void setLastUsedPortal(int portalId) {
        this.lastPortalId = portalId;
    }

    public int getLastUsedPortal() {
        return this.lastPortalId;
    }

    public boolean hasLastUsedPortal() {
        return this.lastPortalId != -1;
    }

    public void removeLastUsedPortal() {
        this.lastPortalId = -1;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // 10 health, zero movement speed, full knockback resistance and 16 blocks of follow range.
        return LivingEntity.func_233639_cI_()
                .func_233815_a_(Attributes.field_233818_a_, 10.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.0D)
                .func_233815_a_(Attributes.field_233820_c_, 1.0D)
                .func_233815_a_(Attributes.field_233819_b_, 16.0D);
    }

    // --- COLLISION & NAME TAG ---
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
        // Its name tag is not forced to show.
        return false;
    }

    // --- NO EQUIPMENT ---
    @Override
    public Iterable<ItemStack> func_184193_aE() {
        // A new empty list on every call; with the two methods below, every slot reads as empty.
        return new ArrayList<>();
    }

    @Override
    public ItemStack func_184582_a(EquipmentSlotType slot) {
        return ItemStack.field_190927_a;
    }

    /**
     * Writes to any slot are ignored, so equipment can never be set.
     */
    @Override
    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {}

    @Override
    public HandSide func_184591_cq() {
        return HandSide.RIGHT;
    }

    @Override
    public void func_70088_a() {
        super.func_70088_a();
    }
}
