// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.vector.Vector3i, written from the mod's callers.
package net.minecraft.util.math.vector;

public class Vector3i implements Comparable<Vector3i> {
    public int compareTo(Vector3i o) {
        return 0;
    }
}
