package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.SystemFlying
import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIBase
import net.minecraft.entity.ai.EntityAIMoveTowardsTarget

/**
 * On a ground mob this is {@code EntityAIMoveTowardsTarget}: walks the mob toward its attack target
 * while it is within a radius. A {@link SystemFlying} mob gets {@link FlyChaseGoal} instead.
 *
 * - {@code speed} number &mdash; movement speed modifier (default 1.0).
 * - {@code radius} number &mdash; maximum distance (blocks) to the target for the move
 *   (default 32). Ground mobs only.
 */
internal object MoveTowardsTargetGoalFactory : AiGoalFactory {

    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAIBase? {
        // Non-creatures yield null before either branch is chosen.
        val creature = entity as? EntityCreature ?: return null
        val speed = params["speed"]?.toDoubleOrNull() ?: 1.0
        // A flying mob can't walk to its target, so it approaches in 3D and closes the distance.
        return if (creature is SystemFlying) {
            // Speed is the only parameter a flyer takes from params.
            FlyChaseGoal(creature, speed, 1.0, false)
        } else {
            // Only ground mobs read radius, so a flyer ignores it. A missing or non-numeric value
            // gives 32 blocks.
            val maxDistance = params["radius"]?.toFloatOrNull() ?: 32.0f
            EntityAIMoveTowardsTarget(creature, speed, maxDistance)
        }
    }
}
