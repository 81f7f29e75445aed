// Stand-in for Minecraft 1.16.5: net.minecraft.state.IntegerProperty, written from the mod's callers.
package net.minecraft.state;

public class IntegerProperty extends Property<Integer> {
}
