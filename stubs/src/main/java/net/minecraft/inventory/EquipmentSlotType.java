// Stand-in for Minecraft 1.16.5: net.minecraft.inventory.EquipmentSlotType, written from the mod's callers.
package net.minecraft.inventory;

public enum EquipmentSlotType {
    ;
}
