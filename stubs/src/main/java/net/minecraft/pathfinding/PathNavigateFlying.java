// Stand-in for Minecraft 1.12.2 (net.minecraft.pathfinding.PathNavigateFlying): no registry serves Minecraft.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class PathNavigateFlying extends PathNavigate {
    private boolean canOpenDoors, canFloat, canEnterDoors;

    public PathNavigateFlying(EntityLiving entity, World world) { super(entity, world); }

    public void func_192879_a(boolean value) { canOpenDoors = value; }
    public void func_192877_c(boolean value) { canFloat = value; }
    public void func_192878_b(boolean value) { canEnterDoors = value; }

    /**
     * Always true here; in Minecraft it is false while the entity rides, unless it is swimming in
     * liquid.
     */
    @Override protected boolean func_75485_k() { return true; }
    @Override protected Vec3d func_75502_i() { return new Vec3d(field_75515_a.field_70165_t, field_75515_a.field_70163_u, field_75515_a.field_70161_v); }
}
