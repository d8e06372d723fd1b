/*
 * Reports one dimension's checkpoint progress as an active flag, an ordinal out of a total, and a
 * center point sent as three separate ints, with fields written and read in the same order.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class CheckpointStatePacket() : IMessage {

    var dimension = 0
    var active = false
    var ordinal = 0
    var total = 0
    var centerX = 0
    var centerY = 0
    var centerZ = 0

    /**
     * A null center becomes 0, 0, 0, which looks the same on the wire as a real center at the
     * origin.
     */
    constructor(dimension: Int, active: Boolean, ordinal: Int, total: Int, center: BlockPos?) : this() {
        this.dimension = dimension
        this.active = active
        this.ordinal = ordinal
        this.total = total
        centerX = center?.func_177958_n() ?: 0
        centerY = center?.func_177956_o() ?: 0
        centerZ = center?.func_177952_p() ?: 0
    }

    /**
     * Layout is int, boolean, then five ints: 25 bytes.
     */
    override fun toBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        buffer.writeInt(dimension)
        buffer.writeBoolean(active)
        buffer.writeInt(ordinal)
        buffer.writeInt(total)
        buffer.writeInt(centerX)
        buffer.writeInt(centerY)
        buffer.writeInt(centerZ)
    }

    override fun fromBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        dimension = buffer.readInt()
        active = buffer.readBoolean()
        ordinal = buffer.readInt()
        total = buffer.readInt()
        centerX = buffer.readInt()
        centerY = buffer.readInt()
        centerZ = buffer.readInt()
    }
}
