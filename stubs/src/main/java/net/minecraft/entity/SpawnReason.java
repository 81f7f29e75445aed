// Stand-in for Minecraft 1.16.5: net.minecraft.entity.SpawnReason, written from the mod's callers.
package net.minecraft.entity;

public enum SpawnReason {
    SPAWN_EGG,
    COMMAND;
}
