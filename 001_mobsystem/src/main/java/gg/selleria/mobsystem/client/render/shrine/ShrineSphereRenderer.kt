package gg.selleria.mobsystem.client.render.shrine

import gg.selleria.mobsystem.entity.shrine.EntityShrineSphere
import gg.selleria.mobsystem.shrine.ShrineEffect
import java.util.WeakHashMap
import net.minecraft.client.renderer.BufferBuilder
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.entity.Render
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.client.renderer.texture.TextureMap
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.util.EnumParticleTypes
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.MathHelper
import org.lwjgl.opengl.GL11

/**
 * Draws a shrine as a glowing octahedral gem around a small tumbling core,
 * wrapped in an additive halo, circled by orbiting shards, and with a
 * camera-facing glow at the centre.
 *
 * The shrine's unique id seeds the animation phase, so neighbouring shrines do
 * not pulse in unison. As health falls the gem spins and pulses faster and its
 * colours shift toward orange; below [LOW_HEALTH] it flickers and some of its
 * embers turn to smoke. Each hit briefly washes the colours toward white.
 * The GL state touched by the pass is captured and restored afterwards.
 */
class ShrineSphereRenderer(renderManager: RenderManager) : Render<EntityShrineSphere>(renderManager) {

    private class Phase(
        var lastTime: Float,
        var spin: Float,
        var pulse: Float,
        var lastEmberTick: Int = -1,
    )

    // Weak keys: a removed shrine entity drops its phase as soon as it is collected.
    private val phases = WeakHashMap<EntityShrineSphere, Phase>()

    // Global GL state captured before the additive pass and restored after it.
    private var lastBrightnessX = 0f
    private var lastBrightnessY = 0f
    private var lastDepthMask = false
    private var lastBlend = false

    init {
        field_76989_e = 0.52f
        lastDepthMask = true
    }

