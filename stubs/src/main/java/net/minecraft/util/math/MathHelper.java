// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.MathHelper, written from the mod's callers.
package net.minecraft.util.math;

public class MathHelper {
}
