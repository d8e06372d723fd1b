// Stand-in for Minecraft 1.12.2 (net.minecraft.util.EnumFacing): no registry serves Minecraft.
package net.minecraft.util;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import java.util.Iterator;
import net.minecraft.util.math.Vec3i;

/**
 * Minecraft's enum also gives each face a positive or negative axis direction and offers lookups
 * by name, by axis and direction, and at random; this stub has none of these.
 */
public enum EnumFacing implements IStringSerializable {
    DOWN(0, 1, -1, "down", Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", Axis.X, new Vec3i(1, 0, 0));

    public static final EnumFacing[] field_82609_l = new EnumFacing[6];
    public static final EnumFacing[] field_176754_o = new EnumFacing[4];

    private final int index, opposite, horizontalIndex;
    private final String name;
    private final Axis axis;
    private final Vec3i directionVec;

    EnumFacing(int index, int opposite, int horizontalIndex, String name, Axis axis, Vec3i vec) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axis = axis;
        this.directionVec = vec;
    }

    static {
        for (EnumFacing f : values()) {
            field_82609_l[f.index] = f;
            if (f.axis.func_176722_c()) field_176754_o[f.horizontalIndex] = f;
        }
    }

    public int func_176745_a() { return index; }

    public int func_176736_b() { return horizontalIndex; }

    public EnumFacing func_176734_d() { return func_82600_a(opposite); }

    /** Clockwise around Y, seen from above. */
    public EnumFacing func_176746_e() {
        switch (this) {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    public EnumFacing func_176735_f() {
        switch (this) {
            case NORTH: return WEST;
            case EAST: return NORTH;
            case SOUTH: return EAST;
            case WEST: return SOUTH;
            default: throw new IllegalStateException("Unable to get CCW facing of " + this);
        }
    }

    public int func_82601_c() { return directionVec.func_177958_n(); }

    public int func_96559_d() { return directionVec.func_177956_o(); }

    public int func_82599_e() { return directionVec.func_177952_p(); }

    public Axis func_176740_k() { return axis; }

    public float func_185119_l() { return (horizontalIndex & 3) * 90; }

    public static EnumFacing func_82600_a(int index) { return field_82609_l[Math.abs(index % 6)]; }

    public static EnumFacing func_176731_b(int horizontal) { return field_176754_o[Math.abs(horizontal % 4)]; }

    public static EnumFacing func_176733_a(double yaw) { return func_176731_b((int) Math.floor(yaw / 90.0 + 0.5) & 3); }

    @Override public String toString() { return name; }

    @Override public String func_176610_l() { return name; }

    public enum Axis implements Predicate<EnumFacing>, IStringSerializable {
        X("x", Plane.HORIZONTAL), Y("y", Plane.VERTICAL), Z("z", Plane.HORIZONTAL);

        private final String name;
        private final Plane plane;

        Axis(String name, Plane plane) { this.name = name; this.plane = plane; }

        public boolean func_176722_c() { return plane == Plane.HORIZONTAL; }

        public Plane func_176716_d() { return plane; }

        @Override public boolean apply(EnumFacing f) { return f != null && f.func_176740_k() == this; }

        @Override public String func_176610_l() { return name; }

        @Override public String toString() { return name; }
    }

    public enum Plane implements Predicate<EnumFacing>, Iterable<EnumFacing> {
        HORIZONTAL, VERTICAL;

        public EnumFacing[] func_179516_a() {
            return this == HORIZONTAL ? new EnumFacing[]{NORTH, EAST, SOUTH, WEST} : new EnumFacing[]{UP, DOWN};
        }

        @Override public boolean apply(EnumFacing f) { return f != null && f.func_176740_k().func_176716_d() == this; }

        @Override public Iterator<EnumFacing> iterator() { return Iterators.forArray(func_179516_a()); }
    }
}
