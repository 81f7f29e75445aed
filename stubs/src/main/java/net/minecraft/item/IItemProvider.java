// Stand-in for Minecraft 1.16.5: net.minecraft.item.IItemProvider, written from the mod's callers.
package net.minecraft.item;

public interface IItemProvider {
    // asItem
    Item func_199767_j();
}
