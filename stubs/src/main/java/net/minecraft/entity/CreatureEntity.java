// Stand-in for Minecraft 1.16.5: net.minecraft.entity.CreatureEntity, written from the mod's callers.
package net.minecraft.entity;

public abstract class CreatureEntity extends MobEntity {
}
