/*
 * Copies the view, backface and block culling flags from the packet onto the entity's render
 * state. The state is created on first use, and the writes run as one task on the client main
 * thread.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.CullConfigPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: stash the entity's culling flags onto [RenderStateStore]. */
class CullConfigHandler : IMessageHandler<CullConfigPacket, IMessage?> {
    override fun onMessage(p: CullConfigPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            val s = RenderStateStore.getOrCreate(p.entityId)
            // All three flags are set within the same main-thread task, so the client thread sees
            // either all of the old flags or all of the new ones.
            s.viewCulling = p.viewCulling
            s.backfaceCulling = p.backfaceCulling
            s.blockCulling = p.blockCulling
        }
        return null
    }
}
