// Stand-in for Minecraft 1.16.5: net.minecraft.nbt.CompoundNBT, written from the mod's callers.
package net.minecraft.nbt;

public class CompoundNBT implements INBT {
}
