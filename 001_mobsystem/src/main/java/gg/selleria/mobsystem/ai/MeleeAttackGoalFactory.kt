package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIAttackMelee

/**
 * Builds a {@link PersistentMeleeGoal}: chases the current target and swings when in range, but does not
 * drop the target just because it is out of line of sight. Non-creature entities get no goal.
 *
 * - {@code speed} number &mdash; movement speed modifier (default 1.0).
 */
internal object MeleeAttackGoalFactory : AiGoalFactory {

    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAIAttackMelee? {
        // Only creatures get this goal; any other living entity yields null.
        val creature = entity as? EntityCreature ?: return null
        // A missing or unparseable speed, such as "fast", falls back to 1.0.
        val speed = params["speed"]?.toDoubleOrNull() ?: 1.0
        return PersistentMeleeGoal(creature, speed)
    }
}
