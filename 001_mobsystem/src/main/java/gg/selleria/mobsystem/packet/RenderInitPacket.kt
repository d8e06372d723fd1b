/*
 * Sends an entity id paired with a model id, written as an int followed by a string and read back
 * in that order, with the model id limited to 64 characters on read.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class RenderInitPacket() : IMessage {

    var entityId: Int = 0
    var modelId: String = ""

    constructor(entityId: Int, modelId: String) : this() {
        this.entityId = entityId
        this.modelId = modelId
    }

    override fun toBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        b.writeInt(entityId)
        b.func_180714_a(modelId)
    }

    override fun fromBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        entityId = b.readInt()
        modelId = b.func_150789_c(64)
    }
}
