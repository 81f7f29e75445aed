// Stand-in for Minecraft 1.16.5: net.minecraft.state.DirectionProperty, written from the mod's callers.
package net.minecraft.state;

import net.minecraft.util.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
}
