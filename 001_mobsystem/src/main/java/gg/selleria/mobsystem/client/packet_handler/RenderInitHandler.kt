/*
 * Marks an entity's render state as initialised when a RenderInitPacket arrives; getOrCreate makes
 * a state if none exists yet, and this handler only sets the flag to true, never back to false.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.RenderInitPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class RenderInitHandler : IMessageHandler<RenderInitPacket, IMessage?> {
    override fun onMessage(p: RenderInitPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            RenderStateStore.getOrCreate(p.entityId).renderInitDone = true
        }
        return null
    }
}
