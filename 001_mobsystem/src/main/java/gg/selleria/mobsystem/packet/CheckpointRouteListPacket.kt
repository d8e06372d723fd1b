/*
 * Transfers a dimension's checkpoint positions, an open flag and a refusal key string; each
 * position is packed into one long, so the list costs eight bytes per entry.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import io.netty.handler.codec.DecoderException
import net.minecraft.network.PacketBuffer
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class CheckpointRouteListPacket() : IMessage {

    var dimension = 0
    var checkpoints: List<BlockPos> = emptyList()

    var open = false
    var refusalKey = ""

    constructor(dimension: Int, checkpoints: List<BlockPos>, open: Boolean, refusalKey: String) : this() {
        this.dimension = dimension
        // Copied so later changes to the caller's list do not alter what gets sent.
        this.checkpoints = checkpoints.toList()
        this.open = open
        this.refusalKey = refusalKey
    }

    override fun toBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        buffer.writeInt(dimension)
        buffer.writeInt(checkpoints.size)
        checkpoints.forEach { buffer.writeLong(it.func_177986_g()) }
        buffer.writeBoolean(open)
        buffer.func_180714_a(refusalKey)
    }

    override fun fromBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        dimension = buffer.readInt()
        val size = buffer.readInt()
        // Rejects a negative count or one the remaining bytes cannot hold at eight each: with 20
        // readable bytes, at most 2 positions are accepted.
        if (size < 0 || size > buffer.readableBytes() / 8)
            throw DecoderException("Checkpoint count $size exceeds packet contents")
        checkpoints = List(size) { BlockPos.func_177969_a(buffer.readLong()) }
        open = buffer.readBoolean()
        refusalKey = buffer.func_150789_c(128)
    }
}
