package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import io.netty.handler.codec.DecoderException
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Per-map completion stats, keyed by map template: best time, best solo time and kill count.
 *
 * Bounded on the wire: entry count and key length are capped, and the decoder fails fast past the caps.
 */
class MapCompletionStatsPacket() : IMessage {
    data class Entry(val bestTicks: Long?, val soloBestTicks: Long?, val kills: Int)

    var entries: Map<String, Entry> = emptyMap()

    constructor(entries: Map<String, Entry>) : this() {
        this.entries = entries
    }

    /**
     * An empty map writes a count of 0. Keys that are empty or longer than MAX_KEY_LEN are
     * dropped, not truncated.
     */
    override fun toBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        // Cap to the decoder's limits, keeping entries in key order.
        val rows = entries.entries.filter { (template, _) ->
            template.length in 1..MAX_KEY_LEN
        }.sortedBy { it.key }.take(MAX_ENTRIES)
        b.func_150787_b(rows.size)
        for ((template, stats) in rows) {
            b.func_180714_a(template)
            // A null time is sent as NONE. A negative time is sent as-is and also reads back as
            // null.
            b.writeLong(stats.bestTicks ?: NONE)
            b.writeLong(stats.soloBestTicks ?: NONE)
            // Negative kills are sent as 0, and the reader clamps them again.
            b.func_150787_b(stats.kills.coerceAtLeast(0))
        }
    }

    override fun fromBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        val n = b.func_150792_a()
        // Fail fast off an untrusted count, before any allocation.
        if (n < 0 || n > MAX_ENTRIES) throw DecoderException("map completion stats: $n entries, at most $MAX_ENTRIES")
        val read = LinkedHashMap<String, Entry>(n)
        for (i in 0 until n) {
            val template = b.func_150789_c(MAX_KEY_LEN)
            val best = b.readLong().takeIf { it >= 0 }
            val solo = b.readLong().takeIf { it >= 0 }
            val kills = b.func_150792_a().coerceAtLeast(0)
            // A repeated key overwrites the earlier one, so the last entry wins.
            read[template] = Entry(best, solo, kills)
        }
        entries = read
    }

    private companion object {
        private const val MAX_ENTRIES = 256

        // Longest template key sent or accepted.
        private const val MAX_KEY_LEN = 64

        /** Wire value for a missing time; negative times decode as null. */
        const val NONE = -1L
    }
}
