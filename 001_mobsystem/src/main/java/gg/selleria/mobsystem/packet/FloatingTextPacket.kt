package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.network.ByteBufUtils
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Floating text for an entity: a lang key and the colour to draw it in.
 */
class FloatingTextPacket() : IMessage {
    var entityId = 0
    var langKey = ""
    /** RGB colour of the floating text; the high byte is dropped on read. */
    var colorRgb = 0xFFFFFF

    constructor(entityId: Int, langKey: String, colorRgb: Int) : this() {
        this.entityId = entityId
        this.langKey = langKey
        this.colorRgb = colorRgb
    }

    override fun toBytes(buf: ByteBuf) {
        // The order is int, length-prefixed UTF-8 key, int, and fromBytes reads it in that same
        // order.
        buf.writeInt(entityId)
        ByteBufUtils.writeUTF8String(buf, langKey)
        buf.writeInt(colorRgb)
    }

    override fun fromBytes(buf: ByteBuf) {
        entityId = buf.readInt()
        langKey = ByteBufUtils.readUTF8String(buf)
        // For example, 0x80FF0000 arrives as 0xFF0000.
        colorRgb = buf.readInt() and 0xFFFFFF
    }
}
