/*
 * Draws the active checkpoint, on each world-render event, as a square textured icon that always
 * faces the camera at the checkpoint's centre, plus a distance label when the view points at it.
 * onRenderWorldLast reads the player and CheckpointClientState, and computes the distance and
 * scale. It moves the matrix to the icon, changes render state, calls drawIcon and, if hovering
 * agrees, drawDistanceLabel. It then undoes those changes. The label pushes its own nested matrix,
 * so each push in both methods is matched by a pop.
 */
package gg.selleria.mobsystem.client.checkpoint

import gg.selleria.mobsystem.checkpoint.CheckpointConstants
import gg.selleria.mobsystem.checkpoint.CheckpointGeometry
import kotlin.math.roundToInt
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.client.resources.I18n
import net.minecraft.entity.Entity
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.Vec3d
import net.minecraftforge.client.event.RenderWorldLastEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import org.lwjgl.opengl.GL11

object CheckpointIconRenderer {

    private val TEXTURE = ResourceLocation("borealis_expedition", "textures/misc/checkpoint_icon.png")

    /** World-space square half-size at 1x scale. */
    private const val HALF_EDGE = 0.5

    /** How far the distance label sits below the icon centre at 1x scale. */
    private const val LABEL_DROP = 0.62

    private const val LABEL_SCALE = 0.040000003f
    private const val LABEL_COLOUR = -10033409

    /** Lightmap coordinates that draw the icon at full brightness. */
    private const val FULL_BRIGHT = 240.0f

    @SubscribeEvent
    fun onRenderWorldLast(event: RenderWorldLastEvent) {
        val mc = Minecraft.func_71410_x()
        // Nothing is drawn until there is a client player and an active checkpoint.
        val player = mc.field_71439_g ?: return
        val pos = CheckpointClientState.current() ?: return
        val partialTicks = event.partialTicks
        // With no separate view entity, the player's own position and look are used.
        val view = mc.func_175606_aa() ?: player

        val centre = CheckpointGeometry.centre(pos)
        val eye = view.func_174824_e(partialTicks)
        // This one eye-to-centre distance drives hiding, scaling, the hover test and the label
        // text.
        val distance = eye.func_72438_d(centre)

        // Close enough that there is nothing left to guide — hide it.
        if (distance < CheckpointConstants.ICON_HIDE_DISTANCE) return

        // Grow with range (never below 1x) so it stays findable anywhere.
        val scale = Math.max(1.0, distance / CheckpointConstants.ICON_CONSTANT_SIZE_FROM)
        // For example, a distance of twice ICON_CONSTANT_SIZE_FROM gives scale 2, so half becomes
        // 1.0 and the square is two blocks wide.
        val half = HALF_EDGE * scale

        // Anchor the camera at the object, then send the draw to the origin.
        val renderX = view.field_70142_S + (view.field_70165_t - view.field_70142_S) * partialTicks
        // Each axis blends the previous and current position by partialTicks: previous 10, current
        // 11 and partialTicks 0.25 give 10.25. This keeps the icon steady between ticks.
        val renderY = view.field_70137_T + (view.field_70163_u - view.field_70137_T) * partialTicks
        val renderZ = view.field_70136_U + (view.field_70161_v - view.field_70136_U) * partialTicks

        // The current lightmap coordinates are saved here because the full-bright override below
        // is global. They are put back after drawing.
        val lastBrightnessX = OpenGlHelper.lastBrightnessX
        val lastBrightnessY = OpenGlHelper.lastBrightnessY

        GlStateManager.func_179094_E()
        // The offset from the interpolated viewer to the centre places the icon at its world
        // position relative to the camera.
        GlStateManager.func_179137_b(centre.field_72450_a - renderX, centre.field_72448_b - renderY, centre.field_72449_c - renderZ)
        // Billboard: face the camera.
        val renderManager = mc.func_175598_ae()
        GlStateManager.func_179114_b(-renderManager.field_78735_i, 0f, 1f, 0f)
        // Pitch is negated when that setting equals 2. Otherwise it is applied as is.
        GlStateManager.func_179114_b(renderManager.field_78732_j * if (renderManager.field_78733_k?.field_74320_O == 2) -1 else 1, 1f, 0f, 0f)

        // Flip X and Y so the icon plane is drawn upright toward the camera.
        GlStateManager.func_179152_a(-1.0f, -1.0f, 1.0f)

        GlStateManager.func_179140_f()
        GlStateManager.func_179097_i()
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        )
        GlStateManager.func_179132_a(false)
        GlStateManager.func_179129_p()
        // Both lightmap coordinates are set to FULL_BRIGHT, so the icon ignores local light
        // levels.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, FULL_BRIGHT, FULL_BRIGHT)

        drawIcon(mc, half)

        // Distance label only while the cursor ray lands close to the beacon.
        if (hovering(view, eye, centre, distance, half, partialTicks)) {
            // Drop and text size use the same scale as the icon, so the label stays under it at
            // any range.
            drawDistanceLabel(mc, distance, LABEL_DROP * scale, scale.toFloat())
        }

