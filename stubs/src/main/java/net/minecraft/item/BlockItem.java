// Stand-in for Minecraft 1.16.5: net.minecraft.item.BlockItem, written from the mod's callers.
package net.minecraft.item;

public class BlockItem extends Item {
}
