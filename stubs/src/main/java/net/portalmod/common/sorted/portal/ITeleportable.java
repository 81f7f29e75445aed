// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.portal.ITeleportable, written from the mod's callers.
package net.portalmod.common.sorted.portal;

public interface ITeleportable {
}
