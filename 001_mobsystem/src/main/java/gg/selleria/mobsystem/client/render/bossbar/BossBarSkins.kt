/*
 * Pairs boss bar UUIDs with skin ids, and resolves them against a fixed table of skin definitions.
 * accept records a pairing, and the renderer queries skinFor on each overlay draw. Pairings are
 * dropped on a world unload that passes the check in onWorldUnload.
 */
package gg.selleria.mobsystem.client.render.bossbar

import java.util.UUID

import net.minecraft.util.ResourceLocation
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object BossBarSkins {

    private const val MODID = "borealis_expedition"

    /**
     * Regions are measured in the 400×80 texture. For example, barX 23 with barWidth 352 fills x
     * 23 to 375.
     */
    private val skins: Map<String, BossBarSkin> = mapOf(
        "piglin_glutton"      to textured("piglin_glutton",      23,  43, 352, 10),
        "necromancer"         to textured("necromancer",         23,  36, 352, 22),
        "lizard_elite_guard"  to textured("lizard_elite_guard",  12,  43, 363, 10),
        "hv_grimleaf"         to textured("hv_grimleaf",         16,  43, 352, 10),
        "blaze_king"          to textured("blaze_king",          16,  43, 352, 10),
    )

    /**
     * Accepting the same UUID twice overwrites the earlier skin id.
     */
    private val bars: MutableMap<UUID, String> = HashMap()

    /**
     * Returns null if the UUID was never accepted or its id has no entry in skins.
     */
    fun skinFor(uuid: UUID): BossBarSkin? = bars[uuid]?.let(skins::get)

    fun accept(uuid: UUID, skinId: String) {
        bars[uuid] = skinId
    }

    @SubscribeEvent
    fun onWorldUnload(event: WorldEvent.Unload) {
        if (event.world.field_72995_K) bars.clear()
    }

    /**
     * Every skin shares a 400×80 size, half scale, an increment of 42 and a hidden name; only the
     * textures and bar region vary.
     */
    private fun textured(
        id: String,
        barX: Int, barY: Int, barWidth: Int, barHeight: Int,
    ): BossBarSkin = BossBarSkin(
        background = texture("${id}_background"),
        empty = texture("${id}_empty"),
        full = texture("${id}_full"),
        textureWidth = 400,
        textureHeight = 80,
        barX = barX,
        barY = barY,
        barWidth = barWidth,
        barHeight = barHeight,
        scale = 0.5f,
        verticalIncrement = 42,
        hideName = true,
    )

    /**
     * Textures follow the pattern textures/gui/boss_bar/<id>_<layer>.png under MODID.
     */
    private fun texture(name: String) =
        ResourceLocation(MODID, "textures/gui/boss_bar/$name.png")
}
