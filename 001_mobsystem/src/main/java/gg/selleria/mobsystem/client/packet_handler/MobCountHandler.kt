/*
 * Hands the dimension, the active flag and the count of remaining mobs to MobCountHud as one call
 * on the client main thread. No reply packet is returned.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.completion.MobCountHud
import gg.selleria.mobsystem.packet.MobCountPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: update the local mob-count HUD state. */
class MobCountHandler : IMessageHandler<MobCountPacket, IMessage?> {
    override fun onMessage(message: MobCountPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            MobCountHud.accept(message.dimension, message.active, message.remaining)
        }
        return null
    }
}
