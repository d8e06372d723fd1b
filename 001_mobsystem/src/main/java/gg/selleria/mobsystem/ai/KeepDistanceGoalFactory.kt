package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.SystemFlying
import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIBase

/**
 * Keep-distance goal: stays `radius` blocks (default 8) from the attack target at `speed` (default 1.0).
 * Flying mobs get [FlyKeepDistanceGoal], others [KeepDistanceGoal]. Non-creatures get no goal.
 */
object KeepDistanceGoalFactory : AiGoalFactory {
    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAIBase? {
        val creature = entity as? EntityCreature ?: return null
        // Missing or unparsable values fall back to the defaults instead of failing.
        val speed = params["speed"]?.toDoubleOrNull() ?: 1.0
        val range = params["radius"]?.toFloatOrNull() ?: 8.0f
        if (creature is SystemFlying) {
            // Fliers hover 1 block above the target.
            return FlyKeepDistanceGoal(creature, speed, range, 1.0)
        }
        return KeepDistanceGoal(creature, speed, range)
    }
}
