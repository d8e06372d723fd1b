/*
 * Stores the five body-clamp values from a packet on the entity's client render state. If the
 * entity has no state yet, one is created. The write is queued on the client main thread, and no
 * reply is sent.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.BodyClamp
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.BodyClampPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: stash the body-clamp settings on the entity's render state. */
class BodyClampHandler : IMessageHandler<BodyClampPacket, IMessage?> {
    override fun onMessage(p: BodyClampPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            val state = RenderStateStore.getOrCreate(p.entityId)
            // A new BodyClamp replaces the previous one as a whole, so the latest packet for an
            // entity decides every clamp value.
            state.bodyClamp = BodyClamp(p.playerMode, p.rotationDelay, p.rotationDuration, p.head, p.maxHeadYaw)
        }
        return null
    }
}
