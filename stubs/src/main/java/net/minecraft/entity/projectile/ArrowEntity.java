// Stand-in for Minecraft 1.16.5: net.minecraft.entity.projectile.ArrowEntity, written from the mod's callers.
package net.minecraft.entity.projectile;

public class ArrowEntity extends AbstractArrowEntity {
}
