// Stand-in for Minecraft 1.16.5: net.minecraft.entity.projectile.ArrowEntity, written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/**
 * No potion effects or colour here, unlike the game's ArrowEntity.
 */
public class ArrowEntity extends AbstractArrowEntity {
    public ArrowEntity(EntityType<? extends ArrowEntity> type, World world) {
        super(type, world);
    }

    public ArrowEntity(World world, double x, double y, double z) {
        super(EntityType.field_200790_d, x, y, z, world);
    }

    public ArrowEntity(World world, LivingEntity shooter) {
        super(EntityType.field_200790_d, shooter, world);
    }
}
