package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLivingBase

/**
 * The no-attack counterpart of {@link PersistentMeleeGoal}: paths toward the mob's attack target but
 * never swings. Shares the persistent-target rule, so it won't abandon the hunt the moment its target
 * steps out of line of sight.
 */
internal class MeleeChaseGoal(creature: EntityCreature, speed: Double) : PersistentMeleeGoal(creature, speed) {

    /** Overridden to a no-op: this goal never attacks. */
    override fun func_190102_a(enemy: EntityLivingBase, distToEnemySqr: Double) = Unit
}
