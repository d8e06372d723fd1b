package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.SystemFlying

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIBase

/**
 * `ArrowAttack` adapter. Builds a `FlyKeepDistanceGoal` for [SystemFlying] creatures and a
 * ground `KeepDistanceGoal` otherwise.
 *
 * | param | effect | default |
 * |-------|--------|---------|
 * | `radius` | distance kept from the target | 10.0 |
 * | `speed`  | movement speed multiplier | 1.0 |
 */
object ArrowAttackGoalFactory : AiGoalFactory {
    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAIBase? {
        // Non-creatures get null, so the applicator skips only this goal.
        val creature = entity as? EntityCreature ?: return null
        // Missing or unparseable values fall back to defaults. Param keys are matched exactly,
        // unlike goal ids, so "Speed" is ignored.
        val speed = params["speed"]?.toDoubleOrNull() ?: 1.0
        val radius = params["radius"]?.toFloatOrNull() ?: 10f
        return if (creature is SystemFlying) {
            FlyKeepDistanceGoal(creature, speed, radius, 1.0)
        } else {
            KeepDistanceGoal(creature, speed, radius)
        }
    }
}
