// Stand-in for Minecraft 1.16.5: net.minecraft.util.DamageSource, written from the mod's callers.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.Explosion;

public class DamageSource {
    /**
     * Only the type name and outOfWorld's creative flag are kept; Minecraft also gives these
     * sources armor-bypass, fire or magic flags.
     */
    public static final DamageSource field_76372_a = new DamageSource("inFire");                          // IN_FIRE
    public static final DamageSource field_76370_b = new DamageSource("onFire");                          // ON_FIRE
    public static final DamageSource field_76379_h = new DamageSource("fall");                            // FALL
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76359_i();       // OUT_OF_WORLD
    public static final DamageSource field_76377_j = new DamageSource("generic");                         // GENERIC
    public static final DamageSource field_76376_m = new DamageSource("magic");                           // MAGIC

    public final String field_76373_n; // damageType
    private boolean harmsCreative;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    // causePlayerDamage
    public static DamageSource func_76365_a(PlayerEntity player) {
        return new EntityDamageSource("player", player);
    }

    // causeThrownDamage
    public static DamageSource func_76356_a(Entity source, @Nullable Entity indirect) {
        return new IndirectEntityDamageSource("thrown", source, indirect);
    }

    // causeExplosionDamage
    public static DamageSource func_94539_a(@Nullable Explosion explosion) {
        // Minecraft also flags this source as an explosion scaled by difficulty; the stub does
        // not.
        Entity by = explosion == null ? null : explosion.getExploder();
        return by != null ? new EntityDamageSource("explosion.player", by) : new DamageSource("explosion");
    }

    @Nullable
    public Entity func_76346_g() {
        return null;
    }

    // canHarmInCreative
    public boolean func_76357_e() {
        return harmsCreative;
    }

    // setDamageAllowedInCreativeMode
    protected DamageSource func_76359_i() {
        harmsCreative = true;
        return this;
    }

    @Override
    public String toString() {
        return "DamageSource(" + field_76373_n + ")";
    }
}
