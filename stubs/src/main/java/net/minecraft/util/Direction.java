// Stand-in for Minecraft 1.16.5: net.minecraft.util.Direction, written from the mod's callers.
package net.minecraft.util;

public enum Direction implements IStringSerializable {
    ;
    public static enum Axis implements IStringSerializable, java.util.function.Predicate<Direction> {
        ;
        public boolean test(Direction d) {
            return false;
        }
    }
    public static enum AxisDirection {
        ;
    }
    public static enum Plane implements Iterable<Direction>, java.util.function.Predicate<Direction> {
        ;
        public boolean test(Direction d) {
            return false;
        }

        public java.util.Iterator<Direction> iterator() {
            return null;
        }
    }
}
