/*
 * Pairs a boss bar UUID with a skin name string so both travel as one message.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.network.ByteBufUtils
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import java.util.UUID

class BossBarSkinPacket() : IMessage {

    var bossInfoUuid = UUID(0, 0)
    var skin = ""

    constructor(bossInfoUuid: UUID, skin: String) : this() {
        this.bossInfoUuid = bossInfoUuid
        this.skin = skin
    }

    /**
     * UUID as two longs, high half first, then the skin as a UTF-8 string.
     */
    override fun toBytes(buf: ByteBuf) {
        buf.writeLong(bossInfoUuid.mostSignificantBits)
        buf.writeLong(bossInfoUuid.leastSignificantBits)
        ByteBufUtils.writeUTF8String(buf, skin)
    }

    override fun fromBytes(buf: ByteBuf) {
        // Kotlin evaluates arguments left to right, so the first long read becomes the most
        // significant half.
        bossInfoUuid = UUID(buf.readLong(), buf.readLong())
        skin = ByteBufUtils.readUTF8String(buf)
    }

}
