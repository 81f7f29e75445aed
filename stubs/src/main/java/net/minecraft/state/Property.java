// Stand-in for Minecraft 1.16.5: net.minecraft.state.Property, written from the mod's callers.
package net.minecraft.state;

public abstract class Property<T extends Comparable<T>> {
}