    override fun func_76986_a(entity: EntityShrineSphere, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) {
        val now = entity.field_70173_aa + partialTicks
        val max = entity.func_110138_aP()
        // A max health of zero or less counts as full health, which avoids dividing by zero.
        val health = if (max > 0f) (entity.func_110143_aJ() / max).coerceIn(0f, 1f) else 1f
        val danger = 1f - health
        // Bits 8 to 23 of the UUID hash, scaled into [0, 1). For example, 0xFFFF gives
        // 65535/65536, about 0.99998. The same shrine always gets the same phase offset.
        val seed = (entity.func_110124_au().hashCode().ushr(8) and 0xFFFF) / 65536f

        // The first frame starts the phases at the seed and sets lastTime to now, so the first
        // delta is 0.
        val rs = phases.getOrPut(entity) { Phase(now, seed * 360f, seed * 2f * Math.PI.toFloat()) }
        // Clamped to [0, 5] ticks. A shrine that has been off screen for 100 ticks advances only 5
        // ticks instead of jumping, and time never runs backwards.
        val delta = (now - rs.lastTime).coerceIn(0f, MAX_FRAME_TICKS)
        rs.lastTime = now
        // At zero health the spin reaches 2 × (1 + 3) = 8 degrees per tick and the pulse 0.15 ×
        // 2.5 = 0.375 rad per tick.
        rs.spin += delta * SPIN_DEG_PER_TICK * (1f + SPIN_BOOST * danger)
        rs.pulse += delta * PULSE_RAD_PER_TICK * (1f + PULSE_BOOST * danger)

        val hit = hurtFlash(entity, partialTicks)
        val lowHp = health < LOW_HEALTH
        val flicker = if (lowHp) flickerAt(entity) else 1f
        val breathe = 0.5f + 0.5f * MathHelper.func_76126_a(rs.pulse)
        // The swell applies only while the flash is at full strength, so it snaps off rather than
        // fading.
        val hitBoost = if (hit >= 1f) 1f else 0f

        // At full health the scale is 1.3, and at zero health it is 1.3 × 0.6 = 0.78. A hit
        // multiplies either by 1.08.
        val scale = VISUAL_SCALE * (MIN_SCALE + (1f - MIN_SCALE) * health) * (1f + HIT_SWELL * hitBoost)
        // The bob is applied before the scale, so its amplitude is 0.08 × 1.3 = 0.104 blocks
        // whatever the health.
        val bob = MathHelper.func_76126_a(now * BOB_RAD_PER_TICK + seed * 6.2832f) * BOB_AMPLITUDE * VISUAL_SCALE
        val precess = now * PRECESS_DEG_PER_TICK + seed * 360f

        val ramp = Ramp(health, hit)
        GlStateManager.func_179094_E()
        GlStateManager.func_179137_b(x, y + entity.field_70131_O / 2.0 + bob, z)
        GlStateManager.func_179152_a(scale, scale, scale)
        beginEmissive()
        try {
            // -- core: a small tumbling crystal --
            GlStateManager.func_179132_a(true)
            GlStateManager.func_179084_k()
            GlStateManager.func_179094_E()
            GlStateManager.func_179114_b(-rs.spin * 1.7f, 0f, 1f, 0f)
            GlStateManager.func_179114_b(rs.spin * 1.3f + 45f, 1f, 0f, 0f)
            cube(CORE_HALF, ramp.core)
            GlStateManager.func_179121_F()

            // -- shell gem: a precessing translucent octahedron --
            GlStateManager.func_179132_a(false)
            GlStateManager.func_179147_l()
            GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            )
            GlStateManager.func_179094_E()
            GlStateManager.func_179114_b(precess, 0f, 1f, 0f)
            GlStateManager.func_179114_b(PRECESS_TILT, 1f, 0f, 0f)
            // Undoing precess here keeps the gem's overall turn about its own axis at rs.spin, so
            // the precession only sweeps the 12-degree tilted axis around.
            GlStateManager.func_179114_b(rs.spin - precess, 0f, 1f, 0f)
            val fill = SHELL_ALPHA * flicker
            // Back faces first, then front faces, so the far side of the shell
            // shows through the near side.
            GlStateManager.func_179089_o()
            // Culling front faces draws only the far side first. The second pass draws the near
            // side over it.
            GlStateManager.func_187407_a(GlStateManager.CullFace.FRONT)
            octahedron(DIAMOND_HALF_W, DIAMOND_HALF_H, ramp.tip, ramp.equator, fill)
            GlStateManager.func_187407_a(GlStateManager.CullFace.BACK)
            octahedron(DIAMOND_HALF_W, DIAMOND_HALF_H, ramp.tip, ramp.equator, fill)
            // Lit edge wireframe picks out the facets.
            GlStateManager.func_179129_p()
            GlStateManager.func_187441_d(EDGE_WIDTH)
            octahedronEdges(DIAMOND_HALF_W, DIAMOND_HALF_H, ramp.edge, EDGE_ALPHA * flicker)
            GlStateManager.func_187441_d(1f)
            // Additive outer halo that swells and brightens with the pulse.
            GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE,
            )
            // The halo spans 1.20 to 1.32 times the gem, and its alpha runs from 0.12 to 0.24
            // before flicker.
            val haloScale = HALO_SCALE + HALO_PULSE * breathe
            octahedron(DIAMOND_HALF_W * haloScale, DIAMOND_HALF_H * haloScale,
                ramp.tip, ramp.equator, (HALO_ALPHA + 0.12f * breathe) * flicker)
            GlStateManager.func_179121_F()

            // -- shards orbiting the gem --
            for (i in 0 until SHARDS) {
                GlStateManager.func_179094_E()
                GlStateManager.func_179114_b(ORBIT_TILT, 1f, 0f, 0f)
                // The three shards sit 120 degrees apart and counter-orbit the spin. Their bob
                // phases differ by 2.1 rad each.
                GlStateManager.func_179114_b(rs.spin * ORBIT_RATE + i * (360f / SHARDS), 0f, 1f, 0f)
                GlStateManager.func_179109_b(ORBIT_RADIUS, MathHelper.func_76126_a(rs.pulse + i * 2.1f) * SHARD_BOB, 0f)
                // Each shard spins about its own long axis.
                GlStateManager.func_179114_b(rs.spin * 3f, 0f, 1f, 0f)
                octahedron(SHARD_HALF_W, SHARD_HALF_H, ramp.tip, ramp.edge, SHARD_ALPHA * flicker)
                GlStateManager.func_179121_F()
            }

