// Stand-in for Minecraft 1.16.5: net.minecraft.util.Mirror, written from the mod's callers.
package net.minecraft.util;

public enum Mirror {
    NONE,
    LEFT_RIGHT,  // mirrors north and south
    FRONT_BACK;  // mirrors east and west

    // toRotation: the rotation this mirror gives a block facing d
    public Rotation func_185800_a(Direction d) {
        Direction.Axis axis = d.func_176740_k();
        if ((this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X)) {
            return Rotation.CLOCKWISE_180;
        }
        return Rotation.NONE;
    }
}
