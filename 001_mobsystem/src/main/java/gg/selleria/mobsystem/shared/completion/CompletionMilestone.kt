/*
 * Names the kill-count milestones that CompletionMilestones turns into concrete kill numbers.
 */
package gg.selleria.mobsystem.shared.completion

enum class CompletionMilestone { EARLY_FRACTION, TWO_BEFORE_THRESHOLD, ONE_BEFORE_THRESHOLD, THRESHOLD, ALL }
