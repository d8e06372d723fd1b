// Stand-in for Minecraft 1.12.2 (net.minecraft.util.math.MathHelper): no registry serves Minecraft.
package net.minecraft.util.math;


public class MathHelper {
    /**
     * Uses the exact Math.sin; Minecraft reads a 65536-entry table, so values differ slightly.
     */
    public static float func_76126_a(float v) { return (float) Math.sin(v); }

    public static float func_76134_b(float v) { return (float) Math.cos(v); }

    public static int func_76128_c(double v) { return (int) Math.floor(v); }

    public static float func_76142_g(float deg) {
        deg %= 360f;
        if (deg >= 180f) deg -= 360f;
        if (deg < -180f) deg += 360f;
        return deg;
    }

    public static double func_181159_b(double y, double x) { return Math.atan2(y, x); }

    public static long func_180186_a(int x, int y, int z) {
        long i = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
        return i * i * 42317861L + i * 11L;
    }
}
