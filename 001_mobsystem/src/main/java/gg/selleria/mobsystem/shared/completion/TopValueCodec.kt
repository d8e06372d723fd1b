package gg.selleria.mobsystem.shared.completion

/**
 * Encodes a run duration in ticks as the i32 value of a per-player top entry.
 *
 * The value is `-durationTicks` (clamped by [encode]), so a shorter duration sorts higher; [decode]
 * maps a value back to a duration in ticks. A duration past the i32 range saturates to [MIN_VALUE]
 * instead of overflowing the `Int` cast.
 */
object TopValueCodec {

    /**
     * The clamp value for a run too long to encode — deliberately `-Int.MAX_VALUE`, not
     * `Int.MIN_VALUE`, so that negating it stays in the `Int` range.
     */
    const val MIN_VALUE = -Int.MAX_VALUE

    /**
     * The wire i32 for a run of [ticks] — `-ticks` clamped to [MIN_VALUE]. A negative duration
     * fails loudly.
     */
    fun encode(ticks: Long): Int {
        // Example: 1200 ticks encode to -1200 and decode back to 1200. Anything above
        // Int.MAX_VALUE encodes to -2147483647 and decodes to Int.MAX_VALUE.
        require(ticks >= 0) { "run duration must not be negative, got $ticks ticks" }
        // encoded = -ticks absent overflow; a duration past the i32 range clamps to [MIN_VALUE].
        return if (ticks > Int.MAX_VALUE) MIN_VALUE else (-ticks).toInt()
    }

    /** The run duration in ticks back out of a wire [value] — the inverse of [encode]. */
    fun decode(value: Int): Long = -value.toLong()
}
