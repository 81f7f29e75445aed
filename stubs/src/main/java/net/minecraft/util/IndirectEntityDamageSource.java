// Stand-in for Minecraft 1.16.5: net.minecraft.util.IndirectEntityDamageSource, damage from a projectile and its shooter.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;

public class IndirectEntityDamageSource extends EntityDamageSource {
    @Nullable
    private final Entity indirectEntity;

    public IndirectEntityDamageSource(String damageType, Entity source, @Nullable Entity indirect) {
        super(damageType, source);
        this.indirectEntity = indirect;
    }

    // the shooter
    @Nullable
    @Override
    public Entity func_76346_g() {
        return indirectEntity;
    }
}
