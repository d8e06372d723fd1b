package gg.selleria.mobsystem.packet

import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** A message handler that does nothing and sends no reply. */
class NoopHandler : IMessageHandler<IMessage, IMessage> {
    /**
     * It takes any IMessage, so one instance can serve several message types.
     */
    override fun onMessage(message: IMessage, ctx: MessageContext): IMessage? = null
}
