/*
 * Carries one dimension's remaining and total mob counts plus an active flag as a network message;
 * toBytes writes dimension, active, remaining and total, and fromBytes reads them back in that
 * same order.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Remaining and total mob counts for a dimension, with an [active] flag.
 */
class MobCountPacket() : IMessage {
    var dimension = 0
    var active = false
    var remaining = 0
    var total = 0

    constructor(dimension: Int, active: Boolean, remaining: Int, total: Int) : this() {
        this.dimension = dimension
        this.active = active
        this.remaining = remaining
        this.total = total
    }

    override fun toBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        b.writeInt(dimension)
        b.writeBoolean(active)
        b.writeInt(remaining)
        b.writeInt(total)
    }

    /**
     * Expects 13 bytes: int dimension, one boolean byte, then int remaining and int total.
     */
    override fun fromBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        dimension = b.readInt()
        active = b.readBoolean()
        remaining = b.readInt()
        total = b.readInt()
    }
}
