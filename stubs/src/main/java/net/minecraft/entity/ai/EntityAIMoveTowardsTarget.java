// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityAIMoveTowardsTarget): no registry serves Minecraft.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.Vec3d;

public class EntityAIMoveTowardsTarget extends EntityAIBase {
    private final EntityCreature creature;
    private EntityLivingBase targetEntity;
    private double movePosX, movePosY, movePosZ;
    private final double speed;
    private final float maxTargetDistance;

    public EntityAIMoveTowardsTarget(EntityCreature creature, double speed, float maxDistance) {
        this.creature = creature;
        this.speed = speed;
        maxTargetDistance = maxDistance;
        func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        targetEntity = creature.func_70638_az();
        if (targetEntity == null || targetEntity.func_70068_e(creature) > maxTargetDistance * maxTargetDistance) return false;
        Vec3d v = RandomPositionGenerator.func_75464_a(creature, 16, 7, new Vec3d(targetEntity.field_70165_t, targetEntity.field_70163_u, targetEntity.field_70161_v));
        if (v == null) return false;
        movePosX = v.field_72450_a;
        movePosY = v.field_72448_b;
        movePosZ = v.field_72449_c;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        return !creature.func_70661_as().func_75500_f() && targetEntity.func_70089_S()
            && targetEntity.func_70068_e(creature) < maxTargetDistance * maxTargetDistance;
    }

    @Override public void func_75251_c() { targetEntity = null; }
    @Override public void func_75249_e() { creature.func_70661_as().func_75492_a(movePosX, movePosY, movePosZ, speed); }
}
