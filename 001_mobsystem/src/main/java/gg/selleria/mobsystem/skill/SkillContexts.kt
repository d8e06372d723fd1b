/*
 * Shared empty SkillContext for callers that have no context data.
 */
package gg.selleria.mobsystem.skill

object SkillContexts {
    val EMPTY: SkillContext = object : SkillContext {}
}
