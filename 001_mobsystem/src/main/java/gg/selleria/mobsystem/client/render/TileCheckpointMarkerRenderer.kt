/*
 * Shows each checkpoint marker's area and number only to a player whose main-hand item is the
 * checkpoint wand. The render call first draws a wireframe around the 5×5×5 volume centred on the
 * marker block. It then draws a camera-facing label above the block, made of a dark translucent
 * backdrop and the marker's ordinal. Each helper pushes its own matrix and restores the GL state
 * it changed before popping, so neither draw depends on state left by the other.
 */
package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.registry.ItemRegistrar
import gg.selleria.mobsystem.tileentity.TileCheckpointMarker
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.RenderGlobal
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.util.math.AxisAlignedBB

/**
 * While the player holds [gg.selleria.mobsystem.registry.ItemRegistrar.checkpointWand], renders
 * each marker block's surrounding 5×5×5 volume as a wireframe plus a floating ordinal label.
 */
class TileCheckpointMarkerRenderer : TileEntitySpecialRenderer<TileCheckpointMarker>() {

    override fun func_192841_a(te: TileCheckpointMarker, x: Double, y: Double, z: Double, partialTicks: Float, destroyStage: Int, alpha: Float) {
        val player = Minecraft.func_71410_x().field_71439_g ?: return
        // Only the main hand is compared, by item identity, so a wand held in the off hand shows
        // nothing.
        if (player.func_184614_ca().func_77973_b() !== ItemRegistrar.checkpointWand) return

        drawVolumeWireframe(x, y, z)
        drawOrdinalLabel(te, x, y, z)
    }

    private fun drawVolumeWireframe(x: Double, y: Double, z: Double) {
        val half = 2.0
        // Runs from -2 to 3 on each axis relative to the block's corner, which is 5 blocks wide:
        // the marker block plus two blocks on every side.
        val box = AxisAlignedBB(-half, -half, -half, half + 1.0, half + 1.0, half + 1.0)

        GlStateManager.func_179094_E()
        GlStateManager.func_179137_b(x, y, z)
        GlStateManager.func_179090_x()
        GlStateManager.func_179140_f()
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA)
        GlStateManager.func_187441_d(2.0f)
        RenderGlobal.func_189697_a(box, 0.4f, 0.9f, 1.0f, 0.8f)
        // Line width goes back to 1 after the draw, and the colour is reset to opaque white before
        // the pop.
        GlStateManager.func_187441_d(1.0f)
        GlStateManager.func_179084_k()
        GlStateManager.func_179145_e()
        GlStateManager.func_179098_w()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        GlStateManager.func_179121_F()
    }

    private fun drawOrdinalLabel(te: TileCheckpointMarker, x: Double, y: Double, z: Double) {
        // A null font renderer skips only the label; the wireframe has already been drawn.
        val font = func_147498_b() ?: return
        // Ordinal 3 gives "#3", while 0 or a negative ordinal gives "#?".
        val text = if (te.ordinal > 0) "#${te.ordinal}" else "#?"
        // Integer division, so a text 13 pixels wide gives 6.
        val halfWidth = font.func_78256_a(text) / 2

        GlStateManager.func_179094_E()
        // Centres the label over the block, 1.5 above its base.
        GlStateManager.func_179137_b(x + 0.5, y + LABEL_HEIGHT, z + 0.5)
        GlStateManager.func_187432_a(0f, 1f, 0f)
        val renderManager = Minecraft.func_71410_x().func_175598_ae()
        // Turning by the viewer's yaw and pitch makes the label face the camera. When the
        // third-person setting is 2, the pitch sign is flipped.
        GlStateManager.func_179114_b(-renderManager.field_78735_i, 0f, 1f, 0f)
        GlStateManager.func_179114_b((if (renderManager.field_78733_k.field_74320_O == 2) -1f else 1f) * renderManager.field_78732_j, 1f, 0f, 0f)
        // The negative X and Y scale flips the font's downward Y axis so the text reads upright
        // and not mirrored.
        GlStateManager.func_179152_a(-LABEL_SCALE, -LABEL_SCALE, LABEL_SCALE)

        GlStateManager.func_179140_f()
        // With depth writes and the depth test both off, the label shows through blocks and leaves
        // no depth behind.
        GlStateManager.func_179132_a(false)
        GlStateManager.func_179097_i()
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA)
        GlStateManager.func_179090_x()
        val tessellator = Tessellator.func_178181_a()
        val buffer = tessellator.func_178180_c()
        // Mode 7 draws quads, and each vertex in the position-and-colour format carries only a
        // position and an RGBA colour, so texturing stays off for the backdrop.
        buffer.func_181668_a(7, DefaultVertexFormats.field_181706_f)
        // Pads the text by 2 units on each side and spans -2 to 9 vertically, drawn in black at
        // 40% alpha.
        buffer.func_181662_b(-halfWidth - 2.0, -2.0, 0.0).func_181666_a(0f, 0f, 0f, 0.4f).func_181675_d()
        buffer.func_181662_b(-halfWidth - 2.0, 9.0, 0.0).func_181666_a(0f, 0f, 0f, 0.4f).func_181675_d()
        buffer.func_181662_b(halfWidth + 2.0, 9.0, 0.0).func_181666_a(0f, 0f, 0f, 0.4f).func_181675_d()
        buffer.func_181662_b(halfWidth + 2.0, -2.0, 0.0).func_181666_a(0f, 0f, 0f, 0.4f).func_181675_d()
        tessellator.func_78381_a()
        // Texturing is turned back on before the text, since the font draws from its glyph
        // texture.
        GlStateManager.func_179098_w()

        // Starting at -halfWidth centres the text on the label's origin.
        font.func_78276_b(text, -halfWidth, 0, LABEL_COLOUR)

        // Depth test and depth writes are restored in the state they had on entry.
        GlStateManager.func_179126_j()
        GlStateManager.func_179132_a(true)
        GlStateManager.func_179084_k()
        GlStateManager.func_179145_e()
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        GlStateManager.func_179121_F()
    }

    /**
     * Returning true makes this a global renderer, so the label and the larger box are not culled
     * along with the block's own bounds.
     */
    override fun func_188185_a(te: TileCheckpointMarker) = true

    private companion object {
        const val LABEL_HEIGHT = 1.5
        const val LABEL_SCALE = 0.10666668f
        /**
         * The literal is too large for Int, so it is a Long and needs toInt() to become the ARGB
         * colour the font call takes.
         */
        const val LABEL_COLOUR = 0xFF66E6FF.toInt()
    }
}
