package gg.selleria.mobsystem.client.gui

/** Map id → border colour. */
object MapPalette {
    /** Fallback border for a map with no colour of its own (or no map id at all). */
    const val UNTAGGED: Int = 0x9E9E9E

    /**
     * Keys must match map ids exactly, including case. Values are plain 0xRRGGBB with no alpha
     * byte.
     */
    private val COLORS: Map<String, Int> = mapOf(
        "corsairs"  to 0x3FA7D6,
        "hellflame" to 0xE8642C,
        "lizard"    to 0x5CB85C,
        "necr"      to 0xA05CE0,
        "shrine"    to 0xE6B422,
    )

    /** The border colour for [mapId], or [UNTAGGED] when the map has no colour of its own. */
    fun color(mapId: String?): Int = mapId?.let { COLORS[it] } ?: UNTAGGED
}
