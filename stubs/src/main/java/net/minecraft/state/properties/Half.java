// Stand-in for Minecraft 1.16.5: net.minecraft.state.properties.Half, written from the mod's callers.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum Half implements IStringSerializable {
    TOP("top"),
    BOTTOM("bottom");

    private final String name;

    Half(String name) {
        this.name = name;
    }

    @Override
    public String func_176610_l() {
        return name;
    }
}
