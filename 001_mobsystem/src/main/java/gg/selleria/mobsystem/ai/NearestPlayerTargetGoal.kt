package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.ai.EntityAINearestAttackableTarget
import net.minecraft.entity.ai.EntityAITarget
import net.minecraft.entity.player.EntityPlayer

/**
 * Targets the nearest attackable player. Unlike stock {@link EntityAINearestAttackableTarget}, a target
 * beyond the follow range is rejected outright (see {@link func_75296_a}), and line of sight is only
 * required once the target is farther away than {@code NO_SIGHT_RADIUS}.
 *
 * {@code targetChance = 1} makes the goal look for a target on every check (no random roll).
 */
internal class NearestPlayerTargetGoal(owner: EntityCreature) : EntityAINearestAttackableTarget<EntityPlayer>(
    owner, EntityPlayer::class.java, 1, true, false, null
) {

    init {
        // Keep an unseen target for 200 ticks.
        field_188510_h = 200
    }

    override fun func_75296_a(target: EntityLivingBase?, includeInvincibles: Boolean): Boolean {
        val range = func_111175_f()
        // Squared distances avoid a square root. With follow range 16, a target at 17 blocks (289
        // > 256) is rejected. A null target skips this check.
        if (target != null && field_75299_d.func_70068_e(target) > range * range) return false  // dropped once outside the follow range
        // Close targets are accepted without a line-of-sight check.
        val checkSight = field_75297_f && target != null && field_75299_d.func_70068_e(target) > NO_SIGHT_RADIUS * NO_SIGHT_RADIUS
        return EntityAITarget.func_179445_a(field_75299_d, target, includeInvincibles, checkSight)
    }

    private companion object {
        /** Within this distance of a potential target, the line-of-sight check is skipped. */
        const val NO_SIGHT_RADIUS = 8.0
    }
}
