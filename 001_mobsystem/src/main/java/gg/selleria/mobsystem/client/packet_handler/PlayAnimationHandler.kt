/*
 * Applies a PlayAnimationPacket to an entity's render state: inside a lambda given to
 * func_152344_a it fetches or creates the entity's state and then either clears or fills the
 * animation slot for the packet's priority. Slots are keyed by priority alone, so a new animation
 * at an occupied priority replaces the old one whatever its model or state.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.QueuedAnimation
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.PlayAnimationPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class PlayAnimationHandler : IMessageHandler<PlayAnimationPacket, IMessage?> {
    override fun onMessage(p: PlayAnimationPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            // getOrCreate means an animation packet that arrives before any other packet for this
            // entity is still stored rather than dropped.
            val state = RenderStateStore.getOrCreate(p.entityId)
            // A blank model id falls back to the entity's active model
            val modelId = if (p.modelId.isBlank()) state.activeModelId ?: "" else p.modelId
            // Removal uses only the priority and ignores every other field; removing a priority
            // that holds nothing leaves the map unchanged.
            if (p.remove) {
                state.animationByPriority.remove(p.priority)
            } else {
                // With no active model the id is empty. arrivedAtTick is the world's total time, or 0
                // when no world is loaded.
                state.animationByPriority[p.priority] = QueuedAnimation(
                    modelId = modelId,
                    state = p.state,
                    loop = p.loop,
                    priority = p.priority,
                    speed = p.speed,
                    lerpIn = p.lerpIn,
                    lerpOut = p.lerpOut,
                    overwrite = p.overwrite,
                    arrivedAtTick = Minecraft.func_71410_x().field_71441_e?.func_82737_E() ?: 0L
                )
            }
        }
        return null
    }
}
