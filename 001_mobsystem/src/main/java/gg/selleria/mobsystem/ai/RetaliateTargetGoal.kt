package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.Faction
import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.ai.EntityAIHurtByTarget
import net.minecraft.entity.ai.EntityAITarget

/**
 * Targets whatever hurt the mob, like {@link EntityAIHurtByTarget}, but drops the target instead when
 * the aggressor is allied with the mob (see {@link Faction}).
 */
internal class RetaliateTargetGoal(owner: EntityCreature) : EntityAIHurtByTarget(owner, false) {
    /**
     * An allied aggressor is rejected before the usual suitability check, whatever
     * includeInvincibles is.
     */
    override fun func_75296_a(target: EntityLivingBase?, includeInvincibles: Boolean): Boolean {
        // Forget revenge on the spot when the aggressor turned out to be an ally.
        if (Faction.allied(field_75299_d, target)) {
            field_75299_d.func_70604_c(null)
            return false
        }
        // Non-allies get the shared EntityAITarget check with this goal's own sight flag.
        return EntityAITarget.func_179445_a(field_75299_d, target, includeInvincibles, field_75297_f)
    }
}
