package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.packet.SnapRotationPacket
import net.minecraft.client.Minecraft
import net.minecraft.entity.EntityLivingBase
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Applies a server-driven rotation snap to the matching EntityLivingBase.
 * Both yaw and pitch get written to the prev/current fields so render-tick
 * interpolation has nothing to glide from — the head/body lands on the
 * target rotation instantly.
 */
class SnapRotationHandler : IMessageHandler<SnapRotationPacket, IMessage> {

    override fun onMessage(packet: SnapRotationPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            // With no world, an unknown id or a non-living entity, the packet does nothing.
            val base = Minecraft.func_71410_x().field_71441_e?.func_73045_a(packet.entityId) as? EntityLivingBase
                ?: return@func_152344_a

            // Previous and current values are set alike so no interpolation happens.
            base.field_70126_B = packet.yaw
            base.field_70177_z = packet.yaw
            base.field_70758_at = packet.yaw
            base.field_70759_as = packet.yaw

            // Pitch gets the same pairing of previous and current values as yaw.
            base.field_70127_C = packet.pitch
            base.field_70125_A = packet.pitch

            // With headOnly set, field_70760_ar and field_70761_aq keep their old values; only the
            // four yaw fields above and the two pitch fields change.
            if (!packet.headOnly) {
                base.field_70760_ar = packet.yaw
                base.field_70761_aq = packet.yaw
            }
        }
        // No reply message is sent.
        return null
    }
}
