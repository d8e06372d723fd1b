/*
 * Sends a scale value and a hitbox flag for one entity as an int, a double and a boolean in fixed
 * order. These take four, eight and one byte, thirteen in all.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class SetEntityScalePacket : IMessage {
    var entityId = 0
    /**
     * This stays 1.0 until fromBytes reads the sent value.
     */
    var scale = 1.0
    var hitbox = false

    constructor()

    constructor(entityId: Int, scale: Double, hitbox: Boolean) {
        this.entityId = entityId
        this.scale = scale
        this.hitbox = hitbox
    }

    override fun toBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        buf.writeInt(entityId)
        buf.writeDouble(scale)
        buf.writeBoolean(hitbox)
    }

    override fun fromBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        entityId = buf.readInt()
        scale = buf.readDouble()
        hitbox = buf.readBoolean()
    }
}
