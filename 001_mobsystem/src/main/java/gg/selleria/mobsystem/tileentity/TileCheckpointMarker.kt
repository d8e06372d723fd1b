/*
 * Stores an ordinal number that is saved to NBT and reaches clients through the update tag and
 * packet. It also widens the render distance.
 */
package gg.selleria.mobsystem.tileentity

import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.NetworkManager
import net.minecraft.network.play.server.SPacketUpdateTileEntity
import net.minecraft.tileentity.TileEntity

class TileCheckpointMarker : TileEntity() {

    var ordinal: Int = 0

    override fun func_145839_a(compound: NBTTagCompound) {
        super.func_145839_a(compound)
        // A missing key leaves the current ordinal unchanged, which is 0 for a new tile.
        if (compound.func_74764_b(NBT_ORDINAL)) {
            ordinal = compound.func_74762_e(NBT_ORDINAL)
        }
    }

    override fun func_189515_b(compound: NBTTagCompound): NBTTagCompound {
        super.func_189515_b(compound)
        compound.func_74768_a(NBT_ORDINAL, ordinal)
        return compound
    }

    /**
     * The method returns a squared distance, so 128 blocks becomes 16384.
     */
    override fun func_145833_n(): Double = MAX_RENDER_DISTANCE * MAX_RENDER_DISTANCE

    /**
     * The full save data doubles as the client sync tag, so the ordinal reaches clients.
     */
    override fun func_189517_E_(): NBTTagCompound = func_189515_b(NBTTagCompound())

    override fun func_189518_D_(): SPacketUpdateTileEntity =
        SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_())

    /**
     * The client reads the ordinal from the packet through the same read method.
     */
    override fun onDataPacket(net: NetworkManager, pkt: SPacketUpdateTileEntity) {
        func_145839_a(pkt.func_148857_g())
    }

    companion object {
        const val NBT_ORDINAL = "Ordinal"

        const val MAX_RENDER_DISTANCE = 128.0
    }
}
