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
        AxisAlignedBB(field_174879_c, field_174879_c.func_177982_a(1, 2, 1))

    override fun func_189518_D_(): SPacketUpdateTileEntity =
        SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_())

    override fun onDataPacket(net: NetworkManager, pkt: SPacketUpdateTileEntity) {
        // No data is read from the packet; only mark the block for a render update.
        field_145850_b?.func_175704_b(field_174879_c, field_174879_c)
    }
}
