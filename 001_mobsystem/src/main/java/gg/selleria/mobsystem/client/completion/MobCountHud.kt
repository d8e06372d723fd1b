package gg.selleria.mobsystem.client.completion

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.GuiChat
import net.minecraft.client.resources.I18n
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

/**
 * The HUD counter of remaining mobs, drawn in the bottom-right corner of the player's
 * screen. Shown only in the counted run's dimension while a run is active.
 *
 * The number is the one last passed to [accept]. When the count reaches zero the HUD
 * says the map is cleared, in green, instead of vanishing.
 */
object MobCountHud {
    private const val LEFT_KEY = "mobcount.borealis_expedition.hud.left"
    private const val CLEARED_KEY = "mobcount.borealis_expedition.hud.cleared"

    /** The gap between the label and the screen's bottom-right corner, in pixels. */
    private const val MARGIN = 4

    /** The panel's padding around the label, in pixels. */
    private const val PADDING = 3

    /** The panel's translucent dark backing. */
    private const val BACKGROUND = 0x80303030.toInt()

    /** The label's own colour: white. */
    private const val TEXT = 0xFFFFFF

    /** The cleared colour: green. */
    private const val TEXT_CLEARED = 0x55FF55

    /** The dimension the count belongs to. */
    private var dimension = 0

    /** Whether a counted run exists at all; the HUD is absent otherwise. */
    private var active = false

    /** Mobs still alive in the run's dimension, as last reported. */
    private var remaining = 0

    /**
     * Setting active to false hides the HUD whatever the count or dimension.
     */
    fun accept(dimension: Int, active: Boolean, remaining: Int) {
        this.dimension = dimension
        this.active = active
        this.remaining = remaining
    }

    @SubscribeEvent
    fun onRenderOverlay(event: RenderGameOverlayEvent.Post) {
        // The Post event fires once per overlay element. Drawing only on ALL draws the panel once
        // per frame.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) {
            return
        }

        if (!active) {
            return
        }

        val mc = Minecraft.func_71410_x()
        if (mc.field_71474_y.field_74319_N) {
            return
        }

        val screen = mc.field_71462_r
        // The HUD shows with no screen open or with chat open; any other screen hides it.
        if (screen != null && screen !is GuiChat) {
            return
        }

        val player = mc.field_71439_g ?: return
        if (player.field_71093_bK != dimension) {
            return
        }

        // Any count of zero or below reads as cleared.
        val cleared = remaining <= 0
        val text = if (cleared) {
            I18n.func_135052_a(CLEARED_KEY)
        } else {
            I18n.func_135052_a(LEFT_KEY, remaining)
        }

        val font = mc.field_71466_p
        // For example, 60-pixel text on a 9-pixel line gives a 66 by 15 panel.
        val width = font.func_78256_a(text) + 2 * PADDING
        val height = font.field_78288_b + 2 * PADDING

        val scaled = event.resolution
        // These are scaled GUI units. At a scaled width of 427, the right edge sits at 423, so a
        // 66-wide panel spans 357 to 423.
        val right = scaled.func_78326_a() - MARGIN
        val bottom = scaled.func_78328_b() - MARGIN
        Gui.func_73734_a(right - width, bottom - height, right, bottom, BACKGROUND)
        font.func_175063_a(
            text,
            (right - width + PADDING).toFloat(),
            (bottom - height + PADDING).toFloat(),
            if (cleared) TEXT_CLEARED else TEXT,
        )
    }
}
