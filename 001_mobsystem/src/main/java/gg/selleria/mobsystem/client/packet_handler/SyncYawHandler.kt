/*
 * Writes the server's yaw sync target into the render state for the packet's entity id on the
 * client thread, creating that state entry if it does not exist yet, without looking up the entity
 * itself.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.SyncYawPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class SyncYawHandler : IMessageHandler<SyncYawPacket, IMessage> {
    override fun onMessage(packet: SyncYawPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            // Update the yaw sync target in the entity's render state
            RenderStateStore.getOrCreate(packet.entityId).yawSyncTarget = packet.target
        }
        // Returning null means no reply message is sent back to the server.
        return null
    }
}
