// Stand-in for Forge 36: net.minecraftforge.common.extensions.IForgeEntity, written from the mod's callers.
package net.minecraftforge.common.extensions;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.RayTraceResult;

public interface IForgeEntity {
    default Entity getEntity() {
        return (Entity) this;
    }

    /** Data kept with the entity that mods may use freely. */
    CompoundNBT getPersistentData();

    /** The stack a creative player's pick-block gives for this entity. */
    default ItemStack getPickedResult(RayTraceResult target) {
        return ItemStack.field_190927_a;
    }
}
