/*
 * Replaces the client's completion-screen stats with the entry list from the packet. The
 * replacement is applied as a task on the client main thread, and no reply is sent.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.completion.MapCompletionClientStats
import gg.selleria.mobsystem.packet.MapCompletionStatsPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: replace the completion-screen stats snapshot. */
class MapCompletionStatsHandler : IMessageHandler<MapCompletionStatsPacket, IMessage?> {
    override fun onMessage(message: MapCompletionStatsPacket, ctx: MessageContext): IMessage? {
        // The entries are read from the packet on the network thread before the task is scheduled.
        // Only this captured list is passed to the task.
        val entries = message.entries
        Minecraft.func_71410_x().func_152344_a { MapCompletionClientStats.accept(entries) }
        return null
    }
}
