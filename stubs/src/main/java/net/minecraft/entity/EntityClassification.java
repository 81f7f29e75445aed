// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntityClassification, written from the mod's callers.
package net.minecraft.entity;

public enum EntityClassification {
    MONSTER,
    CREATURE,
    MISC
}
