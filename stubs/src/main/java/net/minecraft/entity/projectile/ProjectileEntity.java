// Stand-in for Minecraft 1.16.5: net.minecraft.entity.projectile.ProjectileEntity, written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;

public abstract class ProjectileEntity extends Entity {
}
