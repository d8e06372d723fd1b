package gg.selleria.mobsystem.shared.completion

/**
 * Per-(template,kind) sequence gate for a subscriber. It collapses repeated
 * messages without suppressing a new event, because seqs only advance; the
 * guard is strict `>`, so it also rejects an exact repeat.
 */
class FirstPlaceSeqGate {
    private val lastSeq = HashMap<String, Long>()

    /**
     * Returns [announcement] trimmed to its kinds' new seqs (raising the
     * watermark for each), or null when every kind is at or below its seq.
     */
    fun admit(announcement: FirstPlaceAnnouncement): FirstPlaceAnnouncement? {
        // Each kind is checked on its own, so a partly repeated announcement still passes its new
        // kinds.
        val surviving = announcement.seqs.filter { (kind, seq) ->
            val last = lastSeq[key(announcement.template, kind)]
            last == null || seq > last
        }
        if (surviving.isEmpty()) return null
        // Watermarks rise only after the empty check, so a fully rejected announcement leaves
        // state unchanged.
        for ((kind, seq) in surviving) lastSeq[key(announcement.template, kind)] = seq
        // When every kind survives, the same instance is returned rather than a copy.
        return if (surviving.size == announcement.seqs.size) announcement
        else announcement.copy(seqs = surviving)
    }

    fun clear() = lastSeq.clear()

    companion object {
        fun key(template: String, kind: FirstPlaceKind): String =
            "$template|${kind.wire}"
    }
}
