// Stand-in for Minecraft 1.16.5: net.minecraft.block.material.Material, written from the mod's callers.
package net.minecraft.block.material;

public final class Material {
}
