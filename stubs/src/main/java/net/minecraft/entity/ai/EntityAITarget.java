// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityAITarget): no registry serves Minecraft.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;

public abstract class EntityAITarget extends EntityAIBase {
    protected final EntityCreature field_75299_d;
    protected boolean field_75297_f;
    private final boolean nearbyOnly;
    private int targetUnseenTicks;
    protected EntityLivingBase field_188509_g;
    protected int field_188510_h = 60;

    public EntityAITarget(EntityCreature creature, boolean checkSight) { this(creature, checkSight, false); }

    public EntityAITarget(EntityCreature creature, boolean checkSight, boolean onlyNearby) {
        field_75299_d = creature;
        field_75297_f = checkSight;
        nearbyOnly = onlyNearby;
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = field_75299_d.func_70638_az();
        if (target == null) target = field_188509_g;
        // Unlike Minecraft, teams are not compared here, so a target on the creature's own team is
        // kept.
        if (target == null || !target.func_70089_S()) return false;
        double range = func_111175_f();
        if (field_75299_d.func_70068_e(target) > range * range) return false;
        if (field_75297_f) {
            if (field_75299_d.func_70635_at().func_75522_a(target)) targetUnseenTicks = 0;
            else if (++targetUnseenTicks > field_188510_h) return false;
        }
        if (target instanceof EntityPlayer && ((EntityPlayer) target).field_71075_bZ.field_75102_a) return false;
        field_75299_d.func_70624_b(target);
        return true;
    }

    protected double func_111175_f() {
        IAttributeInstance a = field_75299_d.func_110148_a(SharedMonsterAttributes.field_111265_b);
        return a == null ? 16.0 : a.func_111126_e();
    }

    @Override
    public void func_75249_e() { targetUnseenTicks = 0; }

    @Override
    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
        field_188509_g = null;
    }

    /**
     * This stub skips Minecraft's attack-class, team and tamed-owner checks.
     */
    public static boolean func_179445_a(EntityLiving attacker, EntityLivingBase target, boolean includeInvincibles, boolean checkSight) {
        if (target == null || target == attacker || !target.func_70089_S()) return false;
        if (target instanceof EntityPlayer && !includeInvincibles && ((EntityPlayer) target).field_71075_bZ.field_75102_a) return false;
        return !checkSight || attacker.func_70635_at().func_75522_a(target);
    }

    /**
     * The nearby-only flag is ignored here, unlike Minecraft, which then also needs a short path
     * to the target.
     */
    protected boolean func_75296_a(EntityLivingBase target, boolean includeInvincibles) {
        if (!func_179445_a(field_75299_d, target, includeInvincibles, field_75297_f)) return false;
        return field_75299_d.func_180485_d(new BlockPos(target));
    }
}
