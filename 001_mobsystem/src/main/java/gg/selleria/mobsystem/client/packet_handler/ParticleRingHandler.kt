/*
 * Client handler for ParticleRingPacket, the ring counterpart of ParticleEmitHandler: the packet
 * goes unchanged into a lambda given to func_152344_a, which calls ClientParticleEmitter.emitRing,
 * and the null return means no reply is sent.
 */
package gg.selleria.mobsystem.client.packet_handler

import gg.selleria.mobsystem.client.render.particle.ClientParticleEmitter
import gg.selleria.mobsystem.packet.ParticleRingPacket
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class ParticleRingHandler : IMessageHandler<ParticleRingPacket, IMessage?> {
    override fun onMessage(p: ParticleRingPacket, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a { ClientParticleEmitter.emitRing(p) }
        return null
    }
}
