// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.attributes.ModifiableAttributeInstance, one attribute's value on one entity.
package net.minecraft.entity.ai.attributes;

/** An attribute's base value on an entity (this stand-in has no modifiers, so the value is the clamped base). */
public class ModifiableAttributeInstance {
    private final Attribute attribute;
    private final double baseValue;

    public ModifiableAttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double func_111126_e() {
        return attribute.func_111109_a(baseValue);
    }
}
