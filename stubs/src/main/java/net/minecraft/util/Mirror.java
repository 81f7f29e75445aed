// Stand-in for Minecraft 1.16.5: net.minecraft.util.Mirror, written from the mod's callers.
package net.minecraft.util;

public enum Mirror {
    NONE,
    LEFT_RIGHT,  // mirrors north and south
    FRONT_BACK;  // mirrors east and west

    // mirror an index among rotationCount positions
    public int func_185802_a(int rotation, int rotationCount) {
        int half = rotationCount / 2;
        int r = rotation > half ? rotation - rotationCount : rotation;
        switch (this) {
            case FRONT_BACK: return (rotationCount - r) % rotationCount;
            case LEFT_RIGHT: return (half - r + rotationCount) % rotationCount;
            default: return rotation;
        }
    }

    // toRotation: the rotation this mirror gives a block facing d
    public Rotation func_185800_a(Direction d) {
        Direction.Axis axis = d.func_176740_k();
        if ((this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X)) {
            return Rotation.CLOCKWISE_180;
        }
        return Rotation.NONE;
    }

    // mirror a direction
    public Direction func_185803_b(Direction d) {
        if (this == FRONT_BACK && d.func_176740_k() == Direction.Axis.X) return d.func_176734_d();
        if (this == LEFT_RIGHT && d.func_176740_k() == Direction.Axis.Z) return d.func_176734_d();
        return d;
    }
}
