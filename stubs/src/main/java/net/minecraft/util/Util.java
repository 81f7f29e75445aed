// Stand-in for Minecraft 1.16.5: net.minecraft.util.Util, written from the mod's callers.
package net.minecraft.util;

public class Util {
    // milliTime: a monotonic clock in milliseconds
    public static long func_211177_b() {
        return func_211178_c() / 1000000L;
    }

    // nanoTime
    public static long func_211178_c() {
        return System.nanoTime();
    }
}
