/*
 * Hands a blackscreen packet's duration and fade-in and fade-out timings to the overlay. Forge
 * calls onMessage on the network thread, so the overlay update is queued as a task on the client
 * main thread instead of running here.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.overlay.BlackscreenOverlay
import gg.selleria.mobsystem.packet.BlackscreenPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: feed the [BlackscreenOverlay]'s fade-in / hold / fade-out envelope. */
class BlackscreenHandler : IMessageHandler<BlackscreenPacket, IMessage?> {
    override fun onMessage(p: BlackscreenPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a { BlackscreenOverlay.accept(p.duration, p.fadeIn, p.fadeOut) }
        // Returning null means no reply packet is sent back to the server.
        return null
    }
}
