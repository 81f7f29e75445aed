// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Quaternion, written from the mod's callers.
package net.minecraft.util.math.vector;

public final class Quaternion {
}
