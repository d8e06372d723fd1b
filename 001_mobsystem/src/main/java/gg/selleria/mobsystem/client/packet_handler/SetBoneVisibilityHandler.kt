/*
 * Shows or hides a bone by editing the entity's hiddenBones map: a hidden key maps to the packet's
 * children flag, and making it visible again removes the entry.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.SetBoneVisibilityPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class SetBoneVisibilityHandler : IMessageHandler<SetBoneVisibilityPacket, IMessage?> {
    override fun onMessage(p: SetBoneVisibilityPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            val s = RenderStateStore.getOrCreate(p.entityId)
            // Unlike the tint and brightness handlers, part is not nullable here; a blank value
            // such as "" or "  " selects "*".
            val key = p.part.ifBlank { "*" }
            if (p.visible) {
                s.hiddenBones.remove(key)
            } else {
                s.hiddenBones[key] = p.children
            }
        }
        return null
    }
}
