package gg.selleria.mobsystem.shared.completion

/**
 * Which leaderboard a first-place result lands on. [wire] is the serialized
 * form shared with [FirstPlaceRow].
 */
enum class FirstPlaceKind(val wire: String) {
    SOLO("solo"),
    PARTY("party");

    companion object {
        /**
         * Returns null for any string that matches no entry's wire form; matching is
         * case-sensitive.
         */
        fun fromWire(value: String): FirstPlaceKind? = entries.firstOrNull { it.wire == value }
    }
}
