// Stand-in for Forge 36: net.minecraftforge.common.extensions.IForgeBlockState, written from the mod's callers.
package net.minecraftforge.common.extensions;

import net.minecraft.block.BlockState;

public interface IForgeBlockState {
    default boolean hasTileEntity() {
        BlockState state = (BlockState) this;
        return state.func_177230_c().hasTileEntity(state);
    }
}
