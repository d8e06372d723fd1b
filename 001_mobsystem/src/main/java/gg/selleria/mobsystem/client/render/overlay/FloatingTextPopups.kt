/*
 * Shows short bold localized labels that rise and fade above entities on the client. add() queues
 * a popup stamped with the world time, caps the list at 32 and drops the oldest. Each frame,
 * onRenderWorldLast drops expired popups, re-anchors the rest above their entity's interpolated
 * head, sorts them farthest first and draws each as camera-facing text. The list belongs to one
 * world: syncWorld clears it whenever the client world object changes, and a client-side world
 * unload clears it too.
 */
package gg.selleria.mobsystem.client.render.overlay

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.client.resources.I18n
import net.minecraft.util.text.TextFormatting
import net.minecraft.world.World
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

import org.lwjgl.opengl.GL11

/**
 * Всплывающие подписи над головой сущности: billboard-рендер,
 * жирный цветной текст, подъём и затухание.
 *
 * Анимация считается в рендере с partialTicks для плавности между тиками.
 */
object FloatingTextPopups {
    /**
     * Lifetime in world ticks; a popup is removed once 18 ticks have passed since its start.
     */
    private const val LIFE_TICKS = 18.0
    /**
     * Fraction of the lifetime after which alpha starts dropping linearly to 0.
     */
    private const val FADE_FROM = 0.5
    private const val RISE_BLOCKS = 0.8
    private const val HEAD_OFFSET = 0.3
    private const val POP_SCALE = 1.5
    private const val POP_TICKS = 3.0
    private const val BASE_SCALE = 0.04
    // Дистанция, с которой видимый размер дальше не сжимается (scale = BASE*max(1, d/8)).
    private const val CONSTANT_SIZE_DISTANCE = 8.0
    private const val MAX_POPUPS = 32
    // Подписи с меньшей alpha не рисуются.
    private const val MIN_ALPHA = 8
    private const val FULL_BRIGHT = 240f

    /**
     * Position starts as NaN and is filled in the first frame its entity is found; popups that are
     * never anchored are skipped when drawing.
     */
    private class Popup(
        val entityId: Int,
        val text: String,
        val colorRgb: Int,
        val start: Long,
    ) {
        var x = Double.NaN
        var y = Double.NaN
        var z = Double.NaN
    }

    private val popups = ArrayList<Popup>()
    /**
     * World the current popups belong to, compared by identity.
     */
    private var popupsWorld: World? = null

    /**
     * langKey - ключ локализации текста подписи.
     * colorRgb - цвет 0xRRGGBB.
     */
    fun add(entityId: Int, langKey: String, colorRgb: Int) {
        val mc = Minecraft.func_71410_x()
        val world = mc.field_71441_e ?: return
        // Syncing before adding keeps a popup added right after a world change from being cleared
        // on the next frame.
        syncWorld(world)
        if (world.func_73045_a(entityId) == null) return // сущность не загружена на клиенте
        // Removes the oldest entry, since entries are appended in time order.
        if (popups.size >= MAX_POPUPS) popups.removeAt(0) // кап от спама
        // Text is localized once at add time, so a later language change does not affect queued
        // popups.
        val text = TextFormatting.BOLD.toString() + I18n.func_135052_a(langKey)
        popups.add(Popup(entityId, text, colorRgb, world.func_82737_E()))
    }

    @SubscribeEvent
    fun onWorldUnload(event: WorldEvent.Unload) {
        if (!event.world.field_72995_K) return
        popups.clear()
        popupsWorld = null
    }

    @SubscribeEvent
    fun onRenderWorldLast(event: RenderWorldLastEvent) {
        val mc = Minecraft.func_71410_x()
        val world = mc.field_71441_e ?: return
        syncWorld(world)
        if (popups.isEmpty()) return

        val now = world.func_82737_E()
        // Age is counted in whole world ticks: a popup started at 100 is removed from tick 118
        // onward.
        popups.removeIf { now - it.start >= LIFE_TICKS || now < it.start } // < start: время мира откатилось
        if (popups.isEmpty()) return

        val view = mc.func_175606_aa() ?: return
        val pt = event.partialTicks.toDouble()
        // The camera position is interpolated the same way as entities so the relative offsets
        // match this frame.
        val viewX = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * pt
        val viewY = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * pt
        val viewZ = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * pt

        // Каждый кадр: позиция якоря из интерполированной позиции сущности,
        // порядок back-to-front.
        for (p in popups) {
            // If the entity is gone, the popup keeps its last anchor and finishes its animation
            // there.
            val e = world.func_73045_a(p.entityId) ?: continue
            p.x = e.field_70142_S + (e.field_70165_t - e.field_70142_S) * pt
            // The anchor sits HEAD_OFFSET above the top of the entity's height.
            p.y = e.field_70137_T + (e.field_70163_u - e.field_70137_T) * pt + e.field_70131_O + HEAD_OFFSET
            p.z = e.field_70136_U + (e.field_70161_v - e.field_70136_U) * pt
        }
        val drawn = popups
            .filter { !it.x.isNaN() }
            .sortedByDescending { distSq(it, viewX, viewY, viewZ) }
        if (drawn.isEmpty()) return

        val rm = mc.func_175598_ae()
        val frontal = rm.field_78733_k?.field_74320_O == 2 // миррор billboard для фронталки
        // Lighting and the lightmap coordinates are saved so they can be restored after drawing.
        val lighting = GL11.glIsEnabled(GL11.GL_LIGHTING)
        val lastBrightnessX = OpenGlHelper.lastBrightnessX
        val lastBrightnessY = OpenGlHelper.lastBrightnessY

        GlStateManager.func_179140_f()
        GlStateManager.func_179098_w()
        GlStateManager.func_179129_p()
        GlStateManager.func_179097_i()
        GlStateManager.func_179132_a(false)
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
        )
        // Полная яркость лайтмапа, чтобы текст не темнел от освещения.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, FULL_BRIGHT, FULL_BRIGHT)

