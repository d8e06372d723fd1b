/*
 * Needs the census to be mapped by template id. isComplete first checks credited kills against
 * requiredKills and then checks each required boss count.
 */
package gg.selleria.mobsystem.shared.completion

import kotlin.math.ceil

/**
 * Map-completion math: required kills, credited kills and boss requirements.
 */
object CompletionRule {
    private const val EPSILON = 1e-9

    fun requiredKills(totalMobs: Int, threshold: Double): Int {
        if (totalMobs <= 0) return 0
        // Subtracting EPSILON keeps a product that rounding pushes just above a whole number, such
        // as 7.0000000001, at 7 instead of 8.
        val needed = ceil(totalMobs * threshold - EPSILON).toInt()
        return needed.coerceAtLeast(0)
    }

    /**
     * Caps kills at each template's census total and ignores templates that are not in the census.
     */
    fun creditedKills(census: Map<String, Int>, killed: Map<String, Int>): Int = census.entries.sumOf { (templateId, total) ->
        minOf(killed[templateId] ?: 0, total).coerceAtLeast(0)
    }

    fun isComplete(
        census: Map<String, Int>,
        killed: Map<String, Int>,
        threshold: Double,
        requiredBosses: Map<String, Int>,
        killedBosses: Map<String, Int>,
    ): Boolean {
        val totalMobs = census.values.sum()
        // An empty census with no required bosses never counts as complete.
        if (totalMobs <= 0 && requiredBosses.isEmpty()) return false
        if (creditedKills(census, killed) < requiredKills(totalMobs, threshold)) return false
        return requiredBosses.all { (templateId, needed) ->
            (killedBosses[templateId] ?: 0) >= needed
        }
    }

    fun bossesKilled(requiredBosses: Map<String, Int>, killedBosses: Map<String, Int>): Boolean = requiredBosses.isNotEmpty() && requiredBosses.all { (templateId, needed) ->
        (killedBosses[templateId] ?: 0) >= needed
    }
}
