/*
 * Stores a light override from a SetBoneBrightnessPacket in the entity's boneBrightness map, keyed
 * by part name, where a later packet for the same key replaces the earlier entry.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.state.BoneBrightness
import gg.selleria.mobsystem.client.render.state.RenderStateStore
import gg.selleria.mobsystem.packet.SetBoneBrightnessPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class SetBoneBrightnessHandler : IMessageHandler<SetBoneBrightnessPacket, IMessage?> {
    override fun onMessage(p: SetBoneBrightnessPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a {
            val s = RenderStateStore.getOrCreate(p.entityId)
            // "*" applies to the whole model
            val key = p.part ?: "*"
            s.boneBrightness[key] = BoneBrightness(
                blockLight = p.blockLight.coerceIn(0, 15),
                skyLight = p.skyLight.coerceIn(0, 15),
                child = p.child,
                emissive = p.emissive,
            )
        }
        return null
    }
}
