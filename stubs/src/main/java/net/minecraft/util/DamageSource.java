// Stand-in for Minecraft 1.16.5: net.minecraft.util.DamageSource, written from the mod's callers.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.Explosion;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76348_h();                            // IN_FIRE
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();             // ON_FIRE
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();                              // LAVA
    public static final DamageSource field_76368_d = new DamageSource("inWall").func_76348_h();                           // IN_WALL
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();                            // DROWN
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();                             // FALL
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();         // OUT_OF_WORLD
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();                          // GENERIC
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();              // MAGIC

    public final String field_76373_n; // damageType
    private boolean unblockable;
    private boolean harmsCreative;
    private boolean fire;
    private boolean magic;
    private boolean explosion;
    private boolean projectile;
    private boolean absolute;
    private boolean difficultyScaled;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    // causeMobDamage
    public static DamageSource func_76358_a(LivingEntity mob) {
        return new EntityDamageSource("mob", mob);
    }

    // causeIndirectDamage
    public static DamageSource func_233548_a_(Entity source, LivingEntity indirect) {
        return new IndirectEntityDamageSource("mob", source, indirect);
    }

    // causePlayerDamage
    public static DamageSource func_76365_a(PlayerEntity player) {
        return new EntityDamageSource("player", player);
    }

    // causeThrownDamage
    public static DamageSource func_76356_a(Entity source, @Nullable Entity indirect) {
        return new IndirectEntityDamageSource("thrown", source, indirect).func_76349_b();
    }

    // causeExplosionDamage
    public static DamageSource func_94539_a(@Nullable Explosion explosion) {
        Entity by = explosion == null ? null : explosion.getExploder();
        return by != null ? new EntityDamageSource("explosion.player", by).func_76351_m().func_94540_d()
                : new DamageSource("explosion").func_76351_m().func_94540_d();
    }

    // getDamageType
    public String func_76355_l() {
        return field_76373_n;
    }

    // getImmediateSource / getTrueSource: none for a plain source
    @Nullable
    public Entity func_76364_f() {
        return func_76346_g();
    }

    @Nullable
    public Entity func_76346_g() {
        return null;
    }

    // isUnblockable (bypasses armor)
    public boolean func_76363_c() {
        return unblockable;
    }

    // canHarmInCreative
    public boolean func_76357_e() {
        return harmsCreative;
    }

    // isFireDamage
    public boolean func_76347_k() {
        return fire;
    }

    // isMagicDamage
    public boolean func_82725_o() {
        return magic;
    }

    // isExplosion
    public boolean func_94541_c() {
        return explosion;
    }

    // isProjectile
    public boolean func_76352_a() {
        return projectile;
    }

    // isDamageAbsolute
    public boolean func_151517_h() {
        return absolute;
    }

    // isDifficultyScaled
    public boolean func_76350_n() {
        return difficultyScaled;
    }

    // setDamageBypassesArmor
    protected DamageSource func_76348_h() {
        unblockable = true;
        return this;
    }

    // setDamageAllowedInCreativeMode
    protected DamageSource func_76359_i() {
        harmsCreative = true;
        return this;
    }

    // setFireDamage
    protected DamageSource func_76361_j() {
        fire = true;
        return this;
    }

    // setMagicDamage
    public DamageSource func_82726_p() {
        magic = true;
        return this;
    }

    // setExplosion
    public DamageSource func_94540_d() {
        explosion = true;
        return this;
    }

    // setProjectile
    public DamageSource func_76349_b() {
        projectile = true;
        return this;
    }

    // setDamageIsAbsolute
    public DamageSource func_151518_m() {
        absolute = true;
        return this;
    }

    // setDifficultyScaled
    public DamageSource func_76351_m() {
        difficultyScaled = true;
        return this;
    }

    @Override
    public String toString() {
        return "DamageSource(" + field_76373_n + ")";
    }
}
