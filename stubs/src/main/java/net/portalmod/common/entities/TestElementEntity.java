// Stand-in for the net.portalmod mod: net.portalmod.common.entities.TestElementEntity, written from the mod's callers.
package net.portalmod.common.entities;

import net.minecraft.entity.CreatureEntity;

public abstract class TestElementEntity extends CreatureEntity {
}
