package gg.selleria.mobsystem.client.completion

import gg.selleria.mobsystem.packet.MapCompletionStatsPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.network.FMLNetworkEvent

/**
 * The completion stats the server sent (see
 * `gg.selleria.mobsystem.packet.MapCompletionStatsPacket`), held so the keycard tooltip can
 * show them.
 *
 * Everything is per map, because a keycard names one; a map with no entry leaves the
 * tooltip unchanged.
 */
object MapCompletionClientStats {
    /** Completion stats keyed by the map they belong to, as the server last sent them. */
    private var stats: Map<String, MapCompletionStatsPacket.Entry> = emptyMap()

    /**
     * The stats for one map, or null when none were sent for it.
     */
    fun statsFor(template: String): MapCompletionStatsPacket.Entry? = stats[template]

    /** Replace the held stats with [entries]. */
    fun accept(entries: Map<String, MapCompletionStatsPacket.Entry>) {
        // The map is replaced, not merged, so a map missing from [entries] stops showing times.
        stats = entries
    }

    // Cleared on the client thread when the connection closes, so one server's records
    // do not carry over to the next.
    @SubscribeEvent
    fun onDisconnect(event: FMLNetworkEvent.ClientDisconnectionFromServerEvent) {
        Minecraft.func_71410_x().func_152344_a {
            stats = emptyMap()
        }
    }
}
