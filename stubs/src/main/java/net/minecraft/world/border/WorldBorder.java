// Stand-in for Minecraft 1.16.5: net.minecraft.world.border.WorldBorder, written from the mod's callers.
package net.minecraft.world.border;

import net.minecraft.util.math.BlockPos;

// The default border: centred on (0, 0), 6.0E7 blocks across.
public class WorldBorder {
    private static final double HALF_SIZE = 3.0E7D;

    // contains: the block's cell overlaps the area inside the border
    public boolean func_177746_a(BlockPos pos) {
        return pos.func_177958_n() + 1 > -HALF_SIZE && pos.func_177958_n() < HALF_SIZE
                && pos.func_177952_p() + 1 > -HALF_SIZE && pos.func_177952_p() < HALF_SIZE;
    }
}
