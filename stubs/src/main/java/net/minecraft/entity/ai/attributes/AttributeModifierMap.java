// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.attributes.AttributeModifierMap, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

public class AttributeModifierMap {
    public static class MutableAttribute {
    }
}
