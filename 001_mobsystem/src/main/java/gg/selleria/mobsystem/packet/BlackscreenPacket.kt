/*
 * Sends a blackscreen duration with fade-in and fade-out times as three ints, written and read
 * back in one fixed order.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * The empty constructor keeps the defaults 10, 2 and 5 until fromBytes overwrites them.
 */
class BlackscreenPacket() : IMessage {

    constructor(duration: Int, fadeIn: Int, fadeOut: Int) : this() {
        this.duration = duration
        this.fadeIn = fadeIn
        this.fadeOut = fadeOut
    }

    var duration = 10

    // Fade in/out durations
    var fadeIn = 2
    var fadeOut = 5

    /**
     * Twelve bytes, in the order fromBytes reads them.
     */
    override fun toBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        buffer.writeInt(duration)
        buffer.writeInt(fadeIn)
        buffer.writeInt(fadeOut)
    }

    override fun fromBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        duration = buffer.readInt()
        fadeIn = buffer.readInt()
        fadeOut = buffer.readInt()
    }

}
