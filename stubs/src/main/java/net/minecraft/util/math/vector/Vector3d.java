// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector3d, written from the mod's callers.
package net.minecraft.util.math.vector;

public class Vector3d {
}
