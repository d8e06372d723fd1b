package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIBase

/**
 * Builds a {@link MeleeChaseGoal}: paths the mob toward its attack target without swinging. Non-creature
 * entities get no goal.
 *
 * - {@code speed} number &mdash; movement speed modifier (default 1.0).
 */
internal object MeleeChaseGoalFactory : AiGoalFactory {

    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAIBase? {
        // Non-creature entities yield null, as in MeleeAttackGoalFactory.
        val creature = entity as? EntityCreature ?: return null
        // A missing or non-numeric speed falls back to 1.0.
        val speed = params["speed"]?.toDoubleOrNull() ?: 1.0
        return MeleeChaseGoal(creature, speed)
    }
}
