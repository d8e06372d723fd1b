package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer

/** Wraps a message's wire buffer in a [PacketBuffer] and runs [block] on it. */
private inline fun codec(buf: ByteBuf, block: (PacketBuffer) -> Unit) {
    block(PacketBuffer(buf))
}
