// Stand-in for Minecraft 1.16.5: net.minecraft.potion.Effects, written from the mod's callers.
package net.minecraft.potion;

public class Effects {
}
