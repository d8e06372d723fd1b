package gg.selleria.mobsystem.server.proxy

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.config.MobSystemConfig
import gg.selleria.mobsystem.packet.CheckpointRouteListPacket
import gg.selleria.mobsystem.packet.ModNetwork
import gg.selleria.mobsystem.proxy.CommonProxy
import gg.selleria.mobsystem.tileentity.TileCheckpointMarker
import gg.selleria.mobsystem.tileentity.TileShrine

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent

/**
 * The dedicated server's proxy. It keeps each dimension's checkpoint route: the markers in route
 * order, each marker tile carrying its 1-based ordinal. The ordinals live in the marker tiles, so
 * after a restart a dimension's route is read back from its loaded markers on first use.
 */
class ServerProxy : CommonProxy() {

    override fun serverStopping(event: FMLServerStoppingEvent) {
        routes.clear()
    }

    override fun activateShrine(world: World, pos: BlockPos, player: EntityPlayer): Boolean {
        val tile = world.func_175625_s(pos) as? TileShrine ?: return false
        return tile.usable && tile.beginActivating()
    }

    override fun onCheckpointMarkerAdded(world: World, pos: BlockPos) {
        val route = route(world)
        if (pos !in route) route += pos.func_185334_h()
        renumber(world)
    }

    override fun onCheckpointMarkerRemoved(world: World, pos: BlockPos) {
        if (route(world).remove(pos)) renumber(world)
    }

    override fun checkpointEditRefusal(world: World): String? =
        if (MobSystemConfig.Checkpoints.editingEnabled) null else REFUSAL_DISABLED

    override fun sendCheckpointRouteList(player: EntityPlayer) {
        sendRoute(player as? EntityPlayerMP ?: return, open = true)
    }

    companion object {
        /** Lang key of the refusal while the config disables checkpoint editing. */
        const val REFUSAL_DISABLED = "checkpoint.borealis_expedition.refusal.disabled"

        private val routes = HashMap<Int, MutableList<BlockPos>>()

        /** [world]'s route in order, read from its loaded marker tiles the first time it is asked for. */
        fun route(world: World): MutableList<BlockPos> = routes.getOrPut(world.field_73011_w.dimension) {
            world.field_147482_g.filterIsInstance<TileCheckpointMarker>()
                .filter { it.ordinal > 0 }
                .sortedBy { it.ordinal }
                .mapTo(ArrayList()) { it.func_174877_v() }
        }

        /** Gives every marker of [world]'s route its 1-based position and syncs changed ones. */
        fun renumber(world: World) {
            route(world).forEachIndexed { i, pos ->
                val tile = world.func_175625_s(pos) as? TileCheckpointMarker ?: return@forEachIndexed
                if (tile.ordinal == i + 1) return@forEachIndexed
                tile.ordinal = i + 1
                tile.func_70296_d()
                val state = world.func_180495_p(pos)
                world.func_184138_a(pos, state, state, 3)
            }
        }

        /** Sends [player] the route of his dimension, with the current refusal or "". */
        fun sendRoute(player: EntityPlayerMP, open: Boolean) {
            val world = player.field_70170_p
            val refusal = MobSystemMod.proxy.checkpointEditRefusal(world) ?: ""
            ModNetwork.sendTo(CheckpointRouteListPacket(world.field_73011_w.dimension, route(world), open, refusal), player)
        }
    }
}
