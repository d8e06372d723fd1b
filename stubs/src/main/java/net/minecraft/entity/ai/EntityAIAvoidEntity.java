// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityAIAvoidEntity): no registry serves Minecraft.
package net.minecraft.entity.ai;

import java.util.Comparator;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.pathfinding.Path;
import net.minecraft.util.math.Vec3d;

/** Runs away from the nearest entity of a class within a distance, faster when it is close. */
public class EntityAIAvoidEntity<T extends Entity> extends EntityAIBase {
    protected final EntityCreature field_75380_a;
    private final double farSpeed, nearSpeed;
    protected T field_75376_d;
    private final float avoidDistance;
    private Path path;
    private final Class<T> classToAvoid;

    public EntityAIAvoidEntity(EntityCreature creature, Class<T> cls, float distance, double farSpeed, double nearSpeed) {
        field_75380_a = creature;
        classToAvoid = cls;
        avoidDistance = distance;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
        func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        EntityCreature e = field_75380_a;
        // Unlike the game's filter, this one does not leave out entities on the creature's own
        // team.
        List<T> list = e.field_70170_p.func_175647_a(classToAvoid, e.func_174813_aQ().func_72314_b(avoidDistance, 3.0, avoidDistance),
            t -> t != null && t.func_70089_S() && t != e && !(t instanceof EntityPlayer && (((EntityPlayer) t).func_175149_v() || ((EntityPlayer) t).func_184812_l_()))
                && e.func_70635_at().func_75522_a(t));
        if (list.isEmpty()) return false;
        // Sorting makes this the nearest match, whereas the game takes the first entity in the
        // list without sorting.
        list.sort(Comparator.comparingDouble(e::func_70068_e));
        field_75376_d = list.get(0);
        Vec3d away = RandomPositionGenerator.func_75461_b(e, 16, 7, new Vec3d(field_75376_d.field_70165_t, field_75376_d.field_70163_u, field_75376_d.field_70161_v));
        if (away == null) return false;
        if (field_75376_d.func_70092_e(away.field_72450_a, away.field_72448_b, away.field_72449_c) < field_75376_d.func_70068_e(e)) return false;
        path = e.func_70661_as().func_75488_a(away.field_72450_a, away.field_72448_b, away.field_72449_c);
        return path != null;
    }

    @Override public boolean func_75253_b() { return !field_75380_a.func_70661_as().func_75500_f(); }
    @Override public void func_75249_e() { field_75380_a.func_70661_as().func_75484_a(path, farSpeed); }
    @Override public void func_75251_c() { field_75376_d = null; }

    @Override
    public void func_75246_d() {
        if (field_75376_d == null) return;
        field_75380_a.func_70661_as().func_75489_a(field_75380_a.func_70068_e(field_75376_d) < 49.0 ? nearSpeed : farSpeed);
    }
}
