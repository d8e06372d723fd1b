/*
 * Process-wide dispatcher holder that starts as the no-op one; register replaces it, and volatile
 * makes the change visible to other threads.
 */
package gg.selleria.mobsystem.skill

object SkillDispatchers {
    @Volatile
    var current: SkillDispatcher = NoOpSkillDispatcher
        private set

    fun register(d: SkillDispatcher) {
        current = d
    }
}
