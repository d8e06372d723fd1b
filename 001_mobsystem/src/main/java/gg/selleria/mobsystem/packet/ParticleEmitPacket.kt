/*
 * Carries one particle-emission request as a Forge network message: the sender fills the fields
 * through the full constructor and calls toBytes, and the receiver builds an empty instance and
 * fills it with fromBytes. Both methods walk the fields in the same fixed order, so the byte
 * layout is the contract between them. The last two fields are trailing extras that the reader
 * accepts as missing.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Particle emit packet.
 *
 * [originX]/[originY]/[originZ] default to NaN.
 *
 * [color1Rgb] / [color2Rgb] default to -1.
 */
class ParticleEmitPacket() : IMessage {

    var entityId : Int     = -1
    var particleName: String = ""
    var amount: Int    = 1
    var size: Double   = 1.0

    var radius: Double  = 0.0

    var originX: Double = Double.NaN
    var originY: Double = Double.NaN
    var originZ: Double = Double.NaN

    var color1Rgb: Int = -1
    var color2Rgb: Int = -1

    var sphere: Boolean   = false
    var horizontalSpread: Double = 0.0
    var verticalSpread: Double   = 0.0

    /** Block state ID. */
    var blockStateId: Int = 0


    var speed: Double = 0.0

    /**
     * blockStateId and speed have defaults, so callers may omit them, but the other thirteen
     * values must be given in this order.
     */
    constructor(
        entityId: Int, particleName: String, amount: Int, size: Double, radius: Double,
        originX: Double, originY: Double, originZ: Double,
        color1Rgb: Int, color2Rgb: Int,
        sphere: Boolean, horizontalSpread: Double, verticalSpread: Double,
        blockStateId: Int = 0, speed: Double = 0.0
    ) : this() {
        this.entityId    = entityId
        this.particleName= particleName
        this.amount      = amount
        this.size        = size
        this.radius      = radius
        this.originX     = originX
        this.originY     = originY
        this.originZ     = originZ
        this.color1Rgb   = color1Rgb
        this.color2Rgb   = color2Rgb
        this.sphere      = sphere
        this.horizontalSpread = horizontalSpread
        this.verticalSpread   = verticalSpread
        this.blockStateId = blockStateId
        this.speed = speed
    }

    override fun toBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        b.writeInt(entityId)
        // The name goes out as a length-prefixed string, and fromBytes reads it back with a
        // 64-character limit, so longer names will not decode.
        b.func_180714_a(particleName)
        b.writeInt(amount)
        b.writeDouble(size)
        b.writeDouble(radius)
        b.writeDouble(originX)
        b.writeDouble(originY)
        b.writeDouble(originZ)
        b.writeInt(color1Rgb)
        b.writeInt(color2Rgb)
        b.writeBoolean(sphere)
        b.writeDouble(horizontalSpread)
        b.writeDouble(verticalSpread)
        // These two must stay last and in this order, because fromBytes takes each one only when
        // enough bytes remain.
        b.writeInt(blockStateId)
        b.writeDouble(speed)
    }

    override fun fromBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        entityId   = b.readInt()
        particleName         = b.func_150789_c(64)
        amount     = b.readInt()
        size       = b.readDouble()
        radius     = b.readDouble()
        originX    = b.readDouble()
        originY    = b.readDouble()
        originZ    = b.readDouble()
        color1Rgb  = b.readInt()
        color2Rgb  = b.readInt()
        sphere          = b.readBoolean()
        horizontalSpread = b.readDouble()
        verticalSpread   = b.readDouble()
        // blockStateId and speed are optional trailing fields; when absent
        // they keep their defaults.
        if (b.isReadable(4)) blockStateId = b.readInt()
        // Speed needs 8 readable bytes, so if only blockStateId was sent, speed stays 0.0.
        if (b.isReadable(8)) speed = b.readDouble()
    }
}
