/*
 * Tells the receiver to start, change or remove an animation state on an entity's model, with loop
 * mode, priority, speed, the two lerp durations and the overwrite and remove flags. toBytes and
 * fromBytes must walk the ten fields in the same order, and no field is optional on read, so both
 * sides need this exact layout.
 */
package gg.selleria.mobsystem.packet

import gg.selleria.mobsystem.shared.AnimLoop
import io.netty.buffer.ByteBuf
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Animation packet for [entityId], carrying [modelId], [state] and playback settings.
 */
class PlayAnimationPacket() : IMessage {

    var entityId: Int    = 0
    var modelId: String  = ""
    var state: String    = ""
    var loop: AnimLoop   = AnimLoop.ONCE
    var priority: Int    = 1
    var speed: Double    = 1.0
    var lerpIn: Double   = 0.0
    var lerpOut: Double  = 0.0
    var overwrite: Boolean  = false
    var remove: Boolean     = false

    constructor(
        entityId: Int, modelId: String, state: String,
        loop: AnimLoop, priority: Int, speed: Double,
        lerpIn: Double, lerpOut: Double, overwrite: Boolean,
        remove: Boolean
    ) : this() {
        this.entityId  = entityId
        this.modelId   = modelId
        this.state     = state
        this.loop      = loop
        this.priority  = priority
        this.speed     = speed
        this.lerpIn    = lerpIn
        this.lerpOut   = lerpOut
        this.overwrite = overwrite
        this.remove    = remove
    }

    override fun toBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        b.writeInt(entityId)
        b.func_180714_a(modelId)
        b.func_180714_a(state)
        // The enum is written as its constant's ordinal, so both sides need AnimLoop's constants
        // declared in the same order.
        b.func_179249_a(loop)
        b.writeInt(priority)
        b.writeDouble(speed)
        b.writeDouble(lerpIn)
        b.writeDouble(lerpOut)
        b.writeBoolean(overwrite)
        b.writeBoolean(remove)
    }

    override fun fromBytes(buf: ByteBuf) {
        val b = PacketBuffer(buf)
        entityId  = b.readInt()
        // Both strings are read with a 64-character limit, so a longer model id or state name
        // fails to decode.
        modelId   = b.func_150789_c(64)
        state     = b.func_150789_c(64)
        loop      = b.func_179257_a(AnimLoop::class.java)
        priority  = b.readInt()
        speed     = b.readDouble()
        lerpIn    = b.readDouble()
        lerpOut   = b.readDouble()
        overwrite = b.readBoolean()
        remove    = b.readBoolean()
    }
}
