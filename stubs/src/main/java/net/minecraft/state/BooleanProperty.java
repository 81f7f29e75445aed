// Stand-in for Minecraft 1.16.5: net.minecraft.state.BooleanProperty, written from the mod's callers.
package net.minecraft.state;

public class BooleanProperty extends Property<Boolean> {
}
