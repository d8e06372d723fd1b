package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIBase

/**
 * Builds an [EntityAIBase] task for an entity from a goal definition's parameter
 * map. Returning null lets the applicator log and skip cleanly - used when the registered
 * goal doesn't apply to the concrete entity class.
 *
 * Implementations should be stateless singletons.
 */
interface AiGoalFactory {
    /**
     * The applicator does not catch exceptions, so return null for an unusable entity rather than
     * throwing.
     */
    fun create(entity: EntityLiving, params: Map<String, String>): EntityAIBase?
}
