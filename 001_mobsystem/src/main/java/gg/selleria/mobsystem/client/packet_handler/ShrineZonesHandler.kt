package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.shrine.ShrineZoneDecals
import gg.selleria.mobsystem.packet.ShrineZonesPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Hands the shrine position and zone definitions arriving from the server
 * to [ShrineZoneDecals] on the client thread.
 */
class ShrineZonesHandler : IMessageHandler<ShrineZonesPacket, IMessage> {
    override fun onMessage(message: ShrineZonesPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            // Position and zones come from the same packet and are passed over together in one
            // call.
            ShrineZoneDecals.accept(message.shrinePos, message.zones)
        }
        // No reply message is sent.
        return null
    }
}
