// Stand-in for Minecraft 1.16.5: net.minecraft.entity.ai.attributes.RangedAttribute, an attribute kept between a minimum and a maximum.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minimumValue;
    private final double maximumValue;

    public RangedAttribute(String attributeName, double defaultValue, double minimumValue, double maximumValue) {
        super(attributeName, defaultValue);
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        } else if (defaultValue < minimumValue || defaultValue > maximumValue) {
            throw new IllegalArgumentException("Default value must be between minimum and maximum!");
        }
    }

    @Override
    public double func_111109_a(double value) {
        return Double.isNaN(value) ? minimumValue : Math.max(minimumValue, Math.min(maximumValue, value));
    }
}
