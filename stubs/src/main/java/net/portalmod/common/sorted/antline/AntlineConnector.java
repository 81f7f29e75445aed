// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.antline.AntlineConnector, written from the mod's callers.
package net.portalmod.common.sorted.antline;

public interface AntlineConnector {
}
