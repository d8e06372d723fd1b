// Stand-in for Minecraft 1.12.2 (net.minecraft.pathfinding.PathNavigateGround): no registry serves Minecraft.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class PathNavigateGround extends PathNavigate {
    private boolean canSwim;

    public PathNavigateGround(EntityLiving entity, World world) { super(entity, world); }

    public void func_179693_d(boolean swim) { canSwim = swim; }

    @Override
    protected boolean func_75485_k() {
        // Minecraft's version also returns true while the entity is riding; this one does not.
        return field_75515_a.field_70122_E || canSwim && (field_75515_a.func_70090_H() || field_75515_a.func_180799_ab());
    }

    @Override
    protected Vec3d func_75502_i() { return new Vec3d(field_75515_a.field_70165_t, Math.floor(field_75515_a.field_70163_u + 0.5), field_75515_a.field_70161_v); }
}
