// Stand-in for Minecraft 1.16.5: net.minecraft.util.ResourceLocation, written from the mod's callers.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public int compareTo(ResourceLocation o) {
        return toString().compareTo(o.toString());
    }
}
