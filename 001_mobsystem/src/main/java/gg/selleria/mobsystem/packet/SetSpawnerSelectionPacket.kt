/*
 * Carries a target flag, three block coordinates, a mob id and a zone range across the network.
 * toBytes and fromBytes wrap the raw buffer in a PacketBuffer and must keep the same field order.
 * The no-argument constructor leaves defaults, with range 32, for fromBytes to overwrite.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf

import net.minecraft.network.PacketBuffer
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Sets the mob and zone range for a block or spawner selection.
 */
class SetSpawnerSelectionPacket() : IMessage {

    var isBlockTarget: Boolean = false
    var x: Int = 0
    var y: Int = 0
    var z: Int = 0
    var mobId: String = ""
    var range: Int = 32

    constructor(isBlockTarget: Boolean, pos: BlockPos?, mobId: String, range: Int) : this() {
        this.isBlockTarget = isBlockTarget
        // A null pos sends 0,0,0, which the receiver cannot tell apart from a real position at the
        // origin.
        this.x = pos?.func_177958_n() ?: 0
        this.y = pos?.func_177956_o() ?: 0
        this.z = pos?.func_177952_p() ?: 0
        this.mobId = mobId
        this.range = range
    }

    override fun toBytes(outer: ByteBuf) {
        val buf = PacketBuffer(outer)
        buf.writeBoolean(isBlockTarget)
        buf.writeInt(x)
        buf.writeInt(y)
        buf.writeInt(z)
        buf.func_180714_a(mobId)
        buf.writeInt(range)
    }

    override fun fromBytes(outer: ByteBuf) {
        val buf = PacketBuffer(outer)
        isBlockTarget = buf.readBoolean()
        x = buf.readInt()
        y = buf.readInt()
        z = buf.readInt()
        mobId = buf.func_150789_c(64)
        range = buf.readInt()
    }
}
