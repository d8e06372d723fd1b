package gg.selleria.mobsystem.client.render.shrine

import gg.selleria.mobsystem.shrine.ShrineState
import gg.selleria.mobsystem.tileentity.TileShrine
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.util.EnumFacing
import org.lwjgl.opengl.GL11
import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer

/**
 * GeckoLib renderer for [TileShrine].
 *
 * Beyond the base render, this draws a second pass through [ShrineTintModel]
 * at full brightness, coloured by the effect's tint and scaled by a
 * state-dependent breathing multiplier.
 */
class ShrineRenderer private constructor(private val baseModel: ShrineGeoModel) :
    GeoBlockRenderer<TileShrine>(baseModel) {

    /** Stateless aside from the model it samples — safe to keep and reuse. */
    private val tintModel = ShrineTintModel(baseModel)

    // Public no-arg constructor that supplies a fresh base model to the private primary one.
    constructor() : this(ShrineGeoModel())

    override fun render(te: TileShrine, x: Double, y: Double, z: Double, partialTicks: Float, destroyStage: Int) {
        super.render(te, x, y, z, partialTicks, destroyStage)
        // super.render poses the base model's bones for this frame, and the tint pass copies those
        // poses, so it has to run after.
        renderTint(te, x, y, z, partialTicks)
    }

    override fun func_188185_a(te: TileShrine): Boolean =
        false

    private fun renderTint(te: TileShrine, x: Double, y: Double, z: Double, partialTicks: Float) {
        // Without a world there is no clock for the breath, so only the base pass is drawn. The
        // same holds when the tile has no effect.
        val world = te.func_145831_w() ?: return
        val effect = te.effect ?: return
        val breath = breath(world.func_82737_E(), partialTicks, te.state)
        // 8-bit channels → normalised floats, scaled by the breath multiplier.
        val r = (effect.tintRgb shr 16 and 0xFF).toFloat() / 255f * breath
        val g = (effect.tintRgb shr 8 and 0xFF).toFloat() / 255f * breath
        val b = (effect.tintRgb and 0xFF).toFloat() / 255f * breath

        GlStateManager.func_179094_E()
        try {
            // A return here still runs the finally block, so the matrix pushed above is always
            // popped.
            val model = tintModel.getModel(tintModel.getModelLocation(te)) ?: return
            tintModel.setLivingAnimations(te, getUniqueID(te), null)

            // Anchor the matrix at the TE origin (those are the `x y z` args),
            // lift it slightly, center it on the block and orient it.
            GlStateManager.func_179137_b(x, y, z)
            GlStateManager.func_179109_b(0f, 0.01f, 0f)
            GlStateManager.func_179137_b(0.5, 0.0, 0.5)
            // The facing is fixed at NORTH, not read from the tile.
            rotateBlock(EnumFacing.NORTH)

            Minecraft.func_71410_x().field_71446_o.func_110577_a(ShrineTintModel.TEXTURE)

            // Standard alpha blending over the base pass. The 0.1 cutoff drops
            // the tint texture's near-transparent texels.
            GlStateManager.func_179147_l()
            // Colour is blended, while the destination alpha is replaced by the source alpha.
            GlStateManager.func_187428_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO,
            )
            GlStateManager.func_179132_a(true)
            GlStateManager.func_179143_c(GL11.GL_LEQUAL)
            GlStateManager.func_179141_d()
            GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1f)

            // 0xF000F0 puts the maximum light level, 240, in both the block and sky halves, so the
            // tint ignores world lighting.
            render(model, te, partialTicks, 0xF000F0, r, g, b, 1.0f)
        } finally {
            // These run however the try exits. They leave depth, alpha test, blend and a white
            // colour at fixed values, so the tint's r, g, b don't carry into later draws.
            GlStateManager.func_179143_c(GL11.GL_LEQUAL)
            GlStateManager.func_179132_a(true)
            GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1f)
            GlStateManager.func_179084_k()
            GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
            GlStateManager.func_179121_F()
        }
    }

    companion object {
        /**
         * World ticks for one breath period, keyed to [ShrineState]: a slow
         * 3 s breath at rest, a quicker 0.8 s flutter while activating or
         * charging, a 1.5 s pulse while it works.
         */
        private const val IDLE_PERIOD_TICKS = 60.0
        private const val CHARGING_PERIOD_TICKS = 16.0
        private const val WORKING_PERIOD_TICKS = 30.0

        /**
         * Wrap for the world time before adding `partialTicks`, so the sine
         * input stays small. It is a common multiple of all three breath
         * periods, so the phase is continuous across the wrap.
         */
        private const val PHASE_WRAP_TICKS = 240L

        /**
         * Floor and amplitude of the breath scale. [breath] returns
         * `BREATH_FLOOR + BREATH_RANGE * (0.5 + 0.5 * sin(phase))` — the multiplier
         * bottoms out at `BREATH_FLOOR` (so the tint is never fully off) and peaks
         * at `BREATH_FLOOR + BREATH_RANGE = 1.0`.
         */
        private const val BREATH_FLOOR = 0.35f
        private const val BREATH_RANGE = 0.65f

        /**
         * Brightness multiplier for the tint pass in the given [ShrineState],
         * pulsing with the state's period. Bounded below by [BREATH_FLOOR]
         * and above by `BREATH_FLOOR + BREATH_RANGE`.
         */
        private fun breath(totalWorldTime: Long, partialTicks: Float, state: ShrineState): Float {
            // This `when` is exhaustive over the enum, so a new ShrineState won't compile until it
            // gets a period.
            val period = when (state) {
                ShrineState.IDLE -> IDLE_PERIOD_TICKS
                ShrineState.ACTIVATING, ShrineState.CHARGING -> CHARGING_PERIOD_TICKS
                ShrineState.WORKING -> WORKING_PERIOD_TICKS
            }
            // Wrap first, then add the sub-tick partial — keeps the operand of
            // sin in a tight range regardless of how long the world has been
            // alive. With PHASE_WRAP_TICKS being a common multiple of all three
            // pulse periods the breath is phase-exact across the wrap.
            val t = (totalWorldTime % PHASE_WRAP_TICKS).toDouble() + partialTicks
            val phase = 2.0 * Math.PI * t / period
            // Example at IDLE (period 60): t = 15 gives sin = 1 and a multiplier of 1.0, while t =
            // 45 gives sin = −1 and 0.35.
            return BREATH_FLOOR + BREATH_RANGE * (0.5f + 0.5f * Math.sin(phase).toFloat())
        }
    }
}
