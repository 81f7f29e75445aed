// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Matrix4f, written from the mod's callers.
package net.minecraft.util.math.vector;

public final class Matrix4f {
}
