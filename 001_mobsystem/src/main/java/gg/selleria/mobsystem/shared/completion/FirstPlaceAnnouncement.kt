/*
 * Builds first-place announcements for one run from FirstPlaceRow entries. It makes one
 * announcement for each FirstPlaceKind that has a row marked first. For a solo run with two or
 * more such kinds, it makes a single merged announcement instead.
 */
package gg.selleria.mobsystem.shared.completion

data class FirstPlaceAnnouncement(
    val template: String,
    val seqs: Map<FirstPlaceKind, Long>,
    val names: List<String>,
    val ticks: Long,
    val improvedOwn: Boolean,
) {
    /**
     * Equals the keys of seqs, so a merged announcement lists every kind it covers.
     */
    val kinds: Set<FirstPlaceKind>
        get() = seqs.keys

    companion object {
        fun merge(
            template: String,
            ticks: Long,
            soloRun: Boolean,
            rows: List<FirstPlaceRow>,
        ): List<FirstPlaceAnnouncement> {
            val perKind = FirstPlaceKind.values().mapNotNull { kind ->
                val ofKind = rows.filter { it.kind == kind }
                val winners = ofKind.filter { it.first }
                // Kinds with no first-place row produce no announcement.
                if (winners.isEmpty()) return@mapNotNull null
                FirstPlaceAnnouncement(
                    template = template,
                    seqs = mapOf(kind to winners.maxOf { it.seq }),
                    names = winners.map { it.name }.distinct().sortedWith(String.CASE_INSENSITIVE_ORDER),
                    ticks = ticks,
                    improvedOwn = ofKind
                        .minByOrNull { it.seq }
                        ?.previousFirst
                        ?.let { it in winners.map { winner -> winner.name }.distinct() }
                        ?: false,
                )
            }
            return if (soloRun && perKind.size >= 2) {
                listOf(
                    FirstPlaceAnnouncement(
                        template = template,
                        seqs = perKind.fold(emptyMap()) { acc, announcement ->
                            acc + announcement.seqs
                        },
                        names = perKind.flatMap { it.names }.distinct().sortedWith(String.CASE_INSENSITIVE_ORDER),
                        ticks = ticks,
                        improvedOwn = perKind.all { it.improvedOwn },
                    ),
                )
            } else {
                perKind
            }
        }
    }
}
