// Stand-in for Minecraft 1.16.5: net.minecraft.world.ITickList, written from the mod's callers.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;

public interface ITickList<T> {
    // isTickScheduled: a tick for this target at this position is pending
    boolean func_205359_a(BlockPos pos, T target);

    // scheduleTick: run the target's tick after `delay` game ticks (not added twice while pending)
    void func_205360_a(BlockPos pos, T target, int delay);
}
