package gg.selleria.mobsystem.shared.completion

/**
 * Decides where a keycard tooltip places a cosmetic block.
 */
object KeycardTooltipLayout {

    /**
     * Returns the lore index at which a cosmetic block is inserted, given the
     * rendered [lines] and the "Single use" marker [singleUseLine].
     *
     * The block goes at index `markerIndex - 1` only when the line directly
     * above the last marker is blank. Otherwise, or when the marker is missing
     * or on the first line, the block is appended.
     */
    fun insertionIndex(lines: List<String>, singleUseLine: String): Int {
        // The last occurrence is used, so an earlier identical line never decides the position.
        val marker = lines.lastIndexOf(singleUseLine)
        // Example: blank line at 3 and marker at 4 gives 3, so the block goes before the blank
        // line.
        return if (marker >= 1 && isBlank(lines[marker - 1])) marker - 1 else lines.size
    }

    /** Whether [line] is blank once § formatting codes are stripped. */
    fun isBlank(line: String): Boolean = line.replace(FORMATTING_CODE, "").isBlank()

    /**
     * Matches § plus any one character; a lone trailing § is left in place.
     */
    private val FORMATTING_CODE = Regex("§.")
}
