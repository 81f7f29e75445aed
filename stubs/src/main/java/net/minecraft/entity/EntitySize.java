// Stand-in for Minecraft 1.16.5: net.minecraft.entity.EntitySize, written from the mod's callers.
package net.minecraft.entity;

public class EntitySize {
}
