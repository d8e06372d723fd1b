package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Locks or unlocks an entity's model.
 *
 * [delay] is sent alongside the lock flag.
 *
 * [hasYaw] marks that [bodyYaw] and [headYaw] carry yaws for the entity.
 */
class LockModelPacket() : IMessage {
    var entityId = 0
    var lock = true
    var delay = 0.0
    var hasYaw = false
    var bodyYaw = 0f
    var headYaw = 0f

    /**
     * This constructor leaves hasYaw false and both yaws 0, but toBytes still writes the zero
     * yaws.
     */
    constructor(entityId: Int, lock: Boolean, delay: Double) : this() {
        this.entityId = entityId
        this.lock = lock
        this.delay = delay
    }

    /** A lock change that also carries body and head yaws. */
    constructor(entityId: Int, lock: Boolean, delay: Double, bodyYaw: Float, headYaw: Float) : this(entityId, lock, delay) {
        this.hasYaw = true
        this.bodyYaw = bodyYaw
        this.headYaw = headYaw
    }

    /**
     * This always writes 26 bytes: 4 + 1 + 8, then the yaw block of 1 + 4 + 4.
     */
    override fun toBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        b.writeInt(entityId)
        b.writeBoolean(lock)
        b.writeDouble(delay)
        b.writeBoolean(hasYaw)
        b.writeFloat(bodyYaw)
        b.writeFloat(headYaw)
    }

    override fun fromBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        entityId = b.readInt()
        lock = b.readBoolean()
        delay = b.readDouble()
        // The yaw block (flag + two floats) is read only when it is present.
        if (b.isReadable(9)) {
            hasYaw = b.readBoolean()
            bodyYaw = b.readFloat()
            headYaw = b.readFloat()
        }
    }
}
