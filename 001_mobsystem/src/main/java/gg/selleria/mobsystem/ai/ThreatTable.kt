package gg.selleria.mobsystem.ai

import java.util.UUID

/**
 * Per-entity threat list keyed by player UUID. [ThreatTargetGoal] walks [ids] and targets whoever has
 * the highest [threatOf].
 *
 * Threat is additive and clamped at zero: at `<= 0` the entry is dropped. [decay] subtracts from every
 * entry.
 */
class ThreatTable {
    private val entries = HashMap<UUID, Double>(4)

    /** Whether no entry remains. */
    val isEmpty: Boolean get() = entries.isEmpty()

    /** The players with threat, in no particular order. */
    val ids: Set<UUID> get() = entries.keys

    /**
     * Absent ids read as 0.0. Stored values are always positive.
     */
    fun threatOf(id: UUID): Double = entries[id] ?: 0.0

    fun add(id: UUID, amount: Double) {
        // Negative amounts lower threat. Threat 3.0 plus -5.0 gives -2.0, so the entry is removed
        // rather than stored.
        val next = threatOf(id) + amount
        if (next <= 0.0) entries.remove(id) else entries[id] = next
    }

    /** Subtracts [amount] from every entry, culling the ones that reach zero. */
    fun decay(amount: Double = DECAY_PER_SECOND) {
        if (entries.isEmpty()) return
        // An explicit iterator lets entries be removed mid-loop without a
        // ConcurrentModificationException.
        val it = entries.entries.iterator()
        while (it.hasNext()) {
            val e = it.next()
            val next = e.value - amount
            // With amount 1.0, an entry of 2.5 becomes 1.5 and an entry of 0.5 is removed.
            if (next <= 0.0) it.remove() else e.setValue(next)
        }
    }
}

/** Threat removed per second from every entry. */
private const val DECAY_PER_SECOND = 1.0
