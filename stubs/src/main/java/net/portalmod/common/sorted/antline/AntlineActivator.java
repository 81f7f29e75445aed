// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.antline.AntlineActivator, written from the mod's callers.
package net.portalmod.common.sorted.antline;

public interface AntlineActivator {
}
