// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.RayTraceResult, written from the mod's callers.
package net.minecraft.util.math;

import com.mojang.datafixers.types.Type;

public abstract class RayTraceResult {
    public static enum Type {
        ;
    }
}
