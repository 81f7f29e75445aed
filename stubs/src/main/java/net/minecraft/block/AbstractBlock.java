// Stand-in for Minecraft 1.16.5: net.minecraft.block.AbstractBlock, written from the mod's callers.
package net.minecraft.block;

import net.minecraft.state.StateHolder;

public abstract class AbstractBlock {
    public abstract static class AbstractBlockState extends StateHolder<Block, BlockState> {
    }
    public static class Properties {
    }
    public interface IExtendedPositionPredicate<A> {
    }
    public interface IPositionPredicate {
    }
}
