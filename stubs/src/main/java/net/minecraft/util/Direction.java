// Stand-in for Minecraft 1.16.5: net.minecraft.util.Direction, written from the mod's callers.
package net.minecraft.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.util.math.vector.Vector3i;

public enum Direction implements IStringSerializable {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

    // by horizontal index: SOUTH, WEST, NORTH, EAST
    private static final Direction[] BY_HORIZONTAL = {SOUTH, WEST, NORTH, EAST};

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vector3i vec;

    Direction(int index, int opposite, int horizontalIndex, String name, AxisDirection ad, Axis axis, int x, int y, int z) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axisDirection = ad;
        this.axis = axis;
        this.vec = new Vector3i(x, y, z);
    }

    // getIndex
    public int func_176745_a() {
        return index;
    }

    // getHorizontalIndex (-1 for UP/DOWN)
    public int func_176736_b() {
        return horizontalIndex;
    }

    // getAxisDirection
    public AxisDirection func_176743_c() {
        return axisDirection;
    }

    // getOpposite
    public Direction func_176734_d() {
        return values()[opposite];
    }

    // rotateY: clockwise seen from above (NORTH -> EAST)
    public Direction func_176746_e() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    // rotateYCCW: counter-clockwise seen from above (NORTH -> WEST)
    public Direction func_176735_f() {
        switch (this) {
            case NORTH: return WEST;
            case WEST: return SOUTH;
            case SOUTH: return EAST;
            case EAST: return NORTH;
            default: throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
    }

    // getXOffset
    public int func_82601_c() {
        return vec.func_177958_n();
    }

    // getYOffset
    public int func_96559_d() {
        return vec.func_177956_o();
    }

    // getZOffset
    public int func_82599_e() {
        return vec.func_177952_p();
    }

    // getName2
    public String func_176742_j() {
        return name;
    }

    // getAxis
    public Axis func_176740_k() {
        return axis;
    }

    // getHorizontalAngle: SOUTH 0, WEST 90, NORTH 180, EAST 270
    public float func_185119_l() {
        return (float) ((horizontalIndex & 3) * 90);
    }

    // getDirectionVec
    public Vector3i func_176730_m() {
        return vec;
    }

    @Override
    public String func_176610_l() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    // byName
    @Nullable
    public static Direction func_176739_a(@Nullable String name) {
        if (name == null) return null;
        for (Direction d : values()) if (d.name.equals(name)) return d;
        return null;
    }

    // byIndex
    public static Direction func_82600_a(int index) {
        return values()[Math.abs(index % 6)];
    }

    // byHorizontalIndex
    public static Direction func_176731_b(int index) {
        return BY_HORIZONTAL[Math.abs(index % 4)];
    }

    // fromAngle (yaw in degrees)
    public static Direction func_176733_a(double angle) {
        return func_176731_b((int) Math.floor(angle / 90.0D + 0.5D) & 3);
    }

    // getFacingFromAxisDirection
    public static Direction func_181076_a(AxisDirection ad, Axis axis) {
        for (Direction d : values()) if (d.axisDirection == ad && d.axis == axis) return d;
        throw new IllegalArgumentException("No such direction: " + ad + " " + axis);
    }

    // getFacingFromAxis
    public static Direction func_211699_a(AxisDirection ad, Axis axis) {
        return func_181076_a(ad, axis);
    }

    // random
    public static Direction func_239631_a_(Random rand) {
        return values()[rand.nextInt(6)];
    }

    // getFacingFromVector: the direction closest to (x, y, z); NORTH for a zero vector
    public static Direction func_210769_a(double x, double y, double z) {
        return func_176737_a((float) x, (float) y, (float) z);
    }

    public static Direction func_176737_a(float x, float y, float z) {
        Direction best = NORTH;
        float bestDot = Float.MIN_VALUE;
        for (Direction d : values()) {
            float dot = x * d.vec.func_177958_n() + y * d.vec.func_177956_o() + z * d.vec.func_177952_p();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public static enum Axis implements IStringSerializable, java.util.function.Predicate<Direction> {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        // byName
        @Nullable
        public static Axis func_176717_a(String name) {
            for (Axis a : values()) if (a.name.equals(name)) return a;
            return null;
        }

        // getName2
        public String func_176719_a() {
            return name;
        }

        // isVertical
        public boolean func_200128_b() {
            return this == Y;
        }

        // isHorizontal
        public boolean func_176722_c() {
            return this != Y;
        }

        // getPlane
        public Plane func_176716_d() {
            return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL;
        }

        // getCoordinate
        public int func_196052_a(int x, int y, int z) {
            return this == X ? x : this == Y ? y : z;
        }

        public double func_196051_a(double x, double y, double z) {
            return this == X ? x : this == Y ? y : z;
        }

        @Override
        public boolean test(@Nullable Direction d) {
            return d != null && d.func_176740_k() == this;
        }

        @Override
        public String func_176610_l() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static enum AxisDirection {
        POSITIVE(1, "Towards positive"),
        NEGATIVE(-1, "Towards negative");

        private final int offset;
        private final String description;

        AxisDirection(int offset, String description) {
            this.offset = offset;
            this.description = description;
        }

        // getOffset
        public int func_179524_a() {
            return offset;
        }

        // inverted
        public AxisDirection func_197741_c() {
            return this == POSITIVE ? NEGATIVE : POSITIVE;
        }

        @Override
        public String toString() {
            return description;
        }
    }

    public static enum Plane implements Iterable<Direction>, java.util.function.Predicate<Direction> {
        HORIZONTAL(new Direction[]{NORTH, EAST, SOUTH, WEST}, new Axis[]{Axis.X, Axis.Z}),
        VERTICAL(new Direction[]{UP, DOWN}, new Axis[]{Axis.Y});

        private final Direction[] facings;
        private final Axis[] axes;

        Plane(Direction[] facings, Axis[] axes) {
            this.facings = facings;
            this.axes = axes;
        }

        // random
        public Direction func_179518_a(Random rand) {
            return facings[rand.nextInt(facings.length)];
        }

        // random axis
        public Axis func_244803_b(Random rand) {
            return axes[rand.nextInt(axes.length)];
        }

        @Override
        public boolean test(@Nullable Direction d) {
            return d != null && d.func_176740_k().func_176716_d() == this;
        }

        @Override
        public Iterator<Direction> iterator() {
            return Arrays.asList(facings).iterator();
        }
    }
}
