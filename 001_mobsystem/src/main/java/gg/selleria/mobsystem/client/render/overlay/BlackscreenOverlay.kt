/*
 * Drives a full-screen black fade on the client. accept() sets the durations and starts or extends
 * the timeline, and onClientTick moves it one tick at a time through FADE_IN, HOLD and FADE_OUT
 * while updating alpha. onRenderOverlay blends prevAlpha toward alpha by partialTicks and draws a
 * black quad. All of this state lives in the singleton and is shared by the handlers, and
 * unloading a client world resets it to IDLE.
 */
package gg.selleria.mobsystem.client.render.overlay

import kotlin.math.roundToInt

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent

import org.lwjgl.opengl.GL11

/**
 * Полноэкранное затемнение поверх HUD: fade-in, удержание, fade-out.
 *
 * Тики считаются в onClientTick, alpha между тиками интерполируется по partialTicks.
 *
 * accept() продлевает hold сколько угодно, но короче текущего не режет.
 */
object BlackscreenOverlay {
    private enum class Phase { IDLE, FADE_IN, HOLD, FADE_OUT }

    private var phase = Phase.IDLE
    /**
     * Ticks remaining in the current phase, decremented once per END client tick; may go to -1
     * when a phase is entered with 0 ticks.
     */
    private var ticksLeft = 0
    private var fadeInTicks = 0
    private var holdTicks = 0
    private var fadeOutTicks = 0
    // Опора кривой fade-in/out: alpha смотрится как линейная рампа,
    // span - полная длина фазы в тиках (для FADE_OUT = весь fadeOutTick'ов).
    private var rampSpan = 1
    /**
     * Alpha the fade-in ramp starts from, so an interrupted fade-out continues from its current
     * darkness.
     */
    private var rampFrom = 0f

    /**
     * alpha is the value after the latest tick and prevAlpha the value before it; rendering
     * interpolates between the two.
     */
    private var alpha = 0f
    private var prevAlpha = 0f

    /** Hold-длина, fade-in и fade-out в тиках. */
    fun accept(duration: Int, fadeIn: Int, fadeOut: Int) {
        // Negative inputs clamp to 0. The new durations replace the old ones even when the phase
        // is not restarted, so a later HOLD or FADE_OUT uses the latest values.
        fadeInTicks = fadeIn.coerceAtLeast(0)
        holdTicks = duration.coerceAtLeast(0)
        fadeOutTicks = fadeOut.coerceAtLeast(0)
        when (phase) {
            // During HOLD the remaining time can only grow: with 10 ticks left, accept(5, ...)
            // keeps 10 and accept(40, ...) sets 40.
            Phase.HOLD -> ticksLeft = maxOf(ticksLeft, holdTicks)
            Phase.IDLE, Phase.FADE_OUT -> startFadeIn()
            // A running fade-in continues unchanged and picks up the new holdTicks when it reaches
            // HOLD.
            Phase.FADE_IN -> Unit
        }
    }

    /** Сброс таймлайна при выгрузке клиентского мира. */
    private fun reset() {
        finish()
        prevAlpha = 0f
    }

    /**
     * Leaves prevAlpha as it is, so after the last FADE_OUT tick the render still interpolates
     * from the previous alpha down to 0; the next IDLE tick zeroes it.
     */
    private fun finish() {
        phase = Phase.IDLE
        ticksLeft = 0
        fadeInTicks = 0
        holdTicks = 0
        fadeOutTicks = 0
        rampSpan = 1
        rampFrom = 0f
        alpha = 0f
    }

    /** Fade-in стартует от текущей alpha: прерванный fade-out плавно подхватывается. */
    private fun startFadeIn() {
        // Fade-in length scales with the darkness still missing: alpha 0.25 and fadeInTicks 20
        // give round(0.75 * 20) = 15 ticks.
        val remaining = ((1f - alpha) * fadeInTicks).roundToInt()
        // A zero fade-in or an already opaque screen skips straight to HOLD at full alpha,
        // prevAlpha included, so no frame is interpolated from a lighter value.
        if (remaining <= 0) {
            phase = Phase.HOLD
            ticksLeft = holdTicks
            alpha = 1f
            prevAlpha = 1f
            return
        }
        phase = Phase.FADE_IN
        ticksLeft = remaining
        rampSpan = remaining
        rampFrom = alpha
    }

