// Stand-in for Minecraft 1.16.5: net.minecraft.client.util.ITooltipFlag, written from the mod's callers.
package net.minecraft.client.util;

public interface ITooltipFlag {
    public static enum TooltipFlags implements ITooltipFlag {
        NORMAL
    }
}
