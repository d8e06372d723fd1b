// Stand-in for Minecraft 1.12.2 (net.minecraft.pathfinding.PathNavigate): no registry serves Minecraft.
package net.minecraft.pathfinding;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** Straight-line paths (one waypoint per block) followed through the move helper, with a stuck check. */
public abstract class PathNavigate {
    protected EntityLiving field_75515_a;
    protected World field_75513_b;
    protected Path field_75514_c;
    protected double field_75511_d;
    protected int field_75510_g;
    private int ticksAtLastPos;
    private Vec3d lastPosCheck = new Vec3d(0, 0, 0);
    /** Reach of a waypoint. */
    protected float field_188561_o = 0.5F;

    public PathNavigate(EntityLiving entity, World world) {
        field_75515_a = entity;
        field_75513_b = world;
    }

    protected abstract Vec3d func_75502_i();
    protected abstract boolean func_75485_k();

    public void func_75489_a(double speed) { field_75511_d = speed; }

    public float func_111269_d() {
        IAttributeInstance a = field_75515_a.func_110148_a(SharedMonsterAttributes.field_111265_b);
        return a == null ? 16.0F : (float) a.func_111126_e();
    }

    public Path func_75488_a(double x, double y, double z) { return func_179680_a(new BlockPos(x, y, z)); }

    /**
     * Steps straight toward the target with one point per block along the longest axis, and
     * ignores blocks and the search range, unlike the game's, which searches for a route around
     * obstacles within the follow range.
     */
    public Path func_179680_a(BlockPos target) {
        if (!func_75485_k()) return null;
        Vec3d from = func_75502_i();
        int x0 = (int) Math.floor(from.field_72450_a), y0 = (int) Math.floor(from.field_72448_b), z0 = (int) Math.floor(from.field_72449_c);
        int dx = target.func_177958_n() - x0, dy = target.func_177956_o() - y0, dz = target.func_177952_p() - z0;
        int n = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        List<PathPoint> points = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            double t = n == 0 ? 0 : (double) i / n;
            PathPoint p = new PathPoint(x0 + (int) Math.round(dx * t), y0 + (int) Math.round(dy * t), z0 + (int) Math.round(dz * t));
            if (points.isEmpty() || !points.get(points.size() - 1).equals(p)) points.add(p);
        }
        return new Path(points.toArray(new PathPoint[0]));
    }

    public Path func_75494_a(Entity e) { return func_179680_a(new BlockPos(e)); }

    public boolean func_75492_a(double x, double y, double z, double speed) { return func_75484_a(func_75488_a(x, y, z), speed); }

    public boolean func_75497_a(Entity e, double speed) {
        Path path = func_75494_a(e);
        return path != null && func_75484_a(path, speed);
    }

    public boolean func_75484_a(Path path, double speed) {
        if (path == null) { field_75514_c = null; return false; }
        if (!path.func_75876_a(field_75514_c)) field_75514_c = path;
        if (field_75514_c.func_75874_d() <= 0) return false;
        field_75511_d = speed;
        ticksAtLastPos = field_75510_g;
        lastPosCheck = func_75502_i();
        return true;
    }

    public Path func_75505_d() { return field_75514_c; }

    public void func_75501_e() {
        ++field_75510_g;
        if (func_75500_f()) return;
        if (func_75485_k()) func_75508_h();
        if (!func_75500_f()) {
            Vec3d v = field_75514_c.func_75878_a(field_75515_a);
            field_75515_a.func_70605_aq().func_75642_a(v.field_72450_a, v.field_72448_b, v.field_72449_c, field_75511_d);
        }
    }

    protected void func_75508_h() {
        float w = field_75515_a.field_70130_N;
        field_188561_o = w > 0.75F ? w / 2.0F : 0.75F - w / 2.0F;
        Vec3d p = field_75514_c.func_186310_f();
        if (Math.abs(field_75515_a.field_70165_t - (p.field_72450_a + 0.5)) < field_188561_o
                && Math.abs(field_75515_a.field_70161_v - (p.field_72449_c + 0.5)) < field_188561_o
                && Math.abs(field_75515_a.field_70163_u - p.field_72448_b) < 1.0) {
            field_75514_c.func_75872_c(field_75514_c.func_75873_e() + 1);
        }
        func_179677_a(func_75502_i());
    }

    protected void func_179677_a(Vec3d pos) {
        if (field_75510_g - ticksAtLastPos > 100) {
            if (pos.func_72436_e(lastPosCheck) < 2.25) func_75499_g();
            ticksAtLastPos = field_75510_g;
            lastPosCheck = pos;
        }
    }

    public boolean func_75500_f() { return field_75514_c == null || field_75514_c.func_75879_b(); }
    public void func_75499_g() { field_75514_c = null; }

    public boolean func_188555_b(BlockPos pos) {
        BlockPos below = pos.func_177977_b();
        AxisAlignedBB box = field_75513_b.func_180495_p(below).func_185890_d(field_75513_b, below);
        return box != null && box.field_72337_e >= 1.0 && box.field_72336_d - box.field_72340_a >= 1.0 && box.field_72334_f - box.field_72339_c >= 1.0;
    }
}
