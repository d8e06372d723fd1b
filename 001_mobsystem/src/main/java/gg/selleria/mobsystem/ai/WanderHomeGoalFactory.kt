package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.entity.MobDefinition
import gg.selleria.mobsystem.entity.SystemFlying

import net.minecraft.entity.EntityCreature
import net.minecraft.entity.EntityLiving
import net.minecraft.entity.ai.EntityAIBase

// Builds a home-sphere wander goal: [FlyWanderHomeGoal] for [SystemFlying] creatures, [WanderHomeGoal] otherwise.
// Non-creature entities get no goal.
object WanderHomeGoalFactory : AiGoalFactory {
    const val DEFAULT_HOME_RADIUS = 10
    const val BOSS_HOME_RADIUS = 24

    override fun create(entity: EntityLiving, params: Map<String, String>): EntityAIBase? {
        // Non-creatures get no goal, so callers must handle null.
        val creature = entity as? EntityCreature ?: return null
        // Missing or unparsable values fall back to defaults. "fast" gives speed 1.0, and "12.5"
        // gives radius 10 because it is not an integer.
        val speed = params["speed"]?.toDoubleOrNull() ?: 1.0
        val radius = params["radius"]?.toIntOrNull() ?: DEFAULT_HOME_RADIUS
        return build(creature, speed, radius)
    }

    // Mobs with an enabled boss bar get the larger boss radius; all others the default one.
    fun seededRadius(definition: MobDefinition): Int =
        if (definition.bossBar?.enabled == true) BOSS_HOME_RADIUS else DEFAULT_HOME_RADIUS

    // Wander goal at speed 1.0 with the radius chosen from the definition.
    fun seeded(creature: EntityCreature, definition: MobDefinition): EntityAIBase =
        build(creature, 1.0, seededRadius(definition))

    /**
     * Flying is checked first, so a SystemFlying creature always gets the flying variant, whatever
     * its radius.
     */
    private fun build(creature: EntityCreature, speed: Double, radius: Int): EntityAIBase =
        if (creature is SystemFlying) FlyWanderHomeGoal(creature, speed, radius)
        else WanderHomeGoal(creature, speed, radius)
}
