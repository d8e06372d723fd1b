package gg.selleria.mobsystem.client.checkpoint

import gg.selleria.mobsystem.checkpoint.CheckpointGeometry
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.FontRenderer
import net.minecraft.client.gui.GuiChat
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.client.resources.I18n
import net.minecraft.util.math.MathHelper
import net.minecraft.util.math.Vec3d
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import org.lwjgl.opengl.GL11
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * The checkpoint compass chevron near the top of the HUD, pointing toward the current
 * checkpoint, with a progress label beneath it; self-disabling outside the checkpoint's dimension.
 *
 * Both are drawn at the alpha given by [CheckpointClientState.visibility]. Within
 * [ON_TARGET_DEGREES] of the bearing the chevron turns white.
 */
object CheckpointHudRenderer {

    /** Lang key for the distance text. */
    const val DISTANCE_KEY = "checkpoint.borealis_expedition.hud.distance"

    private const val ARROW_HALF = 8f

    /** Anchor point below HUD top. */
    private const val BASELINE_Y = 36f
    /** Cyan chevron and label colour. */
    private const val CYAN = 0x66E6FF

    /**
     * Bearing, in degrees either side, within which the chevron is drawn white.
     */
    private const val ON_TARGET_DEGREES = 10f
    /** How long the "reached" flash lasts, in ticks. */
    private const val FLASH_TICKS = 40f
    /** Starting enlarge factor, decaying to 1.0×. */
    private const val FLASH_SCALE = 0.5f
    /** lang key for the "reached" flash line */
    private const val REACHED_KEY = "checkpoint.borealis_expedition.reached"

    @SubscribeEvent
    fun onRenderOverlay(event: RenderGameOverlayEvent.Post) {
        // ALL fires once per frame, so the HUD is drawn once and not once per overlay element.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return
        val mc = Minecraft.func_71410_x()
        if (mc.field_71474_y.field_74319_N) return // F1
        // Hide behind any open screen except chat (vanilla HUD behaviour).
        val screen = mc.field_71462_r
        if (screen != null && screen !is GuiChat) return
        val player = mc.field_71439_g ?: return

        // `current()` already dimension-gated (null outside the checkpoint dimension,
        // so the HUD self-disables there).
        val target = CheckpointClientState.current() ?: return
        // The fade envelope to draw at.
        val alpha01 = CheckpointClientState.visibility
        val alpha = (alpha01 * 255f).roundToInt()
        // The alpha ends up in the label colour's top byte, and the font renderer draws a
        // near-zero top byte as opaque. Below 8 nothing is drawn. Visibility moves in 0.1 steps,
        // so in practice this skips only the fully hidden state.
        if (alpha < 8) return
        val centre = CheckpointGeometry.centre(target)
        val eye = player.func_174824_e(event.partialTicks)
        // Measured from the eye position at partialTicks, so the chevron follows the view smoothly
        // between ticks.
        val bearing = relativeBearing(eye, centre, player.field_70177_z)

        // A bearing of -10..10 counts as on target and draws white.
        val onTarget = abs(bearing) <= ON_TARGET_DEGREES
        val cx = event.resolution.func_78326_a() / 2f
        drawChevron(cx, BASELINE_Y + 8f, bearing, if (onTarget) 0xFFFFFF else CYAN, alpha)
        drawLabel(mc.field_71466_p, CheckpointClientState.now, event.partialTicks, cx, alpha)
    }

    /**
     * Yaw difference (degrees, -180..180) from the player's facing to the bearing
     * of [centre] from [eye] — Minecraft yaw: 0 = +Z (south), 90 = -X (west),
     * per the classic atan2 form.
     */
    private fun relativeBearing(eye: Vec3d, centre: Vec3d, playerYaw: Float): Float {
        // atan2(-dx, dz) makes a target due west (dx < 0, dz = 0) come out at 90°, matching
        // Minecraft yaw.
        val targetYaw = Math.toDegrees(atan2(-(centre.field_72450_a - eye.field_72450_a), centre.field_72449_c - eye.field_72449_c))
        // The difference is wrapped into -180..180: a target yaw of 170 with a player yaw of -170
        // gives -20, not 340.
        return MathHelper.func_76142_g(targetYaw.toFloat() - playerYaw)
    }

