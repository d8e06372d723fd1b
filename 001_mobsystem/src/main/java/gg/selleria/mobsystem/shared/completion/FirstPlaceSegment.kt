package gg.selleria.mobsystem.shared.completion

/**
 * One run of the announcement sentence.
 */
sealed class FirstPlaceSegment {
    /** Default-coloured text ("Игрок ", ", ", verb and filler). */
    data class Plain(val text: String) : FirstPlaceSegment()
    /** Player name or the timer. */
    data class Highlight(val text: String) : FirstPlaceSegment()
    /** Map name placeholder — the display name is not part of the segment. */
    object MapName : FirstPlaceSegment()
}
