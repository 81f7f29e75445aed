// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.portal.PortalEnd, written from the mod's callers.
package net.portalmod.common.sorted.portal;

public enum PortalEnd {
    PRIMARY,
    SECONDARY;

    public PortalEnd other() {
        return this == PRIMARY ? SECONDARY : PRIMARY;
    }
}
