// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.shapes.IBooleanFunction, written from the mod's callers.
package net.minecraft.util.math.shapes;

@FunctionalInterface
public interface IBooleanFunction {
    IBooleanFunction field_223244_o_ = (a, b) -> a || b;         // OR

    boolean apply(boolean a, boolean b);
}
