/*
 * Sends an edit request as an operation code from CheckpointRouteEditOp plus an index, two ints in
 * fixed order.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class CheckpointRouteEditPacket() : IMessage {

    /**
     * Neither op nor index is range-checked when read, so values arrive exactly as sent.
     */
    var op = 0
    var index = 0

    constructor(op: Int, index: Int) : this() {
        this.op = op
        this.index = index
    }

    override fun toBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        buffer.writeInt(op)
        buffer.writeInt(index)
    }

    override fun fromBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        op = buffer.readInt()
        index = buffer.readInt()
    }
}
