package gg.selleria.mobsystem.shared.completion

/**
 * The display-name half of a per-player top entry.
 *
 * A name longer than [MAX_LENGTH] does not fail: it is truncated to the first [MAX_LENGTH]
 * characters. [TopKey] (the resolved top name) instead fails loudly on over-length.
 */
object TopEntryName {

    /** The maximum length of a top entry's player name; longer names are truncated. */
    const val MAX_LENGTH = TopKey.MAX_LENGTH

    /** The top entry's participant name, truncated to [MAX_LENGTH] if over-long. */
    fun player(name: String): String =
        if (name.length <= MAX_LENGTH) name else name.take(MAX_LENGTH)
}
