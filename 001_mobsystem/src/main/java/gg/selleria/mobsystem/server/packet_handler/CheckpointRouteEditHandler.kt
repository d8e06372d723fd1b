package gg.selleria.mobsystem.server.packet_handler

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.packet.CheckpointRouteEditOp
import gg.selleria.mobsystem.packet.CheckpointRouteEditPacket
import gg.selleria.mobsystem.registry.BlockRegistrar
import gg.selleria.mobsystem.server.proxy.ServerProxy

import java.util.Collections

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Client → server: one edit of the route editor, applied to the route of the player's dimension.
 * Edits are refused while the proxy gives a refusal (teleporting changes nothing and is always
 * allowed). Every packet is answered with the route as it now stands, so the editor leaves its
 * busy state and can tell an applied edit from a refused one.
 */
class CheckpointRouteEditHandler : IMessageHandler<CheckpointRouteEditPacket, IMessage?> {
    override fun onMessage(message: CheckpointRouteEditPacket, ctx: MessageContext): IMessage? {
        val player = ctx.serverHandler.field_147369_b
        player.func_71121_q().func_152344_a {
            if (player.field_71075_bZ.field_75098_d) apply(player, message.op, message.index)
            ServerProxy.sendRoute(player, open = false)
        }
        return null
    }

    private fun apply(player: EntityPlayerMP, op: Int, index: Int) {
        val world = player.field_70170_p
        val route = ServerProxy.route(world)
        if (op != CheckpointRouteEditOp.TELEPORT && MobSystemMod.proxy.checkpointEditRefusal(world) != null) return
        when (op) {
            CheckpointRouteEditOp.REMOVE -> route.getOrNull(index)?.let { remove(world, it) }
            CheckpointRouteEditOp.MOVE_UP -> if (index in 1..route.lastIndex) swap(world, route, index, index - 1)
            CheckpointRouteEditOp.MOVE_DOWN -> if (index in 0 until route.lastIndex) swap(world, route, index, index + 1)
            CheckpointRouteEditOp.TELEPORT -> route.getOrNull(index)?.let {
                player.func_70634_a(it.func_177958_n() + 0.5, it.func_177956_o().toDouble(), it.func_177952_p() + 0.5)
            }
            CheckpointRouteEditOp.ADD_HERE -> {
                val pos = BlockPos(player)
                val existing = world.func_180495_p(pos).func_177230_c()
                // Placing the marker reports it to the proxy, which appends it to the route.
                if (existing !== BlockRegistrar.checkpointMarker && existing.func_176200_f(world, pos)) {
                    world.func_180501_a(pos, BlockRegistrar.checkpointMarker.func_176223_P(), 3)
                }
            }
            CheckpointRouteEditOp.CLEAR -> route.toList().forEach { remove(world, it) }
        }
    }

    /** Breaks the marker (which reports its removal) and drops [pos] from the route in any case. */
    private fun remove(world: World, pos: BlockPos) {
        if (world.func_180495_p(pos).func_177230_c() === BlockRegistrar.checkpointMarker) world.func_175698_g(pos)
        if (ServerProxy.route(world).remove(pos)) ServerProxy.renumber(world)
    }

    private fun swap(world: World, route: MutableList<BlockPos>, i: Int, j: Int) {
        Collections.swap(route, i, j)
        ServerProxy.renumber(world)
    }
}
