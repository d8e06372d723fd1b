package gg.selleria.mobsystem.trigger

import gg.selleria.mobsystem.entity.EntityCustomMob
import gg.selleria.mobsystem.entity.TriggerBinding
import gg.selleria.mobsystem.skill.SkillDispatchers
import net.minecraft.entity.EntityLivingBase
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

internal val LOG: Logger = LogManager.getLogger("mob-system/Trigger")

/**
 * Resolves a mob's trigger bindings and runs the right skills.
 * Bindings whose gates (chance / health thresholds) fail are skipped.
 */
object MobTriggers {

    /**
     * Fire every binding for [triggerId] (and [arg], if the inline argument
     * is given). [trigger] is passed on to the dispatched skills.
     * Returns true if any dispatched skill reported cancellation.
     */
    fun fire(mob: EntityCustomMob, triggerId: String, arg: String?, trigger: EntityLivingBase?): Boolean =
        fireDetailed(mob, triggerId, arg, trigger).cancelled

    /** [fire] plus how many bindings actually ran. */
    fun fireDetailed(mob: EntityCustomMob, triggerId: String, arg: String?, trigger: EntityLivingBase?): TriggerResult {
        var dispatched = 0
        var skipped = 0
        var cancelled = false
        for (binding in mob.definition.triggerBindings) {
            if (!binding.triggerId.equals(triggerId, ignoreCase = true)) continue
            // A null arg matches every binding for the trigger, whatever its argument.
            if (arg != null && binding.triggerArgument != arg) continue
            if (!passesGates(mob, binding)) { skipped++; continue }
            // Cancellation does not stop the loop, so later matching bindings still run.
            if (SkillDispatchers.current.dispatch(binding.skillId, mob, trigger)) cancelled = true
            dispatched++
        }
        LOG.debug("[trigger] {}{} for {} -> {} binding(s) ({} gated out), cancelled={}",
            triggerId, if (arg != null) ":$arg" else "", mob.definition.id, dispatched, skipped, cancelled)
        return TriggerResult(dispatched, cancelled)
    }

    /** Gates: chance roll and HP thresholds on the firing mob. */
    private fun passesGates(mob: EntityCustomMob, binding: TriggerBinding): Boolean {
        val living = mob as EntityLivingBase
        // A chance of 1.0 or more skips the roll. For example, 0.25 passes only when the roll is
        // below 0.25. The roll happens before the HP checks.
        if (binding.chance < 1.0 && living.func_70681_au().nextDouble() >= binding.chance) return false
        val below = binding.healthBelowPct
        val above = binding.healthAbovePct
        if (below == null && above == null) return true
        val max = living.func_110138_aP()
        // A non-positive max HP fails the gate and avoids dividing by zero.
        if (max <= 0f) return false
        // For example, 15 of 20 HP gives 75.0.
        val hpPct = living.func_110143_aJ().toDouble() / max * 100.0
        // With both bounds set, both ends are inclusive. A single bound is strict.
        if (below != null && above != null) return hpPct in above..below
        if (below != null && hpPct >= below) return false
        if (above != null && hpPct <= above) return false
        return true
    }

    /** Age-based triggers: runs each `onTimer` binding whose period divides [age]. */
    fun fireTimers(mob: EntityCustomMob, age: Int) {
        for (binding in mob.definition.triggerBindings) {
            if (binding.triggerId != "onTimer") continue
            // A missing or non-numeric argument skips the binding.
            val period = binding.triggerArgument?.toIntOrNull() ?: continue
            // Guards the modulo against zero. A period of 20 fires at ages 0, 20, 40 and so on.
            if (period <= 0 || age % period != 0) continue
            if (!passesGates(mob, binding)) continue
            SkillDispatchers.current.dispatch(binding.skillId, mob, null)
        }
    }

    /**
     * Lifecycle triggers. `onSpawn` runs when the mob has not spawned before;
     * `onLoad` runs when it has. `onSpawnOrLoad` runs every time, so shared
     * setup can live in one skill instead of duplicating it across onSpawn
     * and onLoad.
     */
    fun fireSpawnAndLoad(mob: EntityCustomMob, hasSpawnedBefore: Boolean) {
        // The spawn or load trigger runs before onSpawnOrLoad.
        if (hasSpawnedBefore) fire(mob, "onLoad", null, null) else fire(mob, "onSpawn", null, null)
        fire(mob, "onSpawnOrLoad", null, null)
    }
}
