// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.BlockPos, written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3i;

public class BlockPos extends Vector3i {
}
