// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.portal.PortalEntity, written from the mod's callers.
package net.portalmod.common.sorted.portal;

import net.minecraft.entity.Entity;

public class PortalEntity extends Entity {
}
