/*
 * Sends which state name an entity's model should use for one DefaultTrack, together with lerpIn
 * and lerpOut values. toBytes encodes each field and fromBytes decodes it in the same order.
 */
package gg.selleria.mobsystem.packet

import gg.selleria.mobsystem.shared.DefaultTrack
import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

class SetDefaultAnimationPacket : IMessage {
    var entityId = 0
    var modelId = ""
    var track: DefaultTrack = DefaultTrack.WALK
    var state = ""
    var lerpIn = 0.0
    var lerpOut: Double = 0.0

    constructor()

    constructor(
        entityId: Int,
        modelId: String,
        track: DefaultTrack,
        state: String,
        lerpIn: Double,
        lerpOut: Double
    ) {
        this.entityId = entityId
        this.modelId = modelId
        this.track = track
        this.state = state
        this.lerpIn = lerpIn
        this.lerpOut = lerpOut
    }

    override fun toBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        buf.writeInt(entityId)
        buf.func_180714_a(modelId)
        // The track is written by its enum ordinal. Sender and receiver therefore need the same
        // DefaultTrack constants in the same order, or the number maps to a different track.
        buf.func_179249_a(track)
        buf.func_180714_a(state)
        buf.writeDouble(lerpIn)
        buf.writeDouble(lerpOut)
    }

    override fun fromBytes(buffer: ByteBuf) {
        val buf = PacketBuffer(buffer)
        entityId = buf.readInt()
        modelId = buf.func_150789_c(64)
        track = buf.func_179257_a(DefaultTrack::class.java)
        state = buf.func_150789_c(64)
        lerpIn = buf.readDouble()
        lerpOut = buf.readDouble()
    }
}
