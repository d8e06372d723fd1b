/*
 * Describes a ring of particle points around a center, sent as a Forge network message. The sender
 * fills the fields and serializes them in toBytes, and the receiver creates an empty instance and
 * fills it in fromBytes. The write and read orders must match field for field. Unlike the emit
 * packet, only speed is optional on the read side, and blockStateId is always read.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Ring particle packet: [points] and [radius] around ([centerX], [centerY], [centerZ]).
 */
class ParticleRingPacket() : IMessage {

    var centerX: Double     = 0.0
    var centerY: Double     = 0.0
    var centerZ: Double     = 0.0
    var radius: Double      = 1.0
    var points: Int         = 1
    var particleName: String     = ""
    var amount: Int         = 1
    var horizontalSpread: Double = 0.0
    var verticalSpread: Double   = 0.0
    var blockStateId: Int   = 0


    var speed: Double = 0.0

    /**
     * The empty primary constructor is for the receiving side, which creates the message first and
     * then fills it in fromBytes, while this constructor is for senders.
     */
    constructor(
        centerX: Double, centerY: Double, centerZ: Double,
        radius: Double, points: Int, particleName: String, amount: Int,
        horizontalSpread: Double, verticalSpread: Double,
        blockStateId: Int = 0, speed: Double = 0.0
    ) : this() {
        this.centerX          = centerX
        this.centerY          = centerY
        this.centerZ          = centerZ
        this.radius           = radius
        this.points           = points
        this.particleName     = particleName
        this.amount           = amount
        this.horizontalSpread = horizontalSpread
        this.verticalSpread   = verticalSpread
        this.blockStateId     = blockStateId
        this.speed            = speed
    }

    override fun toBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        b.writeDouble(centerX)
        b.writeDouble(centerY)
        b.writeDouble(centerZ)
        b.writeDouble(radius)
        b.writeInt(points)
        // The name is read back with a 64-character limit, so longer names fail to decode.
        b.func_180714_a(particleName)
        b.writeInt(amount)
        b.writeDouble(horizontalSpread)
        b.writeDouble(verticalSpread)
        b.writeInt(blockStateId)
        b.writeDouble(speed)
    }

    override fun fromBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        centerX           = b.readDouble()
        centerY           = b.readDouble()
        centerZ           = b.readDouble()
        radius            = b.readDouble()
        points            = b.readInt()
        particleName      = b.func_150789_c(64)
        amount            = b.readInt()
        horizontalSpread  = b.readDouble()
        verticalSpread    = b.readDouble()
        // This int is read without a length check, so a buffer that ends before these four bytes
        // fails here instead of falling back to 0.
        blockStateId      = b.readInt()
        // speed is an optional trailing field; when absent it keeps its default.
        if (b.isReadable(8)) speed = b.readDouble()
    }
}
