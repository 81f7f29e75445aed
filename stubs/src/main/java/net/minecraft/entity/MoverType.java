// Stand-in for Minecraft 1.16.5: net.minecraft.entity.MoverType, what moved an entity (used by Entity.func_213315_a).
package net.minecraft.entity;

public enum MoverType {
    SELF,
    PLAYER;
}
