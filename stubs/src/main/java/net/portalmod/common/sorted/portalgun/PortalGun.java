// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.portalgun.PortalGun, written from the mod's callers.
package net.portalmod.common.sorted.portalgun;

import net.minecraft.item.Item;

public class PortalGun extends Item {
}
