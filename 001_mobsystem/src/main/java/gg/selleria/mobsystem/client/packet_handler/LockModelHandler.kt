package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.LockModelPacket

import net.minecraft.client.Minecraft
import net.minecraft.entity.EntityLivingBase
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: set the lock flag on [gg.selleria.mobsystem.client.render.state
 *  .EntityRenderState.modelLocked].
 *
 *  When `lock` is true the frozen body/head yaws are captured too — from the packet if the server included
 *  them, otherwise from the live entity. Unlocking clears them. */
class LockModelHandler : IMessageHandler<LockModelPacket, IMessage?> {
    override fun onMessage(p: LockModelPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            val state = RenderStateStore.getOrCreate(p.entityId)
            // The flag is set first; the yaw fields below are always rewritten in both branches.
            state.modelLocked = p.lock
            if (p.lock) {
                // Yaws sent by the server take precedence over whatever the client currently
                // shows.
                if (p.hasYaw) {
                    state.lockedBodyYaw = p.bodyYaw
                    state.lockedHeadYaw = p.headYaw
                } else {
                    // With no world loaded, or if the entity is missing or not living, both yaws
                    // end up null even though the model is locked.
                    val e = Minecraft.func_71410_x().field_71441_e?.func_73045_a(p.entityId) as? EntityLivingBase
                    state.lockedBodyYaw = e?.field_70761_aq
                    state.lockedHeadYaw = e?.field_70759_as
                }
            } else {
                // Unlocking drops the captured yaws so no stale angles remain on the state.
                state.lockedBodyYaw = null
                state.lockedHeadYaw = null
            }
        }
        return null
    }
}
