/*
 * Keeps the latest shrine progress reported by packets, one entry per shrine position, and draws a
 * bar with a title for whichever live entry is nearest the player. accept writes entries and
 * onRenderOverlay prunes and reads them. Both call syncWorld first, so entries never carry over
 * from a different client world object. onWorldUnload also clears everything when a world with
 * field_72995_K set unloads. The map is private to this singleton and touched only by these
 * handlers.
 */
package gg.selleria.mobsystem.client.render.shrine

import gg.selleria.mobsystem.packet.ShrineProgressPacket
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Gui
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent
import net.minecraft.world.World
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object ShrineProgressHud {

    private val entries = HashMap<BlockPos, Entry>()
    private var entriesWorld: World? = null

    private fun syncWorld(world: World) {
        // Compares by identity, so any new world object empties the map.
        if (entriesWorld === world) return
        entries.clear()
        entriesWorld = world
    }

    private class Entry(
        var title: ITextComponent,
        var progress: Float,
        var colorRgb: Int,
        var lastSeen: Long
    )

    fun accept(packet: ShrineProgressPacket) {
        val world = Minecraft.func_71410_x().field_71441_e ?: return
        syncWorld(world)
        if (!packet.visible) {
            // A hidden packet removes the entry keyed by the packet's own position.
            entries.remove(packet.shrinePos)
            return
        }
        /**
         * Stored under func_185334_h() of the position and stamped with func_82737_E(). A later
         * packet for the same position replaces the whole entry.
         */
        val pos = packet.shrinePos.func_185334_h()
        entries[pos] = Entry(packet.title, packet.progress, packet.colorRgb, world.func_82737_E())
    }

    @SubscribeEvent
    fun onWorldUnload(event: WorldEvent.Unload) {
        if (event.world.field_72995_K) {
            entries.clear()
            entriesWorld = null
        }
    }

    @SubscribeEvent
    fun onRenderOverlay(event: RenderGameOverlayEvent.Post) {
        // Draws only after the HOTBAR element, and not at all when field_74319_N is set.
        if (event.type != RenderGameOverlayEvent.ElementType.HOTBAR) return

        val mc = Minecraft.func_71410_x()
        if (mc.field_71474_y.field_74319_N) return

        val world = mc.field_71441_e ?: return
        val player = mc.field_71439_g ?: return

        syncWorld(world)

        if (entries.isEmpty()) return

        val now = world.func_82737_E()
        // Drop entries not refreshed recently, or stamped ahead of the current world time
        entries.entries.removeIf { now - it.value.lastSeen > STALE_TICKS || it.value.lastSeen > now }

        var best: Entry? = null
        var bestDistance = Double.MAX_VALUE

        // Picks the entry whose block centre has the smallest func_70092_e value from the player.
        // On a tie the first one iterated wins, and HashMap order is unspecified.
        for ((pos, entry) in entries) {
            val distance = player.func_70092_e(
                pos.func_177958_n() + 0.5,
                pos.func_177956_o() + 0.5,
                pos.func_177952_p() + 0.5
            )

            if (distance < bestDistance) {
                bestDistance = distance
                best = entry
            }
        }

        val nearest = best ?: return

        val res = event.resolution
        // The bar sits 72+3+5 = 80 px above the bottom, centred. At a 427x240 scaled screen it
        // starts at x 122, y 160, with the title one font height plus 1 above it.
        val barY = res.func_78328_b() - ACTION_BAR_OFFSET - GAP - BAR_HEIGHT
        val barX = (res.func_78326_a() - BAR_WIDTH) / 2

        val font = mc.field_71466_p
        val titleY = barY - font.field_78288_b - 1

        GlStateManager.func_179147_l()
        // Colour is blended by source alpha, while the alpha channel is written as the source
        // alpha.
        GlStateManager.func_187428_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO
        )

        mc.func_110434_K().func_110577_a(BARS)
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        // The background is the 182x5 strip at v 60 of bars.png. The fill uses the strip at v 65,
        // cut to fill pixels.
        mc.field_71456_v.func_73729_b(barX, barY, 0, BACKGROUND_V, BAR_WIDTH, BAR_HEIGHT)

        // Progress is clamped to 0..1, so 0.5 gives 91 px. A fill of 0 skips the tinted draw.
        val fill = (BAR_WIDTH * nearest.progress.coerceIn(0f, 1f)).toInt()
        if (fill > 0) {
            val rgb = nearest.colorRgb
            // Splits colorRgb into 0..1 channels from bits 16-23, 8-15 and 0-7. For example,
            // 0x33CC66 gives 0.2, 0.8, 0.4.
            GlStateManager.func_179131_c(
                ((rgb shr 16) and 0xFF) / 255f,
                ((rgb shr 8) and 0xFF) / 255f,
                (rgb and 0xFF) / 255f,
                1f
            )
            mc.field_71456_v.func_73729_b(barX, barY, 0, FILL_V, fill, BAR_HEIGHT)
        }

        // White is reset before the title so the fill tint does not carry into the text.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)

        val text = nearest.title.func_150254_d()
        font.func_175063_a(
            text,
            ((res.func_78326_a() - font.func_78256_a(text)) / 2).toFloat(),
            titleY.toFloat(),
            WHITE
        )

        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        // Leaves the colour white and Gui.field_110324_m bound for whatever draws next.
        mc.func_110434_K().func_110577_a(Gui.field_110324_m)
    }

    private val BARS = ResourceLocation("textures/gui/bars.png")
    private const val BAR_WIDTH = 182
    private const val BAR_HEIGHT = 5
    private const val BACKGROUND_V = 60
    private const val FILL_V = 65
    private const val ACTION_BAR_OFFSET = 72
    private const val GAP = 3
    private const val STALE_TICKS = 100L
    private const val WHITE = 0xFFFFFF
}
