// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.turret.TurretEntity, written from the mod's callers.
package net.portalmod.common.sorted.turret;

import net.minecraft.entity.CreatureEntity;

public class TurretEntity extends CreatureEntity {
}
