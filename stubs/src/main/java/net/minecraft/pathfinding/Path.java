// Stand-in for Minecraft 1.12.2 (net.minecraft.pathfinding.Path): no registry serves Minecraft.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

public class Path {
    private final PathPoint[] points;
    private int currentPathIndex;
    private int pathLength;

    public Path(PathPoint[] points) {
        this.points = points;
        pathLength = points.length;
    }

    public boolean func_75879_b() { return currentPathIndex >= pathLength; }
    public int func_75874_d() { return pathLength; }
    public int func_75873_e() { return currentPathIndex; }
    public void func_75872_c(int index) { currentPathIndex = index; }

    public Vec3d func_75881_a(Entity e, int index) {
        PathPoint p = points[index];
        double off = (int) (e.field_70130_N + 1.0F) * 0.5;
        return new Vec3d(p.field_75839_a + off, p.field_75837_b, p.field_75838_c + off);
    }

    public Vec3d func_75878_a(Entity e) { return func_75881_a(e, currentPathIndex); }

    public Vec3d func_186310_f() {
        PathPoint p = points[currentPathIndex];
        return new Vec3d(p.field_75839_a, p.field_75837_b, p.field_75838_c);
    }

    public boolean func_75876_a(Path other) {
        if (other == null || other.points.length != points.length) return false;
        for (int i = 0; i < points.length; i++) if (!points[i].equals(other.points[i])) return false;
        return true;
    }
}
