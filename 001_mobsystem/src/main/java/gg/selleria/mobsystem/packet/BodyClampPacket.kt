/*
 * Carries rotation clamp settings for one entity, picked by entity id, with a float yaw limit
 * appended last so senders can leave it off.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class BodyClampPacket() : IMessage {

    var entityId = 0
    var playerMode = false
    var rotationDelay = 0.0
    var rotationDuration = 0.0
    var head = false
    var maxHeadYaw = 0F

    constructor(entityId: Int, playerMode: Boolean, rotationDelay: Double, rotationDuration: Double, head: Boolean, maxHeadYaw: Float = 0F) : this() {
        this.entityId = entityId
        this.playerMode = playerMode
        this.rotationDelay = rotationDelay
        this.rotationDuration = rotationDuration
        this.head = head
        this.maxHeadYaw = maxHeadYaw
    }

    /**
     * Layout is int, boolean, two doubles, boolean, float: 4+1+8+8+1+4 = 26 bytes.
     */
    override fun toBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        buffer.writeInt(entityId)
        buffer.writeBoolean(playerMode)
        buffer.writeDouble(rotationDelay)
        buffer.writeDouble(rotationDuration)
        buffer.writeBoolean(head)
        buffer.writeFloat(maxHeadYaw)
    }

    /**
     * A 22-byte payload ends after head, so isReadable(4) is false and maxHeadYaw keeps its
     * current value, 0F on a freshly built instance, while a 26-byte payload sets it.
     */
    override fun fromBytes(buf: ByteBuf) {
        val buffer = PacketBuffer(buf)
        entityId = buffer.readInt()
        playerMode = buffer.readBoolean()
        rotationDelay = buffer.readDouble()
        rotationDuration = buffer.readDouble()
        head = buffer.readBoolean()

        // Optional trailing field
        if (buffer.isReadable(4))
            maxHeadYaw = buffer.readFloat()
    }

}
