/*
 * Turns completion milestones into kill counts for a map and reports which milestones a kill
 * increase passes. killsFor derives each count from CompletionRule.requiredKills. table gathers
 * the counts into a map sorted by count. crossed keeps the entries whose count falls in the range
 * above before and up to after.
 */
package gg.selleria.mobsystem.shared.completion

object CompletionMilestones {
    const val EARLY_FRACTION = 0.70
    const val EARLY_FRACTION_PERCENT = 70

    fun killsFor(milestone: CompletionMilestone, totalMobs: Int, threshold: Double): Int? {
        if (totalMobs <= 0) return null
        val required = CompletionRule.requiredKills(totalMobs, threshold)
        val kills = when (milestone) {
            CompletionMilestone.EARLY_FRACTION ->
                CompletionRule.requiredKills(totalMobs, EARLY_FRACTION)
            // With 10 mobs and a threshold of 0.9, required is 9, so these give 7 and 8.
            CompletionMilestone.TWO_BEFORE_THRESHOLD -> required - 2
            CompletionMilestone.ONE_BEFORE_THRESHOLD -> required - 1
            CompletionMilestone.THRESHOLD -> required
            CompletionMilestone.ALL -> totalMobs
        }
        // Counts of zero or below drop the milestone.
        return kills.takeIf { it > 0 }
    }

    fun table(totalMobs: Int, threshold: Double): Map<Int, CompletionMilestone> {
        val byCount = sortedMapOf<Int, CompletionMilestone>()
        for (milestone in CompletionMilestone.values()) {
            // A milestone that shares a kill count with an earlier one overwrites it, so the later
            // enum entry keeps that key.
            killsFor(milestone, totalMobs, threshold)?.let { byCount[it] = milestone }
        }
        return byCount
    }

    fun crossed(
        before: Int,
        after: Int,
        totalMobs: Int,
        threshold: Double,
    ): List<CompletionMilestone> {
        if (after <= before) return emptyList()
        return table(totalMobs, threshold)
            .filterKeys { it > before && it <= after }
            .values.toList()
    }
}
