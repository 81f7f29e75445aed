/*
 * Stationary turret mob that aims at a player target, fires a straight, gravity-free arrow that
 * explodes on impact, and slides two blocks down into its base while its synced activation flag is
 * off. The tick places the entity relative to a fixed anchor and, on the server, runs a small
 * state machine (0 idle, 1 locked, 2 launched) driven by how long the target has stood still. The
 * AI step only turns the body toward the target, or holds it at the yaw frozen at lock time.
 * Dying, removal or a creative player's hit break the base block under the anchor.
 */
package net.melvotia.portalmodbetterstuff.entity;

import net.melvotia.portalmodbetterstuff.init.BlockInit;
import net.melvotia.portalmodbetterstuff.init.SoundInit;
import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ArrowEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class RocketSentryEntity extends CreatureEntity {
    
    /**
     * Synced state read by getSentryState: 0 idle, 1 locked and about to fire, 2 showing a launch
     * for 15 ticks; it is written only in the server part of the tick.
     */
    private static final DataParameter<Integer> STATE = EntityDataManager.func_187226_a(RocketSentryEntity.class, DataSerializers.field_187192_b);
    /**
     * Synced so clients run the same slide as the server; it defaults to true, so a new sentry
     * starts raised and armed.
     */
    private static final DataParameter<Boolean> ACTIVATED = EntityDataManager.func_187226_a(RocketSentryEntity.class, DataSerializers.field_187198_h);

    /**
     * Ticks the target has held still while seen, or any tick after the lock; 40 locks on and 100
     * fires, so a still player gets 60 ticks of warning.
     */
    private int targetStillTicks = 0;
    /**
     * Set to 60 per shot and counted down at the end of each active server tick.
     */
    private int shootCooldown = 0;
    /**
     * Remaining ticks of state 2; when it reaches 0 the state returns to 0 and the lock is
     * dropped.
     */
    private int launchVisualTicks = 0;
    private Vector3d lastTargetPos = Vector3d.field_186680_a;
    
    /**
     * Captured at lock time, so the shot goes where the player stood when the warning began, not
     * where they are at launch.
     */
    private Vector3d lockedTargetPos = null;
    /**
     * Boxed so null can mean no lock; while it is set and the state is above 0, the body is held
     * at this yaw.
     */
    private Float lockedYaw = null;

    /**
     * Block-centred anchor (x+0.5, block y, z+0.5) that the slide offset is added to; null until
     * the first tick or a load with BaseY.
     */
    private Vector3d basePosition = null;
    /**
     * 0 when raised and -2 when fully lowered; any other value means mid-slide, and targeting
     * waits until it is exactly 0.
     */
    private double currentAnimYOffset = 0.0D;

    private SoundEvent getPreparedSound() {
        return SoundInit.ROCKET_SENTRY_PREPARED.get();
    }

    private SoundEvent getLaunchSound() {
        return SoundInit.ROCKET_SENTRY_LAUNCH.get();
    }
    
    public RocketSentryEntity(EntityType<? extends CreatureEntity> type, World world) {
        super(type, world);
        this.field_70145_X = false;
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(STATE, 0); 
        this.field_70180_af.func_187214_a(ACTIVATED, true); 
    }

    public int getSentryState() {
        return this.field_70180_af.func_187225_a(STATE);
    }

    public boolean isActivatedByAntline() {
        return this.field_70180_af.func_187225_a(ACTIVATED);
    }

    public void setActivatedByAntline(boolean active) {
        this.field_70180_af.func_187227_b(ACTIVATED, active);
    }

    /** The base this sentry stands on, or is lowered below. */
    public BlockPos getBasePos() {
        // Before the anchor exists this is the current block; flooring the centred anchor gives
        // back the block it was taken from.
        return this.basePosition != null ? new BlockPos(this.basePosition) : this.func_233580_cy_();
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74757_a("Activated", this.isActivatedByAntline());
        // BaseY is written only once the anchor exists; a sentry saved before its first tick gets
        // its anchor on the first tick after loading.
        if (this.basePosition != null) compound.func_74768_a("BaseY", (int) this.basePosition.field_72448_b);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // The position is read before this, so a sentry saved lowered or mid-slide keeps its
        // anchor at the base and resumes its slide from there.
        if (compound.func_74764_b("Activated")) this.setActivatedByAntline(compound.func_74767_n("Activated"));
        if (compound.func_74764_b("BaseY")) {
            this.basePosition = new Vector3d(this.func_226277_ct_(), compound.func_74762_e("BaseY"), this.func_226281_cx_());
            // Example: a sentry saved at y 62.2 with BaseY 64 gets an offset of -1.8 and continues
            // its slide from there.
            this.currentAnimYOffset = this.func_226278_cu_() - this.basePosition.field_72448_b;
        }
    }

    @Override
    protected void func_184651_r() {
        // The only goal picks the nearest visible player within follow range; there are no
        // movement goals.
        this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // 20 health, 32 blocks of follow range for targeting, and full knockback resistance.
        return CreatureEntity.func_233639_cI_()
            .func_233815_a_(Attributes.field_233818_a_, 20.0D)
            .func_233815_a_(Attributes.field_233819_b_, 32.0D)
            .func_233815_a_(Attributes.field_233820_c_, 1.0D);
    }

    @Override
    public void func_213352_e(Vector3d travelVector) {
        // Velocity is cleared and the movement step runs with a zero vector, so neither input nor
        // built-up motion shifts the sentry off its anchor.
        func_213317_d(Vector3d.field_186680_a);
        super.func_213352_e(Vector3d.field_186680_a);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Lowered or sliding sentries keep whatever rotation they had.
        if (!this.isActivatedByAntline() || this.currentAnimYOffset != 0.0D) {
            return;
        }

        // In states 1 and 2 every yaw field, current and previous, is pinned to the lock yaw and
        // pitch to 0, so the aim cannot drift or interpolate.
        if (this.getSentryState() > 0 && this.lockedYaw != null) {
            this.field_70177_z = this.lockedYaw;
            this.field_70126_B = this.lockedYaw;
            this.field_70759_as = this.lockedYaw;
            this.field_70758_at = this.lockedYaw;
            this.field_70761_aq = this.lockedYaw;
            this.field_70760_ar = this.lockedYaw;
            this.field_70125_A = 0;
            this.field_70127_C = 0;
            return; 
        }

        LivingEntity target = this.func_70638_az();
        if (target instanceof PlayerEntity) {
            this.field_70177_z = this.calculateTargetYaw(target.func_213303_ch());
            this.field_70126_B = this.field_70177_z;
            this.field_70759_as = this.field_70177_z;
            this.field_70758_at = this.field_70177_z;
            this.field_70761_aq = this.field_70177_z;
            this.field_70760_ar = this.field_70177_z;
            this.field_70125_A = 0;
            this.field_70127_C = 0;
        }
    }

    private float calculateTargetYaw(Vector3d targetPos) {
        // Yaw in degrees: atan2 gives 0 toward +X, and subtracting 90 makes +Z yaw 0. Example: a
        // target one block toward +Z gives 90 - 90 = 0; one toward +X gives -90.
        double dX = targetPos.field_72450_a - this.func_226277_ct_();
        double dZ = targetPos.field_72449_c - this.func_226281_cx_();
        return (float)(Math.atan2(dZ, dX) * 57.29577951308232D) - 90.0F;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // The anchor is taken once, on the first tick, at the centre of the block, unless it was
        // loaded with the sentry. Every later position is basePosition plus the slide offset.
        if (this.basePosition == null) {
            this.basePosition = new Vector3d(
                this.func_233580_cy_().func_177958_n() + 0.5D,
                this.func_233580_cy_().func_177956_o(),
                this.func_233580_cy_().func_177952_p() + 0.5D
            );
        }

        double targetOffset = this.isActivatedByAntline() ? 0.0D : -2.0D; 
        
        // The offset moves 0.08 per tick and is clamped to its goal, so a full 2-block slide takes
        // 25 ticks and ends exactly on 0 or -2, as the equality checks need.
        if (this.currentAnimYOffset != targetOffset) {
            double speed = 0.08D; 
            if (this.currentAnimYOffset < targetOffset) {
                this.currentAnimYOffset = Math.min(this.currentAnimYOffset + speed, targetOffset);
            } else {
                this.currentAnimYOffset = Math.max(this.currentAnimYOffset - speed, targetOffset);
            }
            this.func_70107_b(this.basePosition.field_72450_a, this.basePosition.field_72448_b + this.currentAnimYOffset, this.basePosition.field_72449_c);
            
            if (!this.field_70170_p.field_72995_K) {
                this.field_70169_q = this.func_226277_ct_();
                this.field_70167_r = this.func_226278_cu_();
                this.field_70166_s = this.func_226281_cx_();
            }
        }

        if (!this.field_70170_p.field_72995_K) {
            // While lowered or sliding, the target and count are cleared and the state forced to
            // 0; returning here also freezes the launch timer and cooldown until the sentry is
            // raised.
            if (!this.isActivatedByAntline() || this.currentAnimYOffset != 0.0D) {
                this.func_70624_b(null);
                this.targetStillTicks = 0;
                if (this.getSentryState() != 0) {
                    this.field_70180_af.func_187227_b(STATE, 0);
                }
                return;
            }

            if (this.launchVisualTicks > 0) {
                this.launchVisualTicks--;
                if (this.launchVisualTicks == 0) {
                    this.field_70180_af.func_187227_b(STATE, 0);
                    this.lockedYaw = null;
                    this.lockedTargetPos = null;
                }
            }

            LivingEntity target = this.func_70638_az();
            if (target instanceof PlayerEntity) {
                boolean canSeePlayer = this.func_70685_l(target);
                // Once locked, the count runs every tick whether the player moves or hides, so
                // neither cancels the shot.
                if (this.getSentryState() == 1) {
                    this.targetStillTicks++;
                } else if (canSeePlayer) {
                    // A squared distance under 0.001 means a move of less than about 0.032 blocks;
                    // any larger move, or losing sight, restarts the count.
                    double distanceMoved = target.func_213303_ch().func_72436_e(this.lastTargetPos);
                    this.lastTargetPos = target.func_213303_ch();
                    if (distanceMoved < 0.001D) this.targetStillTicks++;
                    else this.targetStillTicks = 0;
                } else {
                    this.targetStillTicks = 0;
                }

                if (this.targetStillTicks >= 40 && this.getSentryState() == 0) {
                    // The yaw, already turned toward the player by the AI step, is frozen together
                    // with the player's position.
                    this.lockedYaw = this.field_70177_z; 
                    this.lockedTargetPos = target.func_213303_ch();
                    this.field_70180_af.func_187227_b(STATE, 1); 
                    
                    this.field_70170_p.func_184148_a(null, this.basePosition.field_72450_a, this.basePosition.field_72448_b + 0.5D, this.basePosition.field_72449_c, 
                        getPreparedSound(), SoundCategory.HOSTILE, 1.0F, 1.0F);
                }

                // Example: right after a shot the count is 0 and the state 2; the count can climb
                // while the player is still and visible, the state returns to 0 after 15 ticks, a
                // new lock comes at 40 and the next shot at 100.
                if (this.targetStillTicks >= 100 && this.getSentryState() == 1 && shootCooldown <= 0) {
                    Vector3d finalTargetPos = this.lockedTargetPos != null ? this.lockedTargetPos : target.func_213303_ch();
                    this.shootRocket(finalTargetPos);
                    
                    this.field_70180_af.func_187227_b(STATE, 2);
                    this.launchVisualTicks = 15;

                    // The count restarts at 0 and needs 100 more active ticks, each of which also
                    // lowers this cooldown, so the cooldown has run out before the count allows
                    // another shot.
                    this.shootCooldown = 60;
                    this.targetStillTicks = 0;
                    
                    this.field_70170_p.func_184148_a(null, this.basePosition.field_72450_a, this.basePosition.field_72448_b + 0.5D, this.basePosition.field_72449_c, 
                        getLaunchSound(), SoundCategory.HOSTILE, 1.0F, 1.0F);
                }
            } else {
                // With no player target, an unfinished launch display is left to run out;
                // otherwise the state and yaw lock are cleared at once.
                if (this.launchVisualTicks == 0) {
                    this.field_70180_af.func_187227_b(STATE, 0);
                    this.lockedYaw = null;
                }
                this.targetStillTicks = 0;
                this.lockedTargetPos = null;
            }

            if (this.shootCooldown > 0) {
                this.shootCooldown--;
            }
        }
    }

    private void shootRocket(Vector3d targetPos) {
        ArrowEntity rocket = new ArrowEntity(this.field_70170_p, this) {
            // Taken on the first tick after aiming and reapplied before each tick in flight, so
            // drag does not slow the rocket and it keeps its launch speed in a straight line.
            private Vector3d fixedVelocity = null;

            @Override
            protected void func_70227_a(RayTraceResult raytrace) {
                super.func_70227_a(raytrace);
                // Explosion and removal happen only on the server; strength 3 with mode NONE hurts
                // entities without breaking blocks.
                if (this.field_70170_p.field_72995_K) return;
                this.field_70170_p.func_217385_a(this, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 3.0F, Explosion.Mode.NONE);
                this.func_70106_y();
            }

            @Override
            public void func_70071_h_() {
                if (fixedVelocity == null) {
                    fixedVelocity = this.func_213322_ci();
                }
                if (!this.field_70254_i) { 
                    this.func_213317_d(fixedVelocity);
                }
                super.func_70071_h_();
            }

            // Together with the no-gravity flag set below, this keeps the rocket from dropping.
            public boolean func_189652_ae() { return true; }
        };
        
        rocket.func_189654_d(true); 
        
        double deltaX = targetPos.field_72450_a - this.func_226277_ct_();
        // The launch point is 1.15 above the sentry's feet, aimed 0.5 above the locked position.
        // Example: sentry and target both at y 64 give deltaY = 64.5 - 65.15 = -0.65.
        double deltaY = (targetPos.field_72448_b + 0.5D) - (this.func_226278_cu_() + 1.15D); 
        double deltaZ = targetPos.field_72449_c - this.func_226281_cx_();
        
        float fRealYaw = (float)(Math.atan2(deltaZ, deltaX) * 57.29577951308232D) - 90.0F;
        // Pitch is the negative elevation angle, so aiming downward gives a positive pitch.
        float fRealPitch = (float)-(Math.atan2(deltaY, Math.sqrt(deltaX * deltaX + deltaZ * deltaZ)) * 57.29577951308232D);
        
        rocket.func_70012_b(this.func_226277_ct_(), this.func_226278_cu_() + 1.15D, this.func_226281_cx_(), fRealYaw, fRealPitch);
        
        float velocity = 1.6F; 
        // Speed 1.6 along the offset direction, with zero inaccuracy.
        rocket.func_70186_c(deltaX, deltaY, deltaZ, velocity, 0F);
        
        this.field_70170_p.func_217376_c(rocket);
    }
    
    /**
     * Once the block is gone the type check fails, so the repeated calls from the death paths
     * below do nothing more.
     */
    private void breakBaseBlock() {
        if (!this.field_70170_p.field_72995_K) {
            // Only the sentry's own rocket sentry base block is broken, even while it is lowered,
            // with drops, and only on the server.
            if (this.field_70170_p.func_180495_p(this.getBasePos()).func_177230_c() == BlockInit.ROCKET_SENTRY_BASE.get()) {
                this.field_70170_p.func_175655_b(this.getBasePos(), true); 
            }
        }
    }

    @Override
    public void func_70645_a(DamageSource cause) {
        this.breakBaseBlock();
        super.func_70645_a(cause);
    }

    @Override
    public void func_70106_y() {
        this.breakBaseBlock();
        super.func_70106_y();
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Only void damage and sources passing the func_76357_e check get through, and they break
        // the base first.
        if (source == DamageSource.field_76380_i || source.func_76357_e()) {
            this.breakBaseBlock();
            return super.func_70097_a(source, amount);
        }

        // A creative-mode player removes the sentry at once, breaking its base first.
        if (source.func_76346_g() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) source.func_76346_g();
            if (player.func_184812_l_()) {
                this.breakBaseBlock();
                this.func_174812_G();
                return true;
            }
        }

        // Every other source is ignored and reported as not taken, so health never changes.
        return false; 
    }

    @Override
    public boolean func_70104_M() {
        // Other entities cannot push it, but it is still solid to them.
        return false;
    }

    @Override
    public boolean func_241845_aY() {
        return true;
    }
}
