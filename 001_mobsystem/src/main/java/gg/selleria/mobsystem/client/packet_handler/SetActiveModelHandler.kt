/*
 * On a SetActiveModelPacket, records the entity's active model id, passes the same id to
 * autoRegisterDefaultAnimations and logs the change at debug level.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.SetActiveModelPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class SetActiveModelHandler : IMessageHandler<SetActiveModelPacket, IMessage?> {
    override fun onMessage(p: SetActiveModelPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            val state = RenderStateStore.getOrCreate(p.entityId)
            // Set before autoRegisterDefaultAnimations runs, so that call sees the new id on
            // state; this is also the id PlayAnimationHandler falls back to when an animation
            // arrives with a blank model id.
            state.activeModelId = p.modelId
            autoRegisterDefaultAnimations(state, p.modelId)
            MobSystemMod.LOG.debug("[client] set-active-model entity={} modelId={}", p.entityId, p.modelId)
        }
        return null
    }
}
