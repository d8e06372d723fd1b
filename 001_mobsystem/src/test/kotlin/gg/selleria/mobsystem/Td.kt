package gg.selleria.mobsystem

import com.mojang.authlib.GameProfile
import gg.selleria.mobsystem.packet.ModNetwork
import io.netty.buffer.Unpooled
import java.util.UUID
import net.minecraft.block.Block
import net.minecraft.client.gui.GuiScreen
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.Blocks
import net.minecraft.network.NetHandlerPlayServer
import net.minecraft.network.NetworkManager
import net.minecraft.util.math.BlockPos
import net.minecraft.world.GameType
import net.minecraft.world.World
import net.minecraft.world.WorldServer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import net.minecraftforge.fml.relauncher.Side

/** Shared steps of the block, item, summoner and checkpoint tests: players, ground, the wire, screen input. */
object Td {
    /** A connected server player standing at x y z, looking along +z. */
    fun player(world: WorldServer, x: Double, y: Double, z: Double, creative: Boolean = true, name: String = "Tester"): EntityPlayerMP {
        val p = EntityPlayerMP(world.func_73046_m(), world, GameProfile(UUID.nameUUIDFromBytes(name.toByteArray()), name))
        NetHandlerPlayServer(world.func_73046_m(), NetworkManager(), p)
        p.func_70012_b(x, y, z, 0f, 0f)
        p.field_70759_as = 0f // head turned with the body (a new living entity's head yaw is random)
        p.func_71033_a(if (creative) GameType.CREATIVE else GameType.SURVIVAL)
        world.func_72838_d(p)
        return p
    }

    fun floor(world: World, y: Int, x0: Int, x1: Int, z0: Int, z1: Int, block: Block = Blocks.field_150348_b) {
        for (x in x0..x1) for (z in z0..z1) world.func_175656_a(BlockPos(x, y, z), block.func_176223_P())
    }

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
