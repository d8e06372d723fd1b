// Stand-in for Minecraft 1.12.2 (net.minecraft.entity.ai.EntityAIHurtByTarget): no registry serves Minecraft.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIHurtByTarget extends EntityAITarget {
    private final boolean entityCallsForHelp;
    private int revengeTimerOld;

    /**
     * The excluded classes are ignored in this stub, unlike Minecraft, which uses them when
     * calling others for help.
     */
    public EntityAIHurtByTarget(EntityCreature creature, boolean callsForHelp, Class<?>... excluded) {
        super(creature, true);
        entityCallsForHelp = callsForHelp;
        func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase revenge = field_75299_d.func_70643_av();
        return field_75299_d.func_142015_aE() != revengeTimerOld && revenge != null && func_75296_a(revenge, false);
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75299_d.func_70643_av());
        field_188509_g = field_75299_d.func_70638_az();
        revengeTimerOld = field_75299_d.func_142015_aE();
        field_188510_h = 300;
        super.func_75249_e();
    }
}
