// Stand-in for Minecraft 1.16.5: net.minecraft.world.IWorldWriter, written from the mod's callers.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public interface IWorldWriter {
    // removeBlock
    boolean func_217377_a(BlockPos pos, boolean isMoving);
}
