// Stand-in for Minecraft 1.16.5: net.minecraft.item.Item, written from the mod's callers.
package net.minecraft.item;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    public static class Properties {
    }
}
