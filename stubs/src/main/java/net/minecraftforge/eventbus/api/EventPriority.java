// Stand-in for Forge 36: net.minecraftforge.eventbus.api.EventPriority, the order handlers run in.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGH, NORMAL, LOW, LOWEST
}
