// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.portal.ITeleportable, written from the mod's callers.
package net.portalmod.common.sorted.portal;

/** An entity that remembers the linking channel of the last portal it went through (-1: none). */
public interface ITeleportable {
    void setLastUsedPortal(int linkingChannelID);

    int getLastUsedPortal();

    boolean hasLastUsedPortal();
}