    /**
     * Chevron: a filled arrowhead whose tip points up at rotation 0, swung
     * by `rotationDegrees`. Drawn untextured as two position-colour triangles
     * meeting at the notch, with alpha blending.
     */
    private fun drawChevron(cx: Float, cy: Float, rotationDegrees: Float, rgb: Int, alpha: Int) {
        val r = (rgb shr 16 and 0xFF) / 255f
        val g = (rgb shr 8 and 0xFF) / 255f
        val b = (rgb and 0xFF) / 255f
        val a = alpha / 255f
        GlStateManager.func_179094_E()
        GlStateManager.func_179109_b(cx, cy, 0f)
        GlStateManager.func_179114_b(rotationDegrees, 0f, 0f, 1f)
        // Texturing is turned off for the plain coloured triangles. Alpha testing is turned off so
        // low-alpha vertices are blended rather than discarded.
        GlStateManager.func_179090_x()
        GlStateManager.func_179118_c()
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA)
        // Screen y grows downward, so a negative tip points up. A notch at 2, above the tails at
        // 6, gives the arrowhead its indent.
        val tip = -ARROW_HALF
        val tail = 6f
        val notch = 2f
        val buffer = Tessellator.func_178181_a().func_178180_c()
        buffer.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f)
        buffer.func_181662_b(0.0, tip.toDouble(), 0.0).func_181666_a(r, g, b, a).func_181675_d()
        buffer.func_181662_b(-ARROW_HALF.toDouble(), tail.toDouble(), 0.0).func_181666_a(r, g, b, a).func_181675_d()
        buffer.func_181662_b(0.0, notch.toDouble(), 0.0).func_181666_a(r, g, b, a).func_181675_d()
        buffer.func_181662_b(0.0, tip.toDouble(), 0.0).func_181666_a(r, g, b, a).func_181675_d()
        buffer.func_181662_b(0.0, notch.toDouble(), 0.0).func_181666_a(r, g, b, a).func_181675_d()
        buffer.func_181662_b(ARROW_HALF.toDouble(), tail.toDouble(), 0.0).func_181666_a(r, g, b, a).func_181675_d()
        Tessellator.func_178181_a().func_78381_a()
        // This restores the states changed above and resets the colour to white, so later HUD
        // drawing is not tinted or left untextured.
        GlStateManager.func_179084_k()
        GlStateManager.func_179141_d()
        GlStateManager.func_179098_w()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        GlStateManager.func_179121_F()
    }

    /**
     * The progress label, under the chevron: `N / M`, or for [FLASH_TICKS] after a state
     * change the "reached" line, in a scale that springs from 1 + [FLASH_SCALE] back to 1.0×.
     */
    private fun drawLabel(font: FontRenderer, clientTick: Int, partialTicks: Float, cx: Float, alpha: Int) {
        // partialTicks is added so the scale animates smoothly between ticks.
        val age = clientTick - CheckpointClientState.changedAtTick + partialTicks
        // A negative age means no flash.
        val flashing = age in 0f..FLASH_TICKS
        val text = if (flashing) I18n.func_135052_a(REACHED_KEY, CheckpointClientState.ordinal, CheckpointClientState.total)
        else "${CheckpointClientState.ordinal} / ${CheckpointClientState.total}"
        // Scale runs 1.5 at age 0, 1.25 at age 20 and 1.0 at age 40.
        val scale = if (flashing) 1f + FLASH_SCALE * (1f - age / FLASH_TICKS) else 1f
        // Alpha 255 with CYAN gives 0xFF66E6FF.
        val colour = (alpha shl 24) or CYAN
        GlStateManager.func_179094_E()
        // Translating before scaling makes the text grow around its centre. The x offset is half
        // the unscaled text width.
        GlStateManager.func_179109_b(cx, BASELINE_Y + 19f, 0f)
        GlStateManager.func_179152_a(scale, scale, 1f)
        GlStateManager.func_179147_l()
        font.func_175063_a(text, -font.func_78256_a(text) / 2f, 0f, colour)
        GlStateManager.func_179084_k()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        GlStateManager.func_179121_F()
    }
}
