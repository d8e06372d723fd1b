package gg.selleria.mobsystem.ai

import net.minecraft.entity.EntityLiving

/**
 * Builds a {@link LookAroundGoal} idle head-sweep.
 * Takes no parameters.
 */
internal object RandomLookAroundGoalFactory : AiGoalFactory {
    /**
     * Params are ignored, and any living entity gets the goal, so it never returns null.
     */
    override fun create(entity: EntityLiving, params: Map<String, String>): LookAroundGoal = LookAroundGoal(entity)
}