        // The saved lightmap coordinates are restored before the other state resets, so later
        // rendering does not stay full-bright.
        OpenGlHelper.func_77475_a(
            OpenGlHelper.field_77476_b,
            lastBrightnessX,
            lastBrightnessY
        )
        GlStateManager.func_179089_o()
        GlStateManager.func_179132_a(true)
        GlStateManager.func_179126_j()
        GlStateManager.func_179084_k()
        GlStateManager.func_179145_e()
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f)
        // This pops the matrix pushed at the start of the handler. Removing it would leave the
        // billboard transform on the stack.
        GlStateManager.func_179121_F()
    }

    /**
     * Binds TEXTURE with a white tint and emits one quad of side 2 × half, centred on the origin
     * in the z = 0 plane.
     */
    private fun drawIcon(mc: Minecraft, half: Double) {
        mc.func_110434_K().func_110577_a(TEXTURE)
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f)

        val tessellator = Tessellator.func_178181_a()
        val buffer = tessellator.func_178180_c()
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g)
        // The four corners map texture coordinates (0,1), (1,1), (1,0) and (0,0) onto the square,
        // covering the whole image once.
        buffer.func_181662_b(-half, half, 0.0).func_187315_a(0.0, 1.0).func_181675_d()
        buffer.func_181662_b(half, half, 0.0).func_187315_a(1.0, 1.0).func_181675_d()
        buffer.func_181662_b(half, -half, 0.0).func_187315_a(1.0, 0.0).func_181675_d()
        buffer.func_181662_b(-half, -half, 0.0).func_187315_a(0.0, 0.0).func_181675_d()
        tessellator.func_78381_a()
    }

    /**
     * The label's layout is in font units scaled by LABEL_SCALE × scale. If there is no font,
     * nothing is drawn.
     */
    private fun drawDistanceLabel(mc: Minecraft, distance: Double, drop: Double, scale: Float) {
        val font = mc.field_71466_p ?: return
        // The distance is rounded before formatting, so 12.6 shows as 13.
        val text = I18n.func_135052_a("checkpoint.borealis_expedition.hud.distance", distance.roundToInt())
        // Integer halving centres the text on x = 0: a width of 25 gives half = 12.
        val half = font.func_78256_a(text) / 2

        GlStateManager.func_179094_E()
        GlStateManager.func_179137_b(0.0, drop, 0.0)
        GlStateManager.func_179152_a(LABEL_SCALE * scale, LABEL_SCALE * scale, LABEL_SCALE * scale)
        GlStateManager.func_179090_x()

        val tessellator = Tessellator.func_178181_a()
        val buffer = tessellator.func_178180_c()
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f)
        // A translucent black backing quad (alpha 0.4) extends 2 units past the text on each side,
        // from y = -2 to 9. It has colour but no texture coordinates.
        buffer.func_181662_b(-half - 2.0, -2.0, 0.0).func_181666_a(0f, 0f, 0f, 0.4f).func_181675_d()
        buffer.func_181662_b(-half - 2.0, 9.0, 0.0).func_181666_a(0f, 0f, 0f, 0.4f).func_181675_d()
        buffer.func_181662_b(half + 2.0, 9.0, 0.0).func_181666_a(0f, 0f, 0f, 0.4f).func_181675_d()
        buffer.func_181662_b(half + 2.0, -2.0, 0.0).func_181666_a(0f, 0f, 0f, 0.4f).func_181675_d()
        tessellator.func_78381_a()

        GlStateManager.func_179098_w()
        // The text is drawn after the backing quad, so it sits on top of it.
        font.func_78276_b(text, -half, 0, LABEL_COLOUR)
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f)
        GlStateManager.func_179121_F()
    }

    /**
     * True when the camera looks at the beacon within a cone whose
     * half-angle narrows with distance but never below a 10° floor.
     */
    private fun hovering(
        view: Entity,
        eye: Vec3d,
        centre: Vec3d,
        distance: Double,
        half: Double,
        partialTicks: Float
    ): Boolean {
        // At near-zero distance the label counts as hovered, which avoids normalising a zero
        // vector.
        if (distance < 1.0e-4) return true
        val look = view.func_70676_i(partialTicks)
        val toward = centre.func_178788_d(eye).func_72432_b()
        // The dot product is clamped to [-1, 1], so acos stays defined when rounding pushes it
        // just outside that range.
        val cosine = look.func_72430_b(toward).coerceIn(-1.0, 1.0)
        // Using the larger of HOVER_RADIUS_BLOCKS and the scaled half-size makes a grown icon
        // easier to hover.
        val threshold = Math.max(CheckpointConstants.HOVER_RADIUS_BLOCKS, half)
        // The angular size of the target shrinks with range: threshold 2 at distance 2 gives
        // atan(1) = 45°. The HOVER_MIN_ANGLE_DEG floor applies whenever it is larger.
        val halfAngle = Math.max(Math.toRadians(CheckpointConstants.HOVER_MIN_ANGLE_DEG), Math.atan(threshold / distance))
        return Math.acos(cosine) <= halfAngle
    }
}
