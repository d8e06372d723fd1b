package gg.selleria.mobsystem.entity

/**
 * Binds a skill to a trigger, with optional health gates and a chance.
 */
data class TriggerBinding(
    /** The trigger id. */
    val triggerId: String,
    /** Optional argument refining the trigger. */
    val triggerArgument: String?,
    /** The skill fired by this binding. */
    val skillId: String,
    /** Optional upper health gate; null = ungated. */
    val healthBelowPct: Double? = null,
    /** Optional lower health gate; null = ungated. */
    val healthAbovePct: Double? = null,
    /** Chance to fire; defaults to 1.0. */
    val chance: Double = 1.0,
)
