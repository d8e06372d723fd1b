// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityAIAttackMelee): no registry serves Minecraft.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.pathfinding.Path;
import net.minecraft.util.EnumHand;

/** Paths to the attack target, re-paths every few ticks and hits it when within reach, once per 20 ticks. */
public class EntityAIAttackMelee extends EntityAIBase {
    protected EntityCreature field_75441_b;
    private int attackTick;
    private final double speedTowardsTarget;
    private final boolean longMemory;
    private Path path;
    private int delayCounter;
    private double targetX, targetY, targetZ;

    public EntityAIAttackMelee(EntityCreature creature, double speed, boolean useLongMemory) {
        field_75441_b = creature;
        speedTowardsTarget = speed;
        longMemory = useLongMemory;
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        if (target == null || !target.func_70089_S()) return false;
        path = field_75441_b.func_70661_as().func_75494_a(target);
        if (path != null) return true;
        return func_179512_a(target) >= field_75441_b.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        if (target == null || !target.func_70089_S()) return false;
        if (!longMemory) return !field_75441_b.func_70661_as().func_75500_f();
        if (!field_75441_b.func_180485_d(new net.minecraft.util.math.BlockPos(target))) return false;
        return !(target instanceof EntityPlayer) || !((EntityPlayer) target).func_175149_v() && !((EntityPlayer) target).func_184812_l_();
    }

    @Override
    public void func_75249_e() {
        field_75441_b.func_70661_as().func_75484_a(path, speedTowardsTarget);
        delayCounter = 0;
    }

    @Override
    public void func_75251_c() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        if (target instanceof EntityPlayer && (((EntityPlayer) target).func_175149_v() || ((EntityPlayer) target).func_184812_l_())) {
            field_75441_b.func_70624_b(null);
        }
        field_75441_b.func_70661_as().func_75499_g();
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        // A missing target just ends the tick here, whereas the game's method has no such check
        // and uses the target straight away.
        if (target == null) return;
        field_75441_b.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double distSq = field_75441_b.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
        --delayCounter;
        if ((longMemory || field_75441_b.func_70635_at().func_75522_a(target)) && delayCounter <= 0
                && (targetX == 0 && targetY == 0 && targetZ == 0 || target.func_70092_e(targetX, targetY, targetZ) >= 1.0
                || field_75441_b.func_70681_au().nextFloat() < 0.05F)) {
            targetX = target.field_70165_t;
            targetY = target.func_174813_aQ().field_72338_b;
            targetZ = target.field_70161_v;
            delayCounter = 4 + field_75441_b.func_70681_au().nextInt(7);
            if (distSq > 1024.0) delayCounter += 10;
            else if (distSq > 256.0) delayCounter += 5;
            if (!field_75441_b.func_70661_as().func_75497_a(target, speedTowardsTarget)) delayCounter += 15;
        }
        attackTick = Math.max(attackTick - 1, 0);
        func_190102_a(target, distSq);
    }

    protected void func_190102_a(EntityLivingBase enemy, double distToEnemySqr) {
        if (distToEnemySqr <= func_179512_a(enemy) && attackTick <= 0) {
            attackTick = 20;
            field_75441_b.func_184609_a(EnumHand.MAIN_HAND);
            field_75441_b.func_70652_k(enemy);
        }
    }

    protected double func_179512_a(EntityLivingBase target) {
        return field_75441_b.field_70130_N * 2.0F * field_75441_b.field_70130_N * 2.0F + target.field_70130_N;
    }
}
