/*
 * Formats a tick count as minutes:seconds.milliseconds at 20 ticks per second.
 */
package gg.selleria.mobsystem.shared.completion

import java.util.Locale

object CompletionTimeFormat {
    // Server ticks per second.
    private const val TICKS_PER_SECOND = 20L

    private const val MILLIS_PER_SECOND = 1000L
    private const val SECONDS_PER_MINUTE = 60L

    fun format(ticks: Long): String {
        // Negative input shows as 00:00.000.
        val safe = ticks.coerceAtLeast(0L)
        // Each tick is 50 ms. For example, 1234 ticks give 61700 ms, which formats as 01:01.700.
        val millis = safe * MILLIS_PER_SECOND / TICKS_PER_SECOND
        val seconds = millis / MILLIS_PER_SECOND
        val minutes = seconds / SECONDS_PER_MINUTE
        val secs = seconds % SECONDS_PER_MINUTE
        val ms = millis % MILLIS_PER_SECOND
        return String.format(Locale.ROOT, "%02d:%02d.%03d", minutes, secs, ms)
    }
}
