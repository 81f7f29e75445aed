// Stand-in for Minecraft 1.16.5: net.minecraft.state.properties.AttachFace, written from the mod's callers.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum AttachFace implements IStringSerializable {
    FLOOR("floor"),
    WALL("wall"),
    CEILING("ceiling");

    private final String name;

    AttachFace(String name) {
        this.name = name;
    }

    @Override
    public String func_176610_l() {
        return name;
    }
}
