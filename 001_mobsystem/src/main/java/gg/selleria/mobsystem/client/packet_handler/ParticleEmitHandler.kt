/*
 * Client handler for ParticleEmitPacket: onMessage does no work itself but passes a lambda to
 * func_152344_a that hands the packet unchanged to ClientParticleEmitter.emit, then returns null
 * so no reply message is sent.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.particle.ClientParticleEmitter
import gg.selleria.mobsystem.packet.ParticleEmitPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class ParticleEmitHandler : IMessageHandler<ParticleEmitPacket, IMessage?> {
    override fun onMessage(p: ParticleEmitPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a { ClientParticleEmitter.emit(p) }
        return null
    }
}
