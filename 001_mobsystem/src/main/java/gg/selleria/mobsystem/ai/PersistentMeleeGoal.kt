package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.SharedMonsterAttributes
import net.minecraft.entity.ai.EntityAIAttackMelee

/**
 * Chases its attack target and swings at it like {@link EntityAIAttackMelee} &mdash; but it does NOT drop
 * the target just because the target walked out of the mob's line of sight.
 */
internal open class PersistentMeleeGoal(
    creature: EntityCreature,
    speed: Double,
) : EntityAIAttackMelee(creature, speed, true) {

    /**
     * Keeps the attack goal alive as long as the target is alive and within the follow range, ignoring
     * line of sight.
     */
    override fun func_75253_b(): Boolean {
        // Having no target ends the goal.
        val target: EntityLivingBase = field_75441_b.func_70638_az() ?: return false
        // A dead target also ends it, even within range.
        if (!target.func_70089_S()) return false
        // Falls back to 16 blocks when the attribute is absent.
        val range = field_75441_b.func_110148_a(SharedMonsterAttributes.field_111265_b)?.func_111126_e() ?: 16.0
        // At range 16, a target at exactly 16 blocks (256 <= 256) is still chased; one at 16.1
        // blocks is not.
        return field_75441_b.func_70068_e(target) <= range * range  // keep chasing as long as the target is within the follow range
    }

    /** Stops walking when the attack goal ends. */
    override fun func_75251_c() {
        field_75441_b.func_70661_as().func_75499_g()  // stop walking once the goal ends (e.g. the target dies)
    }
}
