// Stand-in for Minecraft 1.16.5: net.minecraft.entity.item.ItemEntity, written from the mod's callers.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;

public class ItemEntity extends Entity {
}
