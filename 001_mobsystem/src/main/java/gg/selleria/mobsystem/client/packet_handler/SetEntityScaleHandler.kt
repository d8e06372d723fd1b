/*
 * Applies a server-sent scale to one entity on the client thread. With the hitbox flag set, the
 * client world's entity with that id is rescaled through applyHitboxScale only if it is an
 * EntityCustomMob; a missing world or entity, or any other type, is silently skipped.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.entity.EntityCustomMob
import gg.selleria.mobsystem.packet.SetEntityScalePacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class SetEntityScaleHandler : IMessageHandler<SetEntityScalePacket, IMessage> {

    override fun onMessage(packet: SetEntityScalePacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            if (packet.hitbox) {
                // Hitbox scaling is applied to the entity itself; otherwise only the render scale changes.
                (Minecraft.func_71410_x().field_71441_e?.func_73045_a(packet.entityId) as? EntityCustomMob)
                    ?.applyHitboxScale(packet.scale)
            } else {
                // Keyed by the id alone, so the render scale is recorded even when no matching
                // entity is loaded.
                RenderStateStore.getOrCreate(packet.entityId).scale = packet.scale
            }
        }
        return null
    }
}
