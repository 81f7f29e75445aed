// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.INBT, written from the mod's callers.
package net.minecraft.nbt;

public interface INBT {
}
