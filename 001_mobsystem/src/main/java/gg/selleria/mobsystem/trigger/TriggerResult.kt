package gg.selleria.mobsystem.trigger

/** Outcome of a trigger dispatch. */
data class TriggerResult(
    /** Number of bindings whose skill was dispatched. */
    val dispatched: Int,
    /** True if any dispatched skill returned cancelled. */
    val cancelled: Boolean,
) {
    /** Did anything actually run? A trigger with no dispatched bindings → false. */
    val ran: Boolean get() = dispatched > 0
}
