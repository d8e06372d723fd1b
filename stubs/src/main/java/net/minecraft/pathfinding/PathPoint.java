// Stand-in for Minecraft 1.12.2 (net.minecraft.pathfinding.PathPoint): no registry serves Minecraft.
package net.minecraft.pathfinding;

public class PathPoint {
    public final int field_75839_a, field_75837_b, field_75838_c;

    public PathPoint(int x, int y, int z) { field_75839_a = x; field_75837_b = y; field_75838_c = z; }

    @Override public boolean equals(Object o) {
        return o instanceof PathPoint && ((PathPoint) o).field_75839_a == field_75839_a && ((PathPoint) o).field_75837_b == field_75837_b && ((PathPoint) o).field_75838_c == field_75838_c;
    }
    /**
     * Minecraft also sets bits for negative x and z; this hash ignores their signs.
     */
    @Override public int hashCode() { return field_75837_b & 255 | (field_75839_a & 32767) << 8 | (field_75838_c & 32767) << 24; }
    @Override public String toString() { return field_75839_a + ", " + field_75837_b + ", " + field_75838_c; }
}
