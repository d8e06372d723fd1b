/*
 * Adds one floating-text popup for the entity with the packet's id. The popup is given by a
 * language key and an RGB colour. The add is queued on the client main thread, and the handler
 * sends no reply.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.overlay.FloatingTextPopups
import gg.selleria.mobsystem.packet.FloatingTextPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: add a floating-text popup for the entity. */
class FloatingTextHandler : IMessageHandler<FloatingTextPacket, IMessage?> {
    override fun onMessage(message: FloatingTextPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            FloatingTextPopups.add(message.entityId, message.langKey, message.colorRgb)
        }
        return null
    }
}
