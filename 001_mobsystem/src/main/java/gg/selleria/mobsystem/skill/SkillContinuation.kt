/*
 * Callback run with a SkillContext, where NoOp ignores its argument and does nothing.
 */
package gg.selleria.mobsystem.skill

fun interface SkillContinuation {
    operator fun invoke(ctx: SkillContext)

    companion object {
        val NoOp: SkillContinuation = SkillContinuation { }
    }
}
