/*
 * Sends a colour tint for an entity's model, or for one optional part of it, along with
 * damage-tint and emissive flags. The fields are written and read in the same fixed order, with a
 * presence flag ahead of the part text.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class SetBoneTintPacket : IMessage {
    var entityId: Int = 0
    var modelId: String = ""
    var part: String? = null
    /**
     * Until fromBytes overwrites it, the value is 0xFFFFFF, which has all three low bytes set.
     */
    var color: Int = 0xFFFFFF
    var damageTint: Boolean = false
    var emissive: Boolean = false

    constructor()

    constructor(
        entityId: Int,
        modelId: String,
        part: String?,
        color: Int,
        damageTint: Boolean,
        emissive: Boolean
    ) {
        this.entityId = entityId
        this.modelId = modelId
        this.part = part
        this.color = color
        this.damageTint = damageTint
        this.emissive = emissive
    }

    override fun toBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        buf.writeInt(entityId)
        buf.func_180714_a(modelId)
        buf.writeBoolean(part != null)

        if (part != null) {
            buf.func_180714_a(part!!)
        }

        // The colour travels as a full four-byte int, so any bits above the low 24 reach the
        // receiver unchanged.
        buf.writeInt(color)
        buf.writeBoolean(damageTint)
        buf.writeBoolean(emissive)
    }

    override fun fromBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        entityId = buf.readInt()
        modelId = buf.func_150789_c(64)
        part = if (buf.readBoolean()) buf.func_150789_c(64) else null
        color = buf.readInt()
        damageTint = buf.readBoolean()
        emissive = buf.readBoolean()
    }
}