    @SubscribeEvent
    fun onClientTick(event: TickEvent.ClientTickEvent) {
        // Only the END phase counts, so each client tick advances the timeline once.
        if (event.phase != TickEvent.Phase.END) return
        if (phase == Phase.IDLE) {
            // prevAlpha is forced to 0 while idle, so the render returns early once the last fade
            // frame has passed.
            prevAlpha = 0f
            return
        }
        prevAlpha = alpha
        ticksLeft--
        when (phase) {
            Phase.FADE_IN -> {
                if (ticksLeft <= 0) {
                    alpha = 1f
                    phase = Phase.HOLD
                    // With holdTicks 0, the next tick drops ticksLeft below 0 and HOLD ends there,
                    // so full alpha lasts at least one tick.
                    ticksLeft = holdTicks
                } else {
                    // Linear ramp from rampFrom to 1: rampFrom 0.25, rampSpan 15 and ticksLeft 5
                    // give 0.25 + 0.75 * (1 - 5/15) = 0.75.
                    alpha = rampFrom + (1f - rampFrom) * (1f - ticksLeft.toFloat() / rampSpan)
                }
            }
            Phase.HOLD -> {
                // На последнем тике hold alpha остаётся полной: снижение начинается
                // со следующего тика уже в FADE_OUT.
                alpha = 1f
                if (ticksLeft <= 0) {
                    if (fadeOutTicks > 0) {
                        phase = Phase.FADE_OUT
                        ticksLeft = fadeOutTicks
                        // FADE_OUT ramps down from 1 without rampFrom: with fadeOutTicks 10 the
                        // first fade tick gives 9/10 = 0.9.
                        rampSpan = fadeOutTicks
                    } else {
                        finish()
                    }
                }
            }
            Phase.FADE_OUT -> {
                if (ticksLeft <= 0) finish() else alpha = ticksLeft.toFloat() / rampSpan
            }
            Phase.IDLE -> Unit
        }
    }

    @SubscribeEvent
    fun onWorldUnload(event: WorldEvent.Unload) {
        // Only the client-side world's unload resets the overlay.
        if (event.world.field_72995_K) reset()
    }

    @SubscribeEvent
    fun onRenderOverlay(event: RenderGameOverlayEvent.Post) {
        // Drawn once per frame, after the ALL overlay element.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return
        if (alpha <= 0f && prevAlpha <= 0f) return
        // Blends the last two tick values, e.g. prev 0.5, current 0.75 and partialTicks 0.4 give
        // 0.6.
        val a = prevAlpha + (alpha - prevAlpha) * event.partialTicks
        if (a <= 0f) return
        val mc = Minecraft.func_71410_x()
        if (mc.field_71441_e == null) return

        val width = event.resolution.func_78326_a().toDouble()
        val height = event.resolution.func_78328_b().toDouble()
        drawQuad(width, height, a.coerceIn(0f, 1f))
    }

    private fun drawQuad(width: Double, height: Double, alpha: Float) {
        // GL state is changed around the draw and restored afterwards in reverse order, ending
        // with a white color so later HUD drawing is not tinted.
        GlStateManager.func_179094_E()
        GlStateManager.func_179090_x()
        GlStateManager.func_179118_c()
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
        )

        val buffer = Tessellator.func_178181_a().func_178180_c()
        // A single black quad with per-vertex alpha spans the scaled screen from (0,0) to
        // (width,height).
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f)
        buffer.func_181662_b(0.0, height, 0.0).func_181666_a(0f, 0f, 0f, alpha).func_181675_d()
        buffer.func_181662_b(width, height, 0.0).func_181666_a(0f, 0f, 0f, alpha).func_181675_d()
        buffer.func_181662_b(width, 0.0, 0.0).func_181666_a(0f, 0f, 0f, alpha).func_181675_d()
        buffer.func_181662_b(0.0, 0.0, 0.0).func_181666_a(0f, 0f, 0f, alpha).func_181675_d()
        Tessellator.func_178181_a().func_78381_a()

        GlStateManager.func_179084_k()
        GlStateManager.func_179141_d()
        GlStateManager.func_179098_w()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        GlStateManager.func_179121_F()
    }
}
