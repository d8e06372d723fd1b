package gg.selleria.mobsystem.ai

/**
 * Exposes the per-mob [ThreatTable] that [ThreatTargetGoal] reads to pick the mob's next target.
 */
interface ThreatHolder {
    /**
     * Read once when ThreatTargetGoal is built. A mob that isn't a ThreatHolder gets a threat goal
     * that never starts.
     */
    val threatTable: ThreatTable
}
