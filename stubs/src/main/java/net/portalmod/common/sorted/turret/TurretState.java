// Stand-in for the net.portalmod mod: net.portalmod.common.sorted.turret.TurretState, written from the mod's callers.
package net.portalmod.common.sorted.turret;

public enum TurretState {
    IDLE(true),
    FALLING(false),
    FALLEN(false),
    DEAD(false);

    private final boolean standing;

    TurretState(boolean standing) {
        this.standing = standing;
    }

    public boolean isStanding() {
        return standing;
    }
}
