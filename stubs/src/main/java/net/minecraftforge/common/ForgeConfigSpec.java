// Stand-in for Forge 36: net.minecraftforge.common.ForgeConfigSpec, written from the mod's callers.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
    }
    public static class ConfigValue<T> {
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
    }
    public static class DoubleValue extends ConfigValue<Double> {
    }
}
