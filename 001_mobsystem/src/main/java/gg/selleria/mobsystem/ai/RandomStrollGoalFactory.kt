package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.SystemFlying
import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIBase

/**
 * Builds a chance-gated random walk: a flying mob gets {@link FlyRandomStrollGoal}, any other creature
 * {@link RandomStrollGoal}.
 *
 * - {@code speed} number &mdash; path-walk speed modifier (default 1.0).
 * - {@code chance} number &mdash; mean ticks between strolls (default 80).
 */
internal object RandomStrollGoalFactory : AiGoalFactory {
    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAIBase? {
        // Non-creature entities yield null.
        val creature = entity as? EntityCreature ?: return null
        val speed = params["speed"]?.toDoubleOrNull() ?: 1.0
        // A missing or non-integer chance, such as "2.5", falls back to 80. Speed and chance pass
        // unchanged to either stroll goal.
        val chance = params["chance"]?.toIntOrNull() ?: 80
        // A flying mob strolls in 3D.
        return if (creature is SystemFlying) FlyRandomStrollGoal(creature, speed, chance)
        else RandomStrollGoal(creature, speed, chance)
    }
}
