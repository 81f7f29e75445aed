// Stand-in for Minecraft 1.16.5: net.minecraft.world.IWorldReader, written from the mod's callers.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public interface IWorldReader extends IBlockReader, IEntityReader {
    // isAirBlock
    default boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_196958_f();
    }

    // isBlockLoaded: every position inside the build height is loaded
    default boolean func_175667_e(BlockPos pos) {
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < func_217301_I();
    }

    // isAreaLoaded
    default boolean func_175707_a(BlockPos from, BlockPos to) {
        return to.func_177956_o() >= 0 && from.func_177956_o() < func_217301_I();
    }
}
