/*
 * Sends whether a named part of an entity's model is visible, plus a children flag. The fields are
 * written and read in one fixed order, and the last one is read only when bytes remain.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class SetBoneVisibilityPacket : IMessage {
    var entityId: Int = 0
    var modelId: String = ""
    /**
     * The empty constructor leaves part as "*" and both flags true until fromBytes runs. Of these,
     * only children can keep its default, when no byte follows visible.
     */
    var part: String = "*"
    var visible: Boolean = true
    var children: Boolean = true

    constructor()

    constructor(entityId: Int, modelId: String, part: String, visible: Boolean, children: Boolean = true) {
        this.entityId = entityId
        this.modelId = modelId
        this.part = part
        this.visible = visible
        this.children = children
    }

    override fun toBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        buf.writeInt(entityId)
        buf.func_180714_a(modelId)
        buf.func_180714_a(part)
        buf.writeBoolean(visible)
        buf.writeBoolean(children)
    }

    override fun fromBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        entityId = buf.readInt()
        modelId = buf.func_150789_c(64)
        part = buf.func_150789_c(64)
        visible = buf.readBoolean()
        // The children flag is optional; keep the default when it is absent
        if (buf.isReadable(1)) {
            children = buf.readBoolean()
        }
    }
}
