// Stand-in for Minecraft 1.16.5: net.minecraft.world.IBlockReader, written from the mod's callers.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;

public interface IBlockReader {
    BlockState func_180495_p(BlockPos pos);

    // rayTraceBlocks: walks the cells along the segment and tests each non-air block's shape
    default BlockRayTraceResult func_217299_a(RayTraceContext context) {
        return BlockRayTracer.trace(this, context);
    }

    // getHeight
    default int func_217301_I() {
        return 256;
    }
}
