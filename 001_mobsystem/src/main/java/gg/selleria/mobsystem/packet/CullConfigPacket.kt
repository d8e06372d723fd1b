/*
 * Carries one entity's view, backface and block culling flags as a network message: toBytes writes
 * the entity id as an int and then the three flags as booleans, and fromBytes refills the fields
 * in that same order.
 */
package gg.selleria.mobsystem.packet

import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * The model-culling toggles (view, backface, block) for one entity.
 */
class CullConfigPacket() : IMessage {
    var entityId = 0
    var viewCulling = false
    var backfaceCulling = false
    var blockCulling = false

    constructor(entityId: Int, viewCulling: Boolean, backfaceCulling: Boolean, blockCulling: Boolean) : this() {
        this.entityId = entityId
        this.viewCulling = viewCulling
        this.backfaceCulling = backfaceCulling
        this.blockCulling = blockCulling
    }

    /**
     * The wire form is 7 bytes, 4 for the int id plus 1 per flag, so any reordering here must be
     * mirrored in fromBytes.
     */
    override fun toBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        b.writeInt(entityId)
        b.writeBoolean(viewCulling)
        b.writeBoolean(backfaceCulling)
        b.writeBoolean(blockCulling)
    }

    override fun fromBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        entityId = b.readInt()
        viewCulling = b.readBoolean()
        backfaceCulling = b.readBoolean()
        blockCulling = b.readBoolean()
    }
}
