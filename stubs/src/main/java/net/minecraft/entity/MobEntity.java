// Stand-in for Minecraft 1.16.5: net.minecraft.entity.MobEntity, written from the mod's callers.
package net.minecraft.entity;

public abstract class MobEntity extends LivingEntity {
}
