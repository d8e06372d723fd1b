// Stand-in for Minecraft 1.12.2 (net.minecraft.util.math.Vec3i): no registry serves Minecraft.
package net.minecraft.util.math;

public class Vec3i implements Comparable<Vec3i> {
    private final int x, y, z;

    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public Vec3i(double x, double y, double z) { this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z)); }

    public int func_177958_n() { return x; }

    public int func_177956_o() { return y; }

    public int func_177952_p() { return z; }

    public Vec3i func_177955_d(Vec3i v) {
        return new Vec3i(y * v.func_177952_p() - z * v.func_177956_o(), z * v.func_177958_n() - x * v.func_177952_p(), x * v.func_177956_o() - y * v.func_177958_n());
    }

    /**
     * Reads the private fields, not the getters, so a MutableBlockPos compares, hashes and orders
     * as 0,0,0; Minecraft uses getters.
     */
    @Override public boolean equals(Object o) {
        return this == o || o instanceof Vec3i v && v.func_177958_n() == x && v.func_177956_o() == y && v.func_177952_p() == z;
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override public int compareTo(Vec3i o) {
        if (y != o.func_177956_o()) return y - o.func_177956_o();
        return z != o.func_177952_p() ? z - o.func_177952_p() : x - o.func_177958_n();
    }

    @Override public String toString() { return "Vec3i{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
