package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf

import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * A shrine's zones, keyed by shrine pos.
 *
 * The count is sent as an unsigned byte and capped at [MAX_ZONES]; any excess
 * entries in [zones] are not written.
 */
class ShrineZonesPacket() : IMessage {

    companion object {
        const val MAX_ZONES = 64
    }

    data class Zone(val cx: Double, val cz: Double, val y: Int, val radius: Float, val charge: Float)

    var shrinePos: BlockPos = BlockPos.field_177992_a
    var zones: List<Zone> = emptyList()

    constructor(shrinePos: BlockPos, zones: List<Zone>) : this() {
        this.shrinePos = shrinePos
        this.zones = zones
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeLong(shrinePos.func_177986_g())
        // The count goes out as one byte, so MAX_ZONES must stay at 255 or below or the count
        // wraps.
        buf.writeByte(zones.size.coerceAtMost(MAX_ZONES))
        zones.take(MAX_ZONES).forEach {
            // Each zone takes 28 bytes (8+8+4+4+4), written in the same order as Zone's
            // constructor.
            buf.writeDouble(it.cx); buf.writeDouble(it.cz); buf.writeInt(it.y)
            buf.writeFloat(it.radius); buf.writeFloat(it.charge)
        }
    }

    override fun fromBytes(buf: ByteBuf) {
        shrinePos = BlockPos.func_177969_a(buf.readLong())
        // The reader applies the same cap, so it never reads more than 64 entries.
        val count = buf.readUnsignedByte().toInt().coerceAtMost(MAX_ZONES)
        zones = List(count) { Zone(buf.readDouble(), buf.readDouble(), buf.readInt(), buf.readFloat(), buf.readFloat()) }
    }
}
