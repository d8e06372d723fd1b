package gg.selleria.mobsystem.server.packet_handler

import gg.selleria.mobsystem.MobSystemMod
import gg.selleria.mobsystem.item.ItemMobSpawner
import gg.selleria.mobsystem.packet.SetSpawnerSelectionPacket
import gg.selleria.mobsystem.registry.MobRegistry
import gg.selleria.mobsystem.tileentity.TileBossSummoner

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.util.EnumHand
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Client → server: the mob picker's choice. For a block target it configures the boss summoner at
 * the packet's position, otherwise the spawner in the player's hand. Creative players only; an id
 * no mob has is ignored, a blank one clears.
 */
class SpawnerSelectionHandler : IMessageHandler<SetSpawnerSelectionPacket, IMessage?> {
    override fun onMessage(message: SetSpawnerSelectionPacket, ctx: MessageContext): IMessage? {
        val player = ctx.serverHandler.field_147369_b
        player.func_71121_q().func_152344_a { apply(player, message) }
        return null
    }

    private fun apply(player: EntityPlayerMP, message: SetSpawnerSelectionPacket) {
        if (!player.field_71075_bZ.field_75098_d) return
        val mobId = message.mobId.trim()
        if (mobId.isNotEmpty() && MobRegistry.find(mobId) == null) {
            MobSystemMod.LOG.warn("[spawner] {} picked unknown mob id '{}'; ignored", player.func_70005_c_(), mobId)
            return
        }
        if (message.isBlockTarget) {
            val world = player.field_70170_p
            val pos = BlockPos(message.x, message.y, message.z)
            val tile = world.func_175625_s(pos) as? TileBossSummoner ?: return
            tile.mobId = mobId
            tile.range = message.range.coerceIn(1, 256)
            tile.func_70296_d()
            // The block update carries the tile's update packet, which the picker reads back.
            val state = world.func_180495_p(pos)
            world.func_184138_a(pos, state, state, 3)
        } else {
            val stack = EnumHand.values().map(player::func_184586_b).firstOrNull { it.func_77973_b() is ItemMobSpawner } ?: return
            ItemMobSpawner.setSelectedMob(stack, mobId)
        }
    }
}
