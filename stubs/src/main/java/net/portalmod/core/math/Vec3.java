// Stand-in for the net.portalmod mod: net.portalmod.core.math.Vec3, written from the mod's callers.
package net.portalmod.core.math;

public class Vec3 {
}
