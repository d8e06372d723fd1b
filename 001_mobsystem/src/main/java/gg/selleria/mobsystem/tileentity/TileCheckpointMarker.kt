package gg.selleria.mobsystem.tileentity

import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.NetworkManager
import net.minecraft.network.play.server.SPacketUpdateTileEntity
import net.minecraft.tileentity.TileEntity

class TileCheckpointMarker : TileEntity() {

    var ordinal: Int = 0

    override fun readFromNBT(compound: NBTTagCompound) {
        super.readFromNBT(compound)
        // A missing key leaves ordinal at its current value, 0 by default.
        if (compound.hasKey(NBT_ORDINAL)) {
            ordinal = compound.getInteger(NBT_ORDINAL)
        }
    }

    override fun writeToNBT(compound: NBTTagCompound): NBTTagCompound {
        super.writeToNBT(compound)
        compound.setInteger(NBT_ORDINAL, ordinal)
        return compound
    }

    /**
     * The marker renders from up to 128 blocks away, which is 16384 squared.
     */
    override fun getMaxRenderDistanceSquared(): Double = MAX_RENDER_DISTANCE * MAX_RENDER_DISTANCE

    /**
     * The ordinal is sent to clients in the update tag and read back by onDataPacket.
     */
    override fun getUpdateTag(): NBTTagCompound = writeToNBT(NBTTagCompound())

    override fun getUpdatePacket(): SPacketUpdateTileEntity =
        SPacketUpdateTileEntity(pos, 0, updateTag)

    override fun onDataPacket(net: NetworkManager, pkt: SPacketUpdateTileEntity) {
        readFromNBT(pkt.nbtCompound)
    }

    companion object {
        const val NBT_ORDINAL = "Ordinal"

        const val MAX_RENDER_DISTANCE = 128.0
    }
}
