// Stand-in for Minecraft 1.16.5: net.minecraft.entity.projectile.AbstractArrowEntity, written from the mod's callers.
package net.minecraft.entity.projectile;

public abstract class AbstractArrowEntity extends ProjectileEntity {
}
