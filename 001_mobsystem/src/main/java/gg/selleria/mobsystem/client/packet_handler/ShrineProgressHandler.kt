/*
 * Passes each shrine progress packet unchanged to ShrineProgressHud, deferring the call to the
 * client thread so the HUD state is only touched there; returning null sends no reply.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.shrine.ShrineProgressHud
import gg.selleria.mobsystem.packet.ShrineProgressPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class ShrineProgressHandler : IMessageHandler<ShrineProgressPacket, IMessage> {
    override fun onMessage(message: ShrineProgressPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            ShrineProgressHud.accept(message)
        }
        return null
    }
}