        // Fractional world time keeps the animation smooth between ticks.
        val time = now + pt
        for (p in drawn) {
            val age = (time - p.start).coerceAtLeast(0.0)
            val life = (age / LIFE_TICKS).coerceIn(0.0, 1.0)
            // Ease-out rise: at life 0.5 the label is 0.8 * (1 - 0.25) = 0.6 blocks up.
            val rise = RISE_BLOCKS * (1.0 - (1.0 - life) * (1.0 - life)) // ease-out
            // Full opacity for the first half of the life, then linear to 0: life 0.75 gives fade
            // 0.5 and alpha 128.
            val fade = if (life < FADE_FROM) 1.0 else 1.0 - (life - FADE_FROM) / (1.0 - FADE_FROM)
            val alpha = (fade * 255).roundToInt()
            // The last frames before removal are skipped: life 0.99 gives alpha 5, which is below
            // 8.
            if (alpha < MIN_ALPHA) continue
            // Лоп: короткое увеличение размера в первые тики (1.5x -> 1x).
            val pop = 1.0 + (POP_SCALE - 1.0) * max(0.0, 1.0 - age / POP_TICKS)
            // Видимый размер почти постоянный: масштаб растёт с дистанцией.
            val dist = sqrt(distSq(p, viewX, viewY, viewZ))
            // Beyond 8 blocks the scale grows with distance: at 16 blocks, once the pop has ended
            // (age of 3 ticks or more), scale is 0.04 * 2 = 0.08.
            val scale = (BASE_SCALE * pop * max(1.0, dist / CONSTANT_SIZE_DISTANCE)).toFloat()

            GlStateManager.func_179094_E()
            GlStateManager.func_179137_b(p.x - viewX, p.y + rise - viewY, p.z - viewZ)
            // The rotations use the render manager's view angles so the text faces the camera; the
            // pitch sign flips in the frontal view.
            GlStateManager.func_179114_b(-rm.field_78735_i, 0f, 1f, 0f)
            GlStateManager.func_179114_b((if (frontal) -1 else 1) * rm.field_78732_j, 1f, 0f, 0f)
            // Negative X and Y flip the text's coordinate axes so it reads upright toward the
            // camera, and scale shrinks font units to world size.
            GlStateManager.func_179152_a(-scale, -scale, scale)
            val fr = mc.field_71466_p
            // The text is centered horizontally on the anchor and drawn one line height above it.
            val width = fr.func_78256_a(p.text)
            // Цвет ARGB: alpha в старшем байте, текст с тенью.
            fr.func_175063_a(p.text, -width / 2f, -fr.field_78288_b.toFloat(), (alpha shl 24) or p.colorRgb)
            GlStateManager.func_179121_F()
        }

        // Restores the saved lightmap coordinates and the GL state; lighting is turned back on
        // only if it was on before.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY)
        GlStateManager.func_179084_k()
        GlStateManager.func_179132_a(true)
        GlStateManager.func_179089_o()
        GlStateManager.func_179126_j()
        if (lighting) GlStateManager.func_179145_e()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
    }

    /**
     * Squared distance is enough for sorting; the square root is taken only for scaling.
     */
    private fun distSq(p: Popup, x: Double, y: Double, z: Double): Double {
        val dx = p.x - x
        val dy = p.y - y
        val dz = p.z - z
        return dx * dx + dy * dy + dz * dz
    }

    private fun syncWorld(world: World) {
        // Identity check: any new world object clears all popups.
        if (world !== popupsWorld) {
            popups.clear()
            popupsWorld = world
        }
    }
}
