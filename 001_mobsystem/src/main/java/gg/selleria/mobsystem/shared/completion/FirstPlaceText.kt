package gg.selleria.mobsystem.shared.completion

/**
 * Builds the Russian wording of a first-place announcement from segments.
 */
object FirstPlaceText {

    /**
     * The sentence as segments. Russian morphology is driven by the number of
     * names ("обновил/обновили").
     */
    fun segments(announcement: FirstPlaceAnnouncement): List<FirstPlaceSegment> {
        // Plural wording depends only on the name count; an empty names list reads as singular.
        val several = announcement.names.size > 1
        val out = mutableListOf<FirstPlaceSegment>()
        out += FirstPlaceSegment.Plain(if (several) "Игроки " else "Игрок ")
        // For names [A, B] this emits Highlight(A), Plain(", "), Highlight(B).
        announcement.names.forEachIndexed { i, name ->
            if (i > 0) out += FirstPlaceSegment.Plain(", ")
            out += FirstPlaceSegment.Highlight(name)
        }
        // improvedOwn wins over the first-place wording whatever the kinds are.
        val verb = when {
            announcement.improvedOwn && several -> "обновили свой рекорд"
            announcement.improvedOwn -> "обновил свой рекорд"
            several -> "заняли первое место"
            else -> "занял первое место"
        }
        // For SOLO only with one name: " занял первое место в одиночном топе карты ".
        out += FirstPlaceSegment.Plain(" $verb ${tops(announcement.kinds)} карты ")
        out += FirstPlaceSegment.MapName
        out += FirstPlaceSegment.Plain(" с результатом ")
        out += FirstPlaceSegment.Highlight(CompletionTimeFormat.format(announcement.ticks))
        out += FirstPlaceSegment.Plain("!")
        return out
    }

    /**
     * [segments] flattened to plain text with the map name swapped in.
     */
    fun plain(announcement: FirstPlaceAnnouncement, mapName: String): String = buildString {
        for (segment in segments(announcement)) when (segment) {
            is FirstPlaceSegment.Plain -> append(segment.text)
            is FirstPlaceSegment.Highlight -> append(segment.text)
            // MapName is the only segment whose text comes from outside the announcement.
            FirstPlaceSegment.MapName -> append(mapName)
        }
    }

    /** Phrase naming the leaderboards; followed by "карты " in the sentence. */
    private fun tops(kinds: Set<FirstPlaceKind>): String = when {
        // An empty set falls through to the party wording.
        kinds.containsAll(listOf(FirstPlaceKind.SOLO, FirstPlaceKind.PARTY)) -> "в одиночном и групповом топах"
        kinds.contains(FirstPlaceKind.SOLO) -> "в одиночном топе"
        else -> "в групповом топе"
    }
}
