// Stand-in for Forge 36: net.minecraftforge.common.extensions.IForgeEntity, written from the mod's callers.
package net.minecraftforge.common.extensions;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;

public interface IForgeEntity {
    /** The stack a creative player's pick-block gives for this entity. */
    default ItemStack getPickedResult(RayTraceResult target) {
        return ItemStack.field_190927_a;
    }
}
