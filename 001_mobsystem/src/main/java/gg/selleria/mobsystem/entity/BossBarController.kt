package gg.selleria.mobsystem.entity

import gg.selleria.mobsystem.packet.BossBarSkinPacket
import gg.selleria.mobsystem.packet.ModNetwork

import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.util.text.TextComponentString
import net.minecraft.world.BossInfo
import net.minecraft.world.BossInfoServer

/**
 * The server boss bar of one mob, built from its [BossBarSpec]: titled from the spec (or the
 * mob's name), shown with the mob's health to the players within the spec's range and hidden from
 * those who leave it. The spec's colour and style use Bukkit names (GOLD, SOLID, SEGMENTED_12),
 * mapped to the nearest vanilla value.
 */
class BossBarController(private val spec: BossBarSpec, name: String) {

    private val bar = BossInfoServer(TextComponentString(spec.title ?: name), color(spec.color), overlay(spec.style)).apply {
        func_186741_a(spec.darkenSky)
        func_186742_b(spec.playMusic)
        func_186743_c(spec.createFog)
    }

    /** Players the bar is shown to. */
    private val viewers = LinkedHashSet<EntityPlayerMP>()

    /** Called each server tick while the mob lives. */
    fun update(entity: EntityLivingBase) {
        bar.func_186735_a((entity.func_110143_aJ() / entity.func_110138_aP()).coerceIn(0f, 1f))
        val rangeSq = spec.range.toDouble() * spec.range
        val inRange = entity.field_70170_p.field_73010_i
            .filterIsInstance<EntityPlayerMP>()
            .filter { it.func_70089_S() && it.func_70068_e(entity) <= rangeSq }
            .toSet()
        viewers.filter { it !in inRange }.forEach(::hide)
        for (player in inRange) {
            if (!viewers.add(player)) continue
            // The skin goes first, so the bar's first frame already wears it.
            spec.skin?.let { ModNetwork.sendTo(BossBarSkinPacket(bar.func_186737_d(), it), player) }
            bar.func_186760_a(player)
        }
    }

    /** Takes the bar down for everyone. */
    fun remove() {
        viewers.toList().forEach(::hide)
    }

    private fun hide(player: EntityPlayerMP) {
        viewers.remove(player)
        bar.func_186761_b(player)
    }

    private companion object {
        /** Chat colour names the definitions use that have no vanilla bar colour of their own. */
        val COLOR_ALIASES = mapOf("GOLD" to BossInfo.Color.YELLOW)

        fun color(name: String): BossInfo.Color = name.trim().uppercase().let { n ->
            COLOR_ALIASES[n] ?: BossInfo.Color.values().firstOrNull { it.name == n } ?: BossInfo.Color.WHITE
        }

        /** SOLID is the plain bar; SEGMENTED_n the vanilla NOTCHED_n. */
        fun overlay(style: String): BossInfo.Overlay {
            val n = style.trim().uppercase().replace("SEGMENTED_", "NOTCHED_")
            return BossInfo.Overlay.values().firstOrNull { it.name == n } ?: BossInfo.Overlay.PROGRESS
        }
    }
}
