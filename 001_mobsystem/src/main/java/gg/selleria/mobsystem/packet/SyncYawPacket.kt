/*
 * Carries an entity id plus the SyncYawTarget rotation field that applies to it. The target enum
 * is written with func_179249_a and read back with func_179257_a, given the SyncYawTarget class.
 */
package gg.selleria.mobsystem.packet

import gg.selleria.mobsystem.shared.SyncYawTarget

import io.netty.buffer.ByteBuf

import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Pairs an entity with the [SyncYawTarget] rotation field it syncs.
 */
class SyncYawPacket() : IMessage {

    var entityId: Int = 0
    /**
     * BODY stays the value until fromBytes replaces it.
     */
    var target: SyncYawTarget = SyncYawTarget.BODY

    constructor(entityId: Int, target: SyncYawTarget) : this() {
        this.entityId = entityId
        this.target = target
    }

    override fun toBytes(outer: ByteBuf) {
        val buf = PacketBuffer(outer)
        buf.writeInt(entityId)
        buf.func_179249_a(target)
    }

    override fun fromBytes(outer: ByteBuf) {
        val buf = PacketBuffer(outer)
        entityId = buf.readInt()
        target = buf.func_179257_a(SyncYawTarget::class.java)
    }
}
