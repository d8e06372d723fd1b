/*
 * Carries an entity id, a model id and two flags as one message. toBytes writes them in a fixed
 * order and fromBytes reads them back in that same order, so both methods must change together.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class SetActiveModelPacket : IMessage {
    var entityId = 0
    var modelId = ""
    var useServerModel: Boolean = false
    var lockPitch: Boolean = false

    /**
     * The empty constructor lets the message be created first and then filled by fromBytes on the
     * receiving side.
     */
    constructor()

    constructor(entityId: Int, modelId: String, useServerModel: Boolean, lockPitch: Boolean) {
        this.entityId = entityId
        this.modelId = modelId
        this.useServerModel = useServerModel
        this.lockPitch = lockPitch
    }

    override fun toBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        buf.writeInt(entityId)
        buf.func_180714_a(modelId)
        buf.writeBoolean(useServerModel)
        buf.writeBoolean(lockPitch)
    }

    override fun fromBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        entityId = buf.readInt()
        // Reading limits the model id to 64 characters.
        modelId = buf.func_150789_c(64)
        useServerModel = buf.readBoolean()
        lockPitch = buf.readBoolean()
    }
}
