// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.RayTraceContext, written from the mod's callers.
package net.minecraft.util.math;

public class RayTraceContext {
    public static enum BlockMode {
        ;
    }
    public static enum FluidMode {
        ;
    }
}
