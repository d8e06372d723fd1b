package gg.selleria.mobsystem.shared.completion

/**
 * One entry on the [kind] leaderboard; [seq] orders entries within that kind.
 */
data class FirstPlaceRow(
    val kind: FirstPlaceKind,
    val name: String,
    /** Whether this is the current first place for [kind]. */
    val first: Boolean,
    /** The previous first place; null when there was none. */
    val previousFirst: String?,
    /** Sequence number for [kind]. */
    val seq: Long,
)
