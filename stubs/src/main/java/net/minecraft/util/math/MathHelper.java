// Stand-in for Minecraft 1.16.5: net.minecraft.util.math.MathHelper, written from the mod's callers.
package net.minecraft.util.math;

public class MathHelper {
    // sin / cos of radians
    public static float func_76126_a(float r) {
        return (float) Math.sin(r);
    }

    public static float func_76134_b(float r) {
        return (float) Math.cos(r);
    }

    // sqrt
    public static float func_76129_c(float v) {
        return (float) Math.sqrt(v);
    }

    public static float func_76133_a(double v) {
        return (float) Math.sqrt(v);
    }

    // floor / ceil
    public static int func_76141_d(float v) {
        return (int) Math.floor(v);
    }

    public static int func_76128_c(double v) {
        return (int) Math.floor(v);
    }

    public static long func_76124_d(double v) {
        return (long) Math.floor(v);
    }

    public static int func_76123_f(float v) {
        return (int) Math.ceil(v);
    }

    public static int func_76143_f(double v) {
        return (int) Math.ceil(v);
    }

    // abs
    public static float func_76135_e(float v) {
        return Math.abs(v);
    }

    public static int func_76130_a(int v) {
        return Math.abs(v);
    }

    // clamp
    public static int func_76125_a(int v, int min, int max) {
        return v < min ? min : v > max ? max : v;
    }

    public static float func_76131_a(float v, float min, float max) {
        return v < min ? min : v > max ? max : v;
    }

    public static double func_151237_a(double v, double min, double max) {
        return v < min ? min : v > max ? max : v;
    }

    // lerp(pct, start, end)
    public static float func_219799_g(float pct, float start, float end) {
        return start + pct * (end - start);
    }

    public static double func_219803_d(double pct, double start, double end) {
        return start + pct * (end - start);
    }

    // wrapDegrees into [-180, 180)
    public static float func_76142_g(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static double func_76138_g(double deg) {
        double d = deg % 360.0D;
        if (d >= 180.0D) d -= 360.0D;
        if (d < -180.0D) d += 360.0D;
        return d;
    }

    // atan2(y, x)
    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }

    // positive modulo
    public static int func_180184_b(int a, int b) {
        return Math.floorMod(a, b);
    }

    // fractional part
    public static double func_181162_h(double v) {
        return v - Math.floor(v);
    }

    // approximately equal
    public static boolean func_180185_a(float a, float b) {
        return Math.abs(b - a) < 1.0E-5F;
    }

    // squared length
    public static double func_233020_a_(double x, double z) {
        return x * x + z * z;
    }
}
