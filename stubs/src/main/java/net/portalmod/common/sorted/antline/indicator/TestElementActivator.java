// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.antline.indicator.TestElementActivator, written from the mod's callers.
package net.portalmod.common.sorted.antline.indicator;

public interface TestElementActivator {
}
