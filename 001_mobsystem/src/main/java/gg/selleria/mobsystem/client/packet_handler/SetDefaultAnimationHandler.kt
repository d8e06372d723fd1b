/*
 * Stores a default animation for one track of an entity from a SetDefaultAnimationPacket in the
 * state's defaultAnimations map, where a later packet for the same track replaces the earlier
 * entry.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.DefaultAnimation
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.SetDefaultAnimationPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class SetDefaultAnimationHandler : IMessageHandler<SetDefaultAnimationPacket, IMessage?> {
    override fun onMessage(p: SetDefaultAnimationPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            val s = RenderStateStore.getOrCreate(p.entityId)
            // The key is the track's name lowercased, so a track named IDLE is stored under
            // "idle"; modelId is kept as sent, with no fallback to the active model.
            s.defaultAnimations[p.track.name.lowercase()] = DefaultAnimation(
                modelId = p.modelId,
                state = p.state,
                lerpIn = p.lerpIn,
                lerpOut = p.lerpOut,
            )
        }
        return null
    }
}
