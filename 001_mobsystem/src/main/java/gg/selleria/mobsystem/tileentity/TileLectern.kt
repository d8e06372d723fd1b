package gg.selleria.mobsystem.tileentity

import net.minecraft.network.NetworkManager
import net.minecraft.network.play.server.SPacketUpdateTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.AxisAlignedBB

class TileLectern : TileEntity() {

    /**
     * The render box is two blocks tall, so the top half still renders when the base is off
     * screen.
     */
    override fun getRenderBoundingBox(): AxisAlignedBB =
        AxisAlignedBB(pos, pos.add(1, 2, 1))

    override fun getUpdatePacket(): SPacketUpdateTileEntity =
        SPacketUpdateTileEntity(pos, 0, updateTag)

    override fun onDataPacket(net: NetworkManager, pkt: SPacketUpdateTileEntity) {
        // No data is read from the packet; only mark the block for a render update.
        world?.markBlockRangeForRenderUpdate(pos, pos)
    }
}
