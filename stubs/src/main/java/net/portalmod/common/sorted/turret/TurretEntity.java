// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.turret.TurretEntity, written from the mod's callers.
package net.portalmod.common.sorted.turret;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.world.World;

/**
 * A turret (portalmod:turret). It stands (IDLE) until knocked over: FALLING lasts
 * {@link #FALL_TICKS} ticks and ends FALLEN, tipped to the side given by setTipDirectionRight.
 * DEAD kills it (health 0).
 */
public class TurretEntity extends CreatureEntity {
    public static final int FALL_TICKS = 10;

    private TurretState state = TurretState.IDLE;
    private boolean tipDirectionRight;
    private int fallTicks;

    public TurretEntity(EntityType<? extends TurretEntity> type, World world) {
        super(type, world);
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return LivingEntity.func_233639_cI_().func_233815_a_(Attributes.field_233818_a_, 20.0D);
    }

    public TurretState getState() {
        return state;
    }

    public void setState(TurretState state) {
        this.state = state;
        if (state == TurretState.FALLING) fallTicks = 0;
        if (state == TurretState.DEAD && this.func_110143_aJ() > 0) this.func_70606_j(0.0F);
    }

    public void setTipDirectionRight(boolean right) {
        this.tipDirectionRight = right;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (state == TurretState.FALLING && ++fallTicks >= FALL_TICKS) state = TurretState.FALLEN;
    }
}
