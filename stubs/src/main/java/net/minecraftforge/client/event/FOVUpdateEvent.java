// Stand-in for Forge 36: net.minecraftforge.client.event.FOVUpdateEvent, written from the mod's callers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

// Fired when the player's FOV modifier is computed; newfov starts at fov and handlers may change it.
public class FOVUpdateEvent extends Event {
    private final float fov;
    private float newfov;

    public FOVUpdateEvent(float fov) {
        this.fov = fov;
        this.newfov = fov;
    }

    public float getFov() {
        return fov;
    }

    public float getNewfov() {
        return newfov;
    }

    public void setNewfov(float newfov) {
        this.newfov = newfov;
    }
}
