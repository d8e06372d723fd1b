// Stand-in for Minecraft 1.12.2 (net.minecraft.util.math.Vec3d): no registry serves Minecraft.
package net.minecraft.util.math;

public class Vec3d {
    public static final Vec3d field_186680_a = new Vec3d(0, 0, 0);
    public final double field_72450_a, field_72448_b, field_72449_c;

    public Vec3d(double x, double y, double z) {
        field_72450_a = x == -0.0 ? 0.0 : x;
        field_72448_b = y == -0.0 ? 0.0 : y;
        field_72449_c = z == -0.0 ? 0.0 : z;
    }

    public Vec3d(Vec3i v) { this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }

    public Vec3d func_72432_b() {
        double l = Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
        return l < 1.0E-4 ? field_186680_a : new Vec3d(field_72450_a / l, field_72448_b / l, field_72449_c / l);
    }

    public double func_72430_b(Vec3d v) { return field_72450_a * v.field_72450_a + field_72448_b * v.field_72448_b + field_72449_c * v.field_72449_c; }

    public Vec3d func_178788_d(Vec3d v) { return func_178786_a(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public Vec3d func_178786_a(double x, double y, double z) { return func_72441_c(-x, -y, -z); }

    public Vec3d func_178787_e(Vec3d v) { return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public Vec3d func_72441_c(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }

    public double func_72438_d(Vec3d v) { return Math.sqrt(func_72436_e(v)); }

    public double func_72436_e(Vec3d v) { return func_186679_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public double func_186679_c(double x, double y, double z) {
        double dx = x - field_72450_a, dy = y - field_72448_b, dz = z - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3d func_186678_a(double f) { return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }

    /** Point on the segment to v whose x is the given value, or null when off the segment. */
    public Vec3d func_72429_b(Vec3d v, double x) { return along(v, v.field_72450_a - field_72450_a, x - field_72450_a); }

    public Vec3d func_72435_c(Vec3d v, double y) { return along(v, v.field_72448_b - field_72448_b, y - field_72448_b); }

    public Vec3d func_72434_d(Vec3d v, double z) { return along(v, v.field_72449_c - field_72449_c, z - field_72449_c); }

    private Vec3d along(Vec3d v, double span, double part) {
        // The cutoff here is 1.0E-7; Minecraft uses the float 1.0E-7F widened to double, which is
        // slightly larger.
        if (span * span < 1.0E-7) return null;
        double t = part / span;
        return t < 0 || t > 1 ? null : new Vec3d(field_72450_a + (v.field_72450_a - field_72450_a) * t, field_72448_b + (v.field_72448_b - field_72448_b) * t, field_72449_c + (v.field_72449_c - field_72449_c) * t);
    }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof Vec3d v && Double.compare(v.field_72450_a, field_72450_a) == 0
            && Double.compare(v.field_72448_b, field_72448_b) == 0 && Double.compare(v.field_72449_c, field_72449_c) == 0;
    }

    @Override public int hashCode() { return java.util.Objects.hash(field_72450_a, field_72448_b, field_72449_c); }

    @Override public String toString() { return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")"; }
}
