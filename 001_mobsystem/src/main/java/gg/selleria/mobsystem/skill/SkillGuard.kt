/*
 * Predicate on a context that decides whether a skill may cast; Always allows it.
 */
package gg.selleria.mobsystem.skill

fun interface SkillGuard {
    fun canCast(ctx: SkillContext): Boolean

    companion object {
        val Always: SkillGuard = SkillGuard { true }
    }
}
