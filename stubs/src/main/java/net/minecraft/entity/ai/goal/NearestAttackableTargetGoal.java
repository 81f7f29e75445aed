// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.goal.NearestAttackableTargetGoal, written from the mod's callers.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.LivingEntity;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
}
