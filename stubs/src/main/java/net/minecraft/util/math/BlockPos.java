// Stand-in for Minecraft 1.12.2 (net.minecraft.util.math.BlockPos): no registry serves Minecraft.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);
    private static final int BITS_XZ = 26, BITS_Y = 12, SHIFT_Y = BITS_XZ, SHIFT_X = BITS_XZ + BITS_Y;
    private static final long MASK_XZ = (1L << BITS_XZ) - 1, MASK_Y = (1L << BITS_Y) - 1;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(double x, double y, double z) { super(x, y, z); }

    public BlockPos(Entity e) { this(e.field_70165_t, e.field_70163_u, e.field_70161_v); }

    public BlockPos(Vec3d v) { this(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public BlockPos(Vec3i v) { this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p()); }

    /**
     * With zero offsets this returns the receiver itself, so on a MutableBlockPos the caller gets
     * the mutable object; Minecraft's MutableBlockPos overrides this method to return an immutable
     * copy.
     */
    public BlockPos func_177982_a(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new BlockPos(func_177958_n() + x, func_177956_o() + y, func_177952_p() + z);
    }

    public BlockPos func_177984_a() { return func_177981_b(1); }

    public BlockPos func_177981_b(int n) { return func_177967_a(EnumFacing.UP, n); }

    public BlockPos func_177977_b() { return func_177979_c(1); }

    public BlockPos func_177979_c(int n) { return func_177967_a(EnumFacing.DOWN, n); }

    public BlockPos func_177972_a(EnumFacing f) { return func_177967_a(f, 1); }

    /**
     * When n is zero, this returns the receiver itself, as func_177982_a does for zero offsets.
     */
    public BlockPos func_177967_a(EnumFacing f, int n) {
        return n == 0 ? this : new BlockPos(func_177958_n() + f.func_82601_c() * n, func_177956_o() + f.func_96559_d() * n, func_177952_p() + f.func_82599_e() * n);
    }

    @Override public BlockPos func_177955_d(Vec3i v) { return new BlockPos(super.func_177955_d(v)); }

    public BlockPos func_185334_h() { return this; }

    /** Packs x (26 bits), y (12 bits) and z (26 bits) into one long. */
    public long func_177986_g() {
        return ((long) func_177958_n() & MASK_XZ) << SHIFT_X | ((long) func_177956_o() & MASK_Y) << SHIFT_Y | (long) func_177952_p() & MASK_XZ;
    }

    public static BlockPos func_177969_a(long v) {
        int x = (int) (v << (64 - SHIFT_X - BITS_XZ) >> (64 - BITS_XZ));
        int y = (int) (v << (64 - SHIFT_Y - BITS_Y) >> (64 - BITS_Y));
        int z = (int) (v << (64 - BITS_XZ) >> (64 - BITS_XZ));
        return new BlockPos(x, y, z);
    }

    /**
     * Always prints BlockPos; Minecraft prints the runtime class name, such as MutableBlockPos.
     */
    @Override public String toString() { return "BlockPos{x=" + func_177958_n() + ", y=" + func_177956_o() + ", z=" + func_177952_p() + "}"; }

    public static class MutableBlockPos extends BlockPos {
        protected int field_177997_b, field_177998_c, field_177996_d;

        public MutableBlockPos() { this(0, 0, 0); }

        public MutableBlockPos(BlockPos p) { this(p.func_177958_n(), p.func_177956_o(), p.func_177952_p()); }

        public MutableBlockPos(int x, int y, int z) {
            super(0, 0, 0);
            field_177997_b = x; field_177998_c = y; field_177996_d = z;
        }

        @Override public int func_177958_n() { return field_177997_b; }

        @Override public int func_177956_o() { return field_177998_c; }

        @Override public int func_177952_p() { return field_177996_d; }

        public MutableBlockPos func_181079_c(int x, int y, int z) {
            field_177997_b = x; field_177998_c = y; field_177996_d = z;
            return this;
        }

        public MutableBlockPos func_189536_c(EnumFacing f) { return func_189534_c(f, 1); }

        public MutableBlockPos func_189534_c(EnumFacing f, int n) {
            return func_181079_c(field_177997_b + f.func_82601_c() * n, field_177998_c + f.func_96559_d() * n, field_177996_d + f.func_82599_e() * n);
        }

        @Override public BlockPos func_185334_h() { return new BlockPos(this); }
    }
}
