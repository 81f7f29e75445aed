// Stand-in for Minecraft 1.16.5: net.minecraft.item.Items, written from the mod's callers.
package net.minecraft.item;

public class Items {
}
