package gg.selleria.mobsystem.ai

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.entity.AiGoalRef

import net.minecraft.entity.EntityLiving

/**
 * Installs the AI goals declared on a mob definition onto a live entity.
 *
 * Priorities follow declaration order (1, 2, 3, ...). Unknown goal ids are
 * logged and skipped: a typo in one config entry should not prevent the whole mob from
 * spawning.
 */
object AiGoalApplicator {

    /**
     * Install every goal in [goals] onto [entity]. Unknown goal ids and goals whose factory
     * refuses the entity are logged and skipped. The `clear` sentinel removes the
     * currently-installed tasks and restarts the priority numbering.
     */
    fun apply(entity: EntityLiving, goals: List<AiGoalRef>) {
        // Priority advances only when a task is added, so skipped goals leave no gaps: [swim,
        // typo, chase] installs priorities 1 and 2.
        var priority = 1
        for (goal in goals) {
            // Matched case-insensitively and before the registry lookup, so "clear" needs no
            // factory.
            if (goal.id.equals("clear", ignoreCase = true)) {
                // Drop every installed task and restart numbering.
                entity.field_70714_bg.field_75782_a.clear()
                priority = 1
                continue
            }
            val factory = AiGoalRegistry.find(goal.id)
            if (factory == null) {
                MobSystemMod.LOG.warn(
                    "[ai] no factory for AI goal '{}' on entity {}",
                    goal.id, entity.func_70005_c_()
                )
                continue
            }
            val task = factory.create(entity, goal.params)
            if (task == null) {
                MobSystemMod.LOG.warn(
                    "[ai] factory '{}' refused to build a task for entity {} (wrong base type?)",
                    goal.id, entity.func_70005_c_()
                )
                continue
            }
            entity.field_70714_bg.func_75776_a(priority++, task)
        }
    }
}
