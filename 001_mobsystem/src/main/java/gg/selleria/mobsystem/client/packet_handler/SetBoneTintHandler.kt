/*
 * Records a tint for one bone, or for the whole model under "*" when part is null, in the entity's
 * boneTints map; a newer packet for the same key overwrites the older tint.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.BoneTint
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.SetBoneTintPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class SetBoneTintHandler : IMessageHandler<SetBoneTintPacket, IMessage?> {
    override fun onMessage(p: SetBoneTintPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            val s = RenderStateStore.getOrCreate(p.entityId)
            val key = p.part ?: "*"
            // Masking with 0xFFFFFF keeps only the low 24 bits, so a color of 0xFF112233 is stored
            // as 0x112233.
            s.boneTints[key] = BoneTint(p.color and 0xFFFFFF, p.damageTint, p.emissive)
        }
        return null
    }
}
