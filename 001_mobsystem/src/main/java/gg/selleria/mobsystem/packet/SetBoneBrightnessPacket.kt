/*
 * Sends lighting settings for an entity's model, optionally narrowed to one named part. toBytes
 * writes the fields in a fixed order and fromBytes reads them back in that order, so any new field
 * needs the same position in both.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class SetBoneBrightnessPacket : IMessage {
    var entityId: Int = 0
    var modelId: String = ""
    /**
     * Null means no single part is named; it travels as a presence flag rather than as text.
     */
    var part: String? = null
    var child: Boolean = false
    var blockLight: Int = 0
    var skyLight: Int = 0
    var emissive: Boolean = false

    constructor()

    constructor(
        entityId: Int,
        modelId: String,
        part: String?,
        child: Boolean,
        blockLight: Int,
        skyLight: Int,
        emissive: Boolean
    ) {
        this.entityId = entityId
        this.modelId = modelId
        this.part = part
        this.child = child
        this.blockLight = blockLight
        this.skyLight = skyLight
        this.emissive = emissive
    }

    override fun toBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        buf.writeInt(entityId)
        buf.func_180714_a(modelId)
        // The flag comes before the part text so the reader knows whether a string follows. For a
        // null part only false is written, and the next value is child.
        buf.writeBoolean(part != null)

        if (part != null) {
            buf.func_180714_a(part!!)
        }

        buf.writeBoolean(child)
        buf.writeInt(blockLight)
        buf.writeInt(skyLight)
        buf.writeBoolean(emissive)
    }

    override fun fromBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        entityId = buf.readInt()
        modelId = buf.func_150789_c(64)
        part = if (buf.readBoolean()) buf.func_150789_c(64) else null
        child = buf.readBoolean()
        blockLight = buf.readInt()
        skyLight = buf.readInt()
        emissive = buf.readBoolean()
    }
}
