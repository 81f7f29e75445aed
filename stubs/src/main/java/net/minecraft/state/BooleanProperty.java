// Stand-in for Minecraft 1.16.5: net.minecraft.state.BooleanProperty, written from the mod's callers.
package net.minecraft.state;

import java.util.Arrays;

public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String name) {
        super(name, Boolean.class, Arrays.asList(Boolean.TRUE, Boolean.FALSE));
    }

    // create
    public static BooleanProperty func_177716_a(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public String func_177702_a(Boolean value) {
        return value.toString();
    }
}
