/*
 * Draws each EntityShrineOrb as a flat, camera-facing quad cut from a 4x4 sprite sheet, tinted
 * with a pulsing purple and drawn at full lightmap brightness with alpha blending. func_76986_a
 * keeps its transforms inside a pushed matrix and puts lighting, blending and lightmap state back
 * before it calls the superclass. func_110775_a supplies the texture that func_180548_c is given
 * the entity for.
 */
package gg.selleria.mobsystem.client.render.shrine

import gg.selleria.mobsystem.entity.shrine.EntityShrineOrb
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.entity.Render
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.MathHelper
import org.lwjgl.opengl.GL11

class ShrineOrbRenderer(manager: RenderManager) : Render<EntityShrineOrb>(manager) {

    init {
        // Assigns the shadow constants to the inherited fields field_76989_e and field_76987_f
        // once per renderer.
        field_76989_e = SHADOW_SIZE
        field_76987_f = SHADOW_OPAQUE
    }

    override fun func_76986_a(
        entity: EntityShrineOrb,
        x: Double,
        y: Double,
        z: Double,
        entityYaw: Float,
        partialTicks: Float
    ) {
        // While field_188301_f is set, nothing is drawn and the superclass call is skipped too.
        if (this.field_188301_f) {
            return
        }

        GlStateManager.func_179094_E()
        GlStateManager.func_179109_b(x.toFloat(), y.toFloat(), z.toFloat())
        func_180548_c(entity)

        RenderHelper.func_74518_a()
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
        )

        // Animation frame from a 4x4 grid of 16px sprites in a 64px texture
        val frame = entity.field_70173_aa / 2 % FRAMES
        val u0 = frame % 4 * 16 / 64.0
        val u1 = (frame % 4 * 16 + 16) / 64.0
        val v0 = frame / 4 * 16 / 64.0
        val v1 = (frame / 4 * 16 + 16) / 64.0

        // Saves the current lightmap coordinates so the quad can be drawn at FULL_BRIGHT and the
        // earlier values put back afterwards.
        val brightnessX = OpenGlHelper.lastBrightnessX
        val brightnessY = OpenGlHelper.lastBrightnessY
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, FULL_BRIGHT, FULL_BRIGHT)

        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        // Pulse between the dark and light purple tints
        val phase = (entity.field_70173_aa + partialTicks) / 2f
        // (x+1)*0.5 maps a -1..1 wave onto t in 0..1. At t=0.5 the tint is (168, 84, 240).
        val t = (MathHelper.func_76126_a(phase) + 1f) * 0.5f
        // The endpoints are the channels of PURPLE_DARK and PURPLE_LIGHT written in decimal.
        val r = lerp(138, 199, t)
        val g = lerp(43, 125, t)
        val b = lerp(226, 255, t)

        GlStateManager.func_179109_b(0f, 0.1f, 0f)
        // Turns the quad toward the viewer using the render manager's angles field_78735_i and
        // field_78732_j.
        GlStateManager.func_179114_b(
			180f - field_76990_c.field_78735_i,
			0f,
			1f,
			0f
		)

        // When the setting field_74320_O equals 2, the X-axis angle is negated.
        val flip = if (field_76990_c.field_78733_k.field_74320_O == 2) -1f else 1f
        GlStateManager.func_179114_b(flip * -field_76990_c.field_78732_j, 1f, 0f, 0f)

        // Before scaling, the quad spans -0.5..0.5 across and -0.25..0.75 up. With entity.scale 1
        // it is 0.3 blocks wide.
        val size = SCALE * entity.scale
        GlStateManager.func_179152_a(size, size, size)

        val tessellator = Tessellator.func_178181_a()
        val buffer = tessellator.func_178180_c()
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181712_l)
        // Each vertex sets position, UV, colour at ALPHA and a fixed (0,1,0) normal. Bottom
        // corners take v1 and top corners take v0, so the sprite stands upright.
        buffer.func_181662_b(-0.5, -0.25, 0.0).func_187315_a(u0, v1).func_181669_b(r, g, b, ALPHA).func_181663_c(0f, 1f, 0f).func_181675_d()
        buffer.func_181662_b(0.5, -0.25, 0.0).func_187315_a(u1, v1).func_181669_b(r, g, b, ALPHA).func_181663_c(0f, 1f, 0f).func_181675_d()
        buffer.func_181662_b(0.5, 0.75, 0.0).func_187315_a(u1, v0).func_181669_b(r, g, b, ALPHA).func_181663_c(0f, 1f, 0f).func_181675_d()
        buffer.func_181662_b(-0.5, 0.75, 0.0).func_187315_a(u0, v0).func_181669_b(r, g, b, ALPHA).func_181663_c(0f, 1f, 0f).func_181675_d()
        tessellator.func_78381_a()

        // Restores the saved lightmap values before the remaining state is undone and the matrix
        // popped, so later draws start from the earlier state.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, brightnessX, brightnessY)
        GlStateManager.func_179084_k()
        GlStateManager.func_179101_C()
        RenderHelper.func_74519_b()
        GlStateManager.func_179121_F()

        // The superclass call runs after the pop, at the untransformed x, y, z.
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks)
    }

    override fun func_110775_a(entity: EntityShrineOrb): ResourceLocation = TEXTURE

    private fun lerp(from: Int, to: Int, t: Float): Int =
        (from + (to - from) * t).toInt().coerceIn(0, 255)

    private companion object {
        val TEXTURE = ResourceLocation("textures/entity/experience_orb.png")

        const val PURPLE_DARK = 0x8A2BE2
        const val PURPLE_LIGHT = 0xC77DFF
        const val ALPHA = 128

        const val FRAMES = 16
        const val SCALE = 0.3f
        const val FULL_BRIGHT = 240f
        const val SHADOW_SIZE = 0.15f
        const val SHADOW_OPAQUE = 0.75f
    }
}
