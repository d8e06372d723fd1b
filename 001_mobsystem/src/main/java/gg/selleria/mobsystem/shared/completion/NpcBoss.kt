package gg.selleria.mobsystem.shared.completion

import java.util.zip.CRC32

/**
 * The synthetic `customnpcs:npc#<Name>[#<Title>]` keys used for CustomNPCs bosses.
 *
 * A key is `customnpcs:npc#<Name>`, with `#<Title>` appended when a title is set. Over-long keys are
 * shortened and suffixed with a hash of the full input (see [key]). [pick] selects the bosses of a
 * population by highest max-health.
 */
object NpcBoss {

    /** The family prefix of every synthetic CustomNPCs key ([key]). */
    const val KEY_PREFIX = "customnpcs:npc#"

    /** Whether [key] carries the `customnpcs:npc#` prefix. */
    fun isNpcKey(key: String): Boolean = key.startsWith(KEY_PREFIX)

    /**
     * Sentinel between a key's truncated `name#title` prefix and its input hash in [key], so the
     * boundary between the prefix and the hash is unambiguous.
     */
    private const val HASH_SEPARATOR = "~"

    /**
     * Hex digits of the CRC32 suffix. A CRC32 value fits in 32 bits, so padding to 8 always gives
     * exactly 8 characters.
     */
    private const val HASH_LENGTH = 8

    /** Maximum character length of a synthetic `customnpcs:npc#` key. [key] shortens longer keys to fit. */
    const val MAX_KEY_LENGTH = 64

    /**
     * The `customnpcs:npc#…` key for a boss — `customnpcs:npc#<Name>` alone, or with the `#<Title>`
     * slot appended when [title] is not blank. When that exceeds [MAX_KEY_LENGTH] characters, the
     * `<Name>[#<Title>]` part is cut so that it, [HASH_SEPARATOR] and a [HASH_LENGTH]-digit hex CRC32
     * of the full name and title fit, without leaving a dangling high surrogate.
     */
    fun key(name: String, title: String): String {
        // A blank title adds no `#` slot, so "Golem" with title " " gives `customnpcs:npc#Golem`.
        val withTitle = if (title.isNotBlank()) "$name#$title" else name
        val full = KEY_PREFIX + withTitle
        // With the 15-character prefix, a name and title of up to 49 characters is kept whole.
        if (full.length <= MAX_KEY_LENGTH) return full
        // Too long: hash the full "<Name> <Title>" so two long titles sharing a prefix stay distinct.
        val hash = CRC32().apply { update((name + " " + title).toByteArray(Charsets.UTF_8)) }
            .value.toString(16).padStart(HASH_LENGTH, '0')
        // Leave room for the prefix ("customnpcs:npc#") and the hash suffix ("~" + 8 hex).
        var titleBudget = MAX_KEY_LENGTH - KEY_PREFIX.length - HASH_SEPARATOR.length - HASH_LENGTH
        // Drop a trailing high surrogate so the cut never splits a UTF-16 surrogate pair.
        var prefix = withTitle.take(titleBudget)
        // The budget is 64 - 15 - 1 - 8 = 40 characters of name#title. Dropping a high surrogate
        // here leaves a 63-character key.
        if (prefix.isNotEmpty() && prefix.last().isHighSurrogate()) prefix = prefix.dropLast(1)
        return KEY_PREFIX + prefix + HASH_SEPARATOR + hash
    }

    /** One candidate NPC for [pick]: its synthetic [key] and its reported [maxHealth]. */
    data class Candidate(val key: String, val maxHealth: Float)

    /**
     * The result of [pick]: how many candidates per synthetic key are tied at the highest
     * [maxHealth], and that max-health.
     */
    data class Pick(val bosses: Map<String, Int>, val maxHealth: Float)

    /**
     * Picks the bosses of a population by max-health. Candidates whose [Candidate.maxHealth] is not
     * finite and strictly positive are ignored; among the rest, those at the top max-health are
     * counted per synthetic key. Returns null when no candidate has a positive finite max-health.
     */
    fun pick(candidates: Collection<Candidate>): Pick? {
        /**
         * NaN, infinities, zero and negative health all fail this filter.
         */
        val bosses = candidates.filter { it.maxHealth.isFinite() && it.maxHealth > 0f }
        if (bosses.isEmpty()) return null
        /**
         * topHp is one of the filtered values, so the exact float comparison below matches at
         * least one candidate.
         */
        val topHp = bosses.maxOf { it.maxHealth }
        val bossKeys = LinkedHashMap<String, Int>()
        /**
         * Duplicate keys add up to a count, not separate entries. LinkedHashMap keeps the keys in
         * first-seen order.
         */
        bosses.filter { it.maxHealth == topHp }.forEach { bossKeys[it.key] = (bossKeys[it.key] ?: 0) + 1 }
        return Pick(bossKeys, topHp)
    }
}
