package gg.selleria.mobsystem

import gg.selleria.mobsystem.packet.ModNetwork
import io.netty.buffer.Unpooled
import net.minecraft.client.gui.GuiScreen
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import net.minecraftforge.fml.relauncher.Side

/** Shared steps of the block, item, summoner and checkpoint tests: the wire and screen input. */
object TestNetwork {
    /** [msg] as the receiving side decodes it: written with toBytes, read into a fresh instance. */
    fun <T : IMessage> wire(msg: T): T {
        val buf = Unpooled.buffer()
        msg.toBytes(buf)
        return msg.javaClass.getDeclaredConstructor().newInstance().also { it.fromBytes(buf) }
    }

    /** Hands [msg] to a server handler as [player]'s client sends it. */
    fun <T : IMessage> fromClient(handler: IMessageHandler<T, *>, player: EntityPlayerMP, msg: T) {
        handler.onMessage(wire(msg), MessageContext(player.field_71135_a, Side.SERVER))
    }

    /** Messages of type [T] the channel sent to [player]'s client so far. */
    inline fun <reified T : IMessage> sentTo(player: EntityPlayerMP): List<T> =
        ModNetwork.channel.sent.toList().filter { it.to() == Side.CLIENT && it.player() === player }.mapNotNull { it.message() as? T }

    fun click(screen: GuiScreen, x: Int, y: Int) {
        GuiScreen::class.java.getDeclaredMethod("func_73864_a", Int::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(screen, x, y, 0)
    }

    fun type(screen: GuiScreen, text: String, keyCode: Int = 0) {
        val key = GuiScreen::class.java.getDeclaredMethod("func_73869_a", Char::class.java, Int::class.java).apply { isAccessible = true }
        text.forEach { key.invoke(screen, it, keyCode) }
    }
}
