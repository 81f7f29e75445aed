// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.turret.TurretState, written from the mod's callers.
package net.portalmod.common.sorted.turret;

public enum TurretState {
    ;
}
