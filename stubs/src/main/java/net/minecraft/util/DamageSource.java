// Stand-in for Minecraft 1.16.5: net.minecraft.util.DamageSource, written from the mod's callers.
package net.minecraft.util;

public class DamageSource {
}
