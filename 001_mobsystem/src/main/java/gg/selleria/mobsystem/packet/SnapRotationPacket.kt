package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf

import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Snaps an entity's rotation to the given yaw and pitch.
 */
class SnapRotationPacket() : IMessage {

    var entityId: Int = 0
    /**
     * Yaw and pitch are sent as given, with no clamping or wrapping here.
     */
    var yaw: Float = 0f
    var pitch: Float = 0f
    /** Whether the snap is specifically for head yaw (vs. full body yaw). */
    var headOnly: Boolean = false

    constructor(entityId: Int, yaw: Float, pitch: Float, headOnly: Boolean) : this() {
        this.entityId = entityId
        this.yaw = yaw
        this.pitch = pitch
        this.headOnly = headOnly
    }

    /**
     * The wire layout is int, float, float, boolean, 13 bytes in all; fromBytes must read in this
     * order.
     */
    override fun toBytes(outer: ByteBuf) {
        val buf = PacketBuffer(outer)
        buf.writeInt(entityId)
        buf.writeFloat(yaw)
        buf.writeFloat(pitch)
        buf.writeBoolean(headOnly)
    }

    override fun fromBytes(outer: ByteBuf) {
        val buf = PacketBuffer(outer)
        entityId = buf.readInt()
        yaw = buf.readFloat()
        pitch = buf.readFloat()
        headOnly = buf.readBoolean()
    }
}
