// Stand-in for Minecraft 1.16.5: net.minecraft.util.Direction, written from the mod's callers.
package net.minecraft.util;

import java.util.Arrays;
import java.util.Iterator;
import javax.annotation.Nullable;
import net.minecraft.util.math.vector.Vector3i;

/**
 * Unlike Minecraft's Direction, this stub has no AxisDirection and none of the lookups by name or
 * by index, so only the members below can be called.
 */
public enum Direction implements IStringSerializable {
    DOWN(1, -1, "down", Axis.Y, 0, -1, 0),
    UP(0, -1, "up", Axis.Y, 0, 1, 0),
    NORTH(3, 2, "north", Axis.Z, 0, 0, -1),
    SOUTH(2, 0, "south", Axis.Z, 0, 0, 1),
    WEST(5, 1, "west", Axis.X, -1, 0, 0),
    EAST(4, 3, "east", Axis.X, 1, 0, 0);

    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final Axis axis;
    private final Vector3i vec;

    Direction(int opposite, int horizontalIndex, String name, Axis axis, int x, int y, int z) {
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axis = axis;
        this.vec = new Vector3i(x, y, z);
    }

    // getHorizontalIndex (-1 for UP/DOWN)
    public int func_176736_b() {
        return horizontalIndex;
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
        return (horizontalIndex & 3) * 90;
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

    public static enum Plane implements Iterable<Direction>, java.util.function.Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final Direction[] facings;

        Plane(Direction... facings) {
            this.facings = facings;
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
