/*
 * Passes a boss-bar skin override to BossBarSkins, keyed by the boss-bar uuid, on the client main
 * thread. The packet's fields are read inside the scheduled task, which runs after onMessage has
 * already returned. No reply is sent.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.bossbar.BossBarSkins
import gg.selleria.mobsystem.packet.BossBarSkinPacket

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Server → client: stash a bar-skin override for a boss-bar uuid. */
class BossBarSkinHandler : IMessageHandler<BossBarSkinPacket, IMessage?> {
    override fun onMessage(message: BossBarSkinPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a { BossBarSkins.accept(message.bossInfoUuid, message.skin) }
        return null
    }
}
