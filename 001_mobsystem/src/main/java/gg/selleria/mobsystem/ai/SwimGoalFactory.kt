package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAISwimming

/**
 * Builds an {@code EntityAISwimming} goal: keeps the mob afloat in water. Takes no parameters.
 */
internal object SwimGoalFactory : AiGoalFactory {
    /**
     * Params are ignored; any living entity gets the goal, so it never returns null.
     */
    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAISwimming = EntityAISwimming(entity)
}