            // -- billboarded glow, additive (outside the rotated frame: screen space) --
            GlStateManager.func_179094_E()
            // Rotating by the render manager's view angles turns the XY disc toward the camera.
            // The pitch term is negated when field_74320_O equals 2.
            GlStateManager.func_179114_b(-field_76990_c.field_78735_i, 0f, 1f, 0f)
            val pitch = if (field_76990_c.field_78733_k?.field_74320_O == 2) -1f else 1f
            GlStateManager.func_179114_b(pitch * field_76990_c.field_78732_j, 1f, 0f, 0f)
            // The alpha can reach 0.55 + 0.4 = 0.95 before flicker, and glow clamps it to [0, 1].
            glow(GLOW_RADIUS * (0.8f + 0.4f * breathe), ramp.core, (GLOW_ALPHA * (0.6f + 0.4f * breathe) + 0.4f * hit) * flicker)
            GlStateManager.func_179121_F()
        } finally {
            endEmissive()
            GlStateManager.func_179121_F()
        }
        emitEmbers(entity, rs, health)
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks)
    }

    /** Nothing here is textured; the block atlas is returned only because a texture is required. */
    override fun func_110775_a(entity: EntityShrineSphere): ResourceLocation = TextureMap.field_110575_b

    /** Switches to unlit, untextured, full-bright drawing, remembering the depth mask, blend and lightmap state. */
    private fun beginEmissive() {
        // These are read from GL directly, so endEmissive can restore the exact depth mask and
        // blend state.
        lastDepthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK)
        lastBlend = GL11.glIsEnabled(GL11.GL_BLEND)
        RenderHelper.func_74518_a()
        GlStateManager.func_179140_f()
        GlStateManager.func_179090_x()
        GlStateManager.func_179118_c()
        GlStateManager.func_179129_p()
        GlStateManager.func_179103_j(GL11.GL_SMOOTH)
        lastBrightnessX = OpenGlHelper.lastBrightnessX
        lastBrightnessY = OpenGlHelper.lastBrightnessY
        // The lightmap is pinned at 240, 240 for full brightness. The previous coordinates were
        // saved just above.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f)
    }

    /** Restores everything [beginEmissive] changed, back to vanilla's forward-render state. */
    private fun endEmissive() {
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY)
        GlStateManager.func_187441_d(1f)
        GlStateManager.func_179103_j(GL11.GL_FLAT)
        GlStateManager.func_179132_a(lastDepthMask)
        GlStateManager.func_187401_a(
            GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
        )
        // Blend, the depth mask and the lightmap go back to their captured values. Every other
        // setting is forced to a fixed state, whatever it was before.
        if (lastBlend) GlStateManager.func_179147_l() else GlStateManager.func_179084_k()
        GlStateManager.func_187407_a(GlStateManager.CullFace.BACK)
        GlStateManager.func_179089_o()
        GlStateManager.func_179141_d()
        GlStateManager.func_179098_w()
        GlStateManager.func_179145_e()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        RenderHelper.func_74519_b()
    }

    // ---- the gem's colour ramp: WRATH-tinted equator, orange under damage, white on a hit ----
    private class Ramp(health: Float, flash: Float) {
        val tip: FloatArray
        val equator: FloatArray
        val edge: FloatArray
        val core: FloatArray

        init {
            val danger = 1f - health
            // WRATH's tint, deepened to a crimson for the equator.
            val tint = rgb(ShrineEffect.WRATH.tintRgb)
            val crimson = floatArrayOf(tint[0] * 0.6f, tint[1] * 0.15f, tint[2] * 0.1f)
            val orange = floatArrayOf(1.0f, 0.45f, 0.08f)
            // When flash is 1, whiten turns every colour pure white.
            tip = whiten(floatArrayOf(1.0f, 0.85f, 0.45f), flash)
            // Equator burns hotter as HP drains: crimson -> deep orange.
            equator = whiten(mix(crimson, orange, danger * 0.8f), flash)
            // Edge wireframe brightens from orange toward amber.
            edge = whiten(mix(orange, floatArrayOf(1.0f, 0.75f, 0.3f), danger), flash)
            core = whiten(floatArrayOf(1.0f, 0.93f, 0.75f), flash)
        }

        private fun mix(a: FloatArray, b: FloatArray, t: Float): FloatArray =
            FloatArray(3) { a[it] + (b[it] - a[it]) * t }

        private fun whiten(c: FloatArray, t: Float): FloatArray =
            mix(c, floatArrayOf(1f, 1f, 1f), t)

        /**
         * This unpacks 0xRRGGBB. For example, 0xFF8000 gives (1.0, 0.502, 0.0).
         */
        private fun rgb(packed: Int): FloatArray = floatArrayOf(
            ((packed shr 16) and 0xFF) / 255f,
            ((packed shr 8) and 0xFF) / 255f,
            (packed and 0xFF) / 255f,
        )
    }

    // ---- animation helpers ----

    /** 1.0 for the first ticks of a hit, falling to 0.0 over the tail of the hurt window. */
    private fun hurtFlash(entity: EntityShrineSphere, partialTicks: Float): Float {
        // There is no flash when either hurt counter is zero, which also covers a zero-length
        // window.
        if (entity.field_70737_aN <= 0 || entity.field_70738_aO <= 0) return 0f
        val left = entity.field_70737_aN - partialTicks
        // With field_70738_aO = 10, ticks 10 to 8 hold at 1. After that the flash fades as left/7,
        // so at tick 1 with partialTicks 0.5 it is about 0.07. The floor of 1 prevents division by
        // zero.
        val fadeTicks = (entity.field_70738_aO - FLASH_SNAP_TICKS).coerceAtLeast(1)
        return if (entity.field_70737_aN > entity.field_70738_aO - FLASH_SNAP_TICKS) 1f else (left / fadeTicks).coerceIn(0f, 1f)
    }

    /**
     * Per-tick pseudo-random brightness between 0.35 and 1.0, hashed from the
     * tick and the entity id so neighbouring shrines flicker out of step.
     */
    private fun flickerAt(entity: EntityShrineSphere): Float {
        // The product wraps on int overflow. Bits 8 to 15 give 0 to 255, which maps to 0.35 to
        // 1.0. The value changes only once per tick.
        val h = (entity.field_70173_aa * 73856093) xor (entity.func_145782_y() * 19349663)
        return 0.35f + 0.65f * ((h ushr 8) and 0xFF) / 255f
    }

    /** One ember per [EMBER_INTERVAL_TICKS] ticks (every tick below [LOW_HEALTH]), at most once per tick. */
    private fun emitEmbers(entity: EntityShrineSphere, rs: Phase, health: Float) {
        // Rendering happens several times per tick, so this guard lets a tick spawn at most one
        // ember however many frames draw it.
        if (rs.lastEmberTick == entity.field_70173_aa) return
        rs.lastEmberTick = entity.field_70173_aa
        val interval = if (health < LOW_HEALTH) 1 else EMBER_INTERVAL_TICKS
        // With an interval of 4, embers appear only on ticks divisible by 4.
        if (entity.field_70173_aa % interval != 0) return
        val rng = entity.field_70170_p.field_73012_v
        // Each axis is offset by ±0.52 blocks around the centre. Embers rise at 0.02 to 0.04
        // blocks per tick.
        val cx = entity.field_70165_t + (rng.nextDouble() - 0.5) * EMBER_SPREAD
        val cy = entity.field_70163_u + entity.field_70131_O / 2.0 + (rng.nextDouble() - 0.5) * EMBER_SPREAD
        val cz = entity.field_70161_v + (rng.nextDouble() - 0.5) * EMBER_SPREAD
        // Below LOW_HEALTH about half of the sparks are smoke instead of flame.
        val type = if (health < LOW_HEALTH && rng.nextBoolean())
            EnumParticleTypes.SMOKE_NORMAL
        else
            EnumParticleTypes.FLAME
        entity.field_70170_p.func_175688_a(
            type, cx, cy, cz,
            0.0, 0.02 + rng.nextDouble() * 0.02, 0.0,
        )
    }

    // ---- geometry primitives: small world-space meshes ----

    /**
     * An octahedron of half-width [w] and half-height [h]: [tip] at the top and
     * bottom vertices, [equator] around the ring.
     */
    private fun octahedron(w: Float, h: Float, tip: FloatArray, equator: FloatArray, alpha: Float) {
        val eq = equatorOf(w)
        val tess = Tessellator.func_178181_a()
        val buf = tess.func_178180_c()
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f)
        for (i in 0 until 4) {
            val a = eq[i]
            val b = eq[(i + 1) % 4]
            // Upper and lower facet on this equator edge.
            vertex(buf, 0f, h, 0f, tip, alpha)
            vertex(buf, b[0], 0f, b[1], equator, alpha)
            vertex(buf, a[0], 0f, a[1], equator, alpha)
            vertex(buf, 0f, -h, 0f, tip, alpha)
            vertex(buf, a[0], 0f, a[1], equator, alpha)
            vertex(buf, b[0], 0f, b[1], equator, alpha)
        }
        tess.func_78381_a()
    }

    /** The same shell as [octahedron]'s eight facets, drawn as GL_LINES along their edges. */
    private fun octahedronEdges(w: Float, h: Float, colour: FloatArray, alpha: Float) {
        val eq = equatorOf(w)
        val tess = Tessellator.func_178181_a()
        val buf = tess.func_178180_c()
        buf.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f)
        // Each step adds two spokes and one equator segment. That makes 12 edges, or 24 vertices,
        // in total.
        for (i in 0 until 4) {
            val a = eq[i]
            val b = eq[(i + 1) % 4]
            vertex(buf, 0f, h, 0f, colour, alpha); vertex(buf, a[0], 0f, a[1], colour, alpha)
            vertex(buf, 0f, -h, 0f, colour, alpha); vertex(buf, a[0], 0f, a[1], colour, alpha)
            // Equator segment from a to b.
            vertex(buf, a[0], 0f, a[1], colour, alpha); vertex(buf, b[0], 0f, b[1], colour, alpha)
        }
        tess.func_78381_a()
    }

    /** The four equatorial vertices (+X, +Z, -X, -Z) at half-width [w]. */
    private fun equatorOf(w: Float): Array<FloatArray> = arrayOf(
        floatArrayOf(w, 0f), floatArrayOf(0f, w), floatArrayOf(-w, 0f), floatArrayOf(0f, -w),
    )

    /** Axis-aligned cube of half-edge [h], each face shaded slightly differently by its index. */
    private fun cube(h: Float, colour: FloatArray) {
        val tess = Tessellator.func_178181_a()
        val buf = tess.func_178180_c()
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f)
        val faces = arrayOf(
            floatArrayOf(-h, -h, -h, h, -h, -h, h, -h, h, -h, -h, h),  // bottom  (-Y)
            floatArrayOf(-h, h, -h, -h, h, h, h, h, h, h, h, -h),        // top     (+Y)
            floatArrayOf(-h, -h, -h, -h, h, -h, h, h, -h, h, -h, -h),    // front   (-Z)
            floatArrayOf(-h, -h, h, h, -h, h, h, h, h, -h, h, h),        // back    (+Z)
            floatArrayOf(-h, -h, -h, -h, -h, h, -h, h, h, -h, h, -h),    // left    (-X)
            floatArrayOf(h, -h, -h, h, h, -h, h, h, h, h, -h, h),        // right   (+X)
        )
        faces.forEachIndexed { index, f ->
            val shade = 0.8f + 0.04f * index
            val c = floatArrayOf(colour[0] * shade, colour[1] * shade, colour[2] * shade)
            for (v in 0 until 4) {
                vertex(buf, f[v * 3], f[v * 3 + 1], f[v * 3 + 2], c, 1.0f)
            }
        }
        tess.func_78381_a()
    }

    /** A [radius] disc in the XY plane, centre fading to transparent at the rim. */
    private fun glow(radius: Float, colour: FloatArray, alpha: Float) {
        val tess = Tessellator.func_178181_a()
        val buf = tess.func_178180_c()
        buf.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_181706_f)
        vertex(buf, 0f, 0f, 0f, colour, alpha.coerceIn(0f, 1f))
        // The loop is inclusive over 0..16, giving 17 rim points. The last one repeats the first
        // at 2π to close the fan. The rim alpha of 0 fades the disc out.
        for (i in 0..GLOW_SEGMENTS) {
            val a = i * (2f * Math.PI.toFloat() / GLOW_SEGMENTS)
            vertex(buf, MathHelper.func_76134_b(a) * radius, MathHelper.func_76126_a(a) * radius, 0f, colour, 0f)
        }
        tess.func_78381_a()
    }

    private fun vertex(buf: BufferBuilder, x: Float, y: Float, z: Float, c: FloatArray, alpha: Float) {
        buf.func_181662_b(x.toDouble(), y.toDouble(), z.toDouble()).func_181666_a(c[0], c[1], c[2], alpha).func_181675_d()
    }

    private companion object {
        /** Overall size multiplier of the gem. */
        const val VISUAL_SCALE = 1.3f
        /** Scale factor at zero health — the shrine shrinks as it loses health. */
        const val MIN_SCALE = 0.6f
        /** Per-axis spread of ember spawn positions around the gem's centre. */
        const val EMBER_SPREAD = 1.0399999618530273
        /** Health fraction below which the gem flickers and sheds embers every tick. */
        const val LOW_HEALTH = 0.3f

        // -- gem geometry --
        const val DIAMOND_HALF_W = 0.42f
        const val DIAMOND_HALF_H = 0.72f
        const val CORE_HALF = 0.16f

        // -- shell, edges and halo --
        const val SHELL_ALPHA = 0.55f
        const val EDGE_ALPHA = 0.95f
        const val EDGE_WIDTH = 2.0f
        const val HALO_SCALE = 1.20f
        /** Extra halo expansion at the top of the breathing cycle. */
        const val HALO_PULSE = 0.12f
        /** Baseline halo brightness. */
        const val HALO_ALPHA = 0.12f
        const val SHARDS = 3
        const val ORBIT_RADIUS = 0.85f
        /** Orbit elevation from the equator (x-tilt). */
        const val ORBIT_TILT = 20f
        /** Orbit rate as a multiple of the spin, negative so shards counter-orbit the spin. */
        const val ORBIT_RATE = -0.6f
        const val SHARD_HALF_W = 0.060f
        const val SHARD_HALF_H = 0.130f
        /** Shard bob amplitude. */
        const val SHARD_BOB = 0.08f
        const val SHARD_ALPHA = 0.85f

        // -- billboarded glow --
        const val GLOW_RADIUS = 0.45f
        const val GLOW_ALPHA = 0.55f
        /** Triangle-fan segments around the glow disc. */
        const val GLOW_SEGMENTS = 16

        // -- per-tick animation increments (scaled by the frame's tick delta) --
        const val SPIN_DEG_PER_TICK = 2.0f
        /** Extra spin speed factor at zero health. */
        const val SPIN_BOOST = 3.0f
        const val PULSE_RAD_PER_TICK = 0.15f
        const val PULSE_BOOST = 1.5f
        /** Bob phase rate, rad/tick. */
        const val BOB_RAD_PER_TICK = 0.1f
        /** Precession rate, deg/tick. */
        const val PRECESS_DEG_PER_TICK = 1.1f
        /** Fixed precession tilt (x-rotation). */
        const val PRECESS_TILT = 12f
        /** Vertical bob amplitude in blocks, before [VISUAL_SCALE]. */
        const val BOB_AMPLITUDE = 0.08

        // -- hit feedback --
        /** Ticks at the start of the hurt window during which the flash stays at full strength. */
        const val FLASH_SNAP_TICKS = 3
        const val HIT_SWELL = 0.08f

        // -- embers: one spark per interval; every tick below the LOW_HEALTH fraction --
        const val EMBER_INTERVAL_TICKS = 4
        /** Upper clamp for a frame's tick delta. */
        const val MAX_FRAME_TICKS = 5f
    }
}
