// Stand-in for Minecraft 1.16.5: net.minecraft.util.Rotation, written from the mod's callers.
package net.minecraft.util;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    // rotate a direction about the y axis; UP and DOWN stay
    public Direction func_185831_a(Direction d) {
        if (d.func_176740_k() == Direction.Axis.Y) return d;
        switch (this) {
            case CLOCKWISE_90: return d.func_176746_e();
            case CLOCKWISE_180: return d.func_176734_d();
            case COUNTERCLOCKWISE_90: return d.func_176735_f();
            default: return d;
        }
    }
}
