// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.attributes.Attribute, written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Attribute extends ForgeRegistryEntry<Attribute> {
    private final double defaultValue;
    private final String attributeName;

    protected Attribute(String attributeName, double defaultValue) {
        this.defaultValue = defaultValue;
        this.attributeName = attributeName;
    }

    public double func_111108_a() {
        return defaultValue;
    }

    /** Keeps a value in the attribute's allowed range. */
    public double func_111109_a(double value) {
        return value;
    }

    @Override
    public String toString() {
        return attributeName;
    }
}
