package gg.selleria.mobsystem.entity

/** A skill block scheduled for "N ticks from now". The mob ticks these down; when one reaches 0 it
 *  runs [block]. */
class DelayedSkillTask(
    var ticksRemaining: Int,
    val block: () -> Unit,
) {
    companion object {
        /** Schedule [block] to run after [ticks] more server ticks (rounded up; minimum 1). */
        fun schedule(mob: EntityCustomMob, ticks: Double, block: () -> Unit) {
            // Example: 2.1 ticks becomes 3, and 0 or negative becomes 1, so a block scheduled from
            // a running block waits for the next tickAll pass.
            mob.pendingDelays.add(DelayedSkillTask(Math.ceil(ticks).toInt().coerceAtLeast(1), block))
        }

        /** Tick all pending delays on [mob]; run and drop any that reach zero. */
        fun tickAll(mob: EntityCustomMob) {
            val list = mob.pendingDelays
            if (list.isEmpty()) return
            val snapshot = list.toList()   // a block may schedule more delays; process a stable copy
            val due = ArrayList<DelayedSkillTask>()
            // All tasks are decremented before any block runs, so blocks that schedule new delays
            // cannot affect this pass.
            for (t in snapshot) { t.ticksRemaining -= 1; if (t.ticksRemaining <= 0) due.add(t) }
            if (due.isEmpty()) return
            // Due tasks are removed before running, so a block adding delays appends after them
            // safely.
            list.removeAll(due)
            for (t in due) t.block()
        }
    }
}
