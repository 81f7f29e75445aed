// Stand-in for the net.portalmod mod: net.portalmod.common.entities.TestElementEntity, written from the mod's callers.
package net.portalmod.common.entities;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

/**
 * A living test element (cubes, radio...). It can be fizzled: once {@link #startFizzling()} is
 * called it fizzles for {@link #FIZZLE_TICKS} ticks and is then removed.
 */
public abstract class TestElementEntity extends CreatureEntity {
    public static final int FIZZLE_TICKS = 40;

    private boolean fizzling;
    private int fizzleTicks;

    protected TestElementEntity(EntityType<? extends TestElementEntity> type, World world) {
        super(type, world);
    }

    public boolean isFizzling() {
        return fizzling;
    }

    public void startFizzling() {
        if (!fizzling) {
            fizzling = true;
            fizzleTicks = 0;
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (fizzling && ++fizzleTicks >= FIZZLE_TICKS) this.func_70106_y();
    }
}
