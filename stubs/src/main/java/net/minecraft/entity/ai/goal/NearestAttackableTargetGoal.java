// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.goal.NearestAttackableTargetGoal, written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * Targets the nearest living entity of a class within the owner's follow range (4 blocks up or down),
 * that is alive, not a spectator and not a damage-immune (creative) player, and, when checkSight is on,
 * that the owner can see. A target out of sight for more than 60 ticks, out of range or no longer valid
 * is dropped.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final MobEntity field_75299_d;
    protected final Class<T> field_75307_b;
    protected final boolean field_75297_f;
    @Nullable
    protected LivingEntity field_75309_a;
    private int unseenTicks;

    public NearestAttackableTargetGoal(MobEntity goalOwner, Class<T> targetClass, boolean checkSight) {
        this.field_75299_d = goalOwner;
        this.field_75307_b = targetClass;
        this.field_75297_f = checkSight;
        this.func_220684_a(EnumSet.of(Goal.Flag.TARGET));
    }

    protected double func_111175_f() {
        return field_75299_d.func_233637_b_(Attributes.field_233819_b_);
    }

    /**
     * When searching, the game also skips targets on the owner's team and shortens the range for
     * sneaking or invisible ones; this check does neither.
     */
    protected boolean isValidTarget(@Nullable LivingEntity target) {
        if (target == null || target == field_75299_d || !target.func_70089_S() || target.func_175149_v()) {
            return false;
        }
        if (target instanceof PlayerEntity && ((PlayerEntity) target).field_71075_bZ.field_75102_a) {
            return false;
        }
        double range = func_111175_f();
        if (field_75299_d.func_70068_e(target) > range * range) {
            return false;
        }
        return true;
    }

    protected void func_190883_j() {
        double range = func_111175_f();
        AxisAlignedBB box = field_75299_d.func_174813_aQ().func_72314_b(range, 4.0D, range);
        List<T> candidates = field_75299_d.field_70170_p.func_175647_a(field_75307_b, box, e -> true);
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (T candidate : candidates) {
            if (!isValidTarget(candidate)) continue;
            if (field_75297_f && !field_75299_d.func_70685_l(candidate)) continue;
            double d = field_75299_d.func_70068_e(candidate);
            if (d < bestDist) {
                bestDist = d;
                best = candidate;
            }
        }
        field_75309_a = best;
    }

    @Override
    public boolean func_75250_a() {
        // This searches on every call, where the game's goal by default searches on only a random
        // one call in ten.
        func_190883_j();
        return field_75309_a != null;
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75309_a);
        unseenTicks = 0;
    }

    @Override
    public boolean func_75253_b() {
        LivingEntity target = field_75299_d.func_70638_az();
        if (target == null) target = field_75309_a;
        if (!isValidTarget(target)) return false;
        if (field_75297_f) {
            if (field_75299_d.func_70685_l(target)) {
                unseenTicks = 0;
            } else if (++unseenTicks > 60) {
                return false;
            }
        }
        field_75299_d.func_70624_b(target);
        return true;
    }

    @Override
    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
        field_75309_a = null;
    }
}
