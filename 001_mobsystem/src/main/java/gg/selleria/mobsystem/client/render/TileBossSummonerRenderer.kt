/*
 * Shows a summoner block's position as a light-blue wireframe box drawn just inside its cube, only
 * to a player in creative mode. The render call pushes a matrix and translates to the block. It
 * disables texturing and lighting and enables alpha blending before drawing the lines, then
 * re-enables lighting and texturing, disables blending and pops the matrix.
 */
package gg.selleria.mobsystem.client.render

import gg.selleria.mobsystem.tileentity.TileBossSummoner
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.RenderGlobal
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer
import net.minecraft.util.math.AxisAlignedBB

/**
 * Renders a translucent wireframe cube in the world when the player is in creative mode.
 * Shows exactly where a [gg.selleria.mobsystem.tileentity.TileBossSummoner] is located.
 */
class TileBossSummonerRenderer : TileEntitySpecialRenderer<TileBossSummoner>() {

    override fun func_192841_a(te: TileBossSummoner, x: Double, y: Double, z: Double, partialTicks: Float, destroyStage: Int, alpha: Float) {
        // With no client player there is nothing to draw.
        val player = Minecraft.func_71410_x().field_71439_g ?: return
        // Only the player's creative-mode capability is checked; other players see nothing.
        if (!player.field_71075_bZ.field_75098_d) return

        GlStateManager.func_179094_E()
        GlStateManager.func_179137_b(x, y, z)
        GlStateManager.func_179090_x()
        GlStateManager.func_179140_f()
        GlStateManager.func_179147_l()
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA)
        GlStateManager.func_187441_d(2.0f)

        // Insetting 0.05 on every side keeps the lines off the block faces; the last four
        // arguments are red, green, blue and alpha.
        RenderGlobal.func_189697_a(
            AxisAlignedBB(0.05, 0.05, 0.05, 0.95, 0.95, 0.95),
            0.3f, 0.5f, 1.0f, 0.8f
        )

        GlStateManager.func_179145_e()
        GlStateManager.func_179084_k()
        GlStateManager.func_179098_w()
        GlStateManager.func_179121_F()
    }

    /**
     * Returning false keeps this renderer out of the global set.
     */
    override fun func_188185_a(te: TileBossSummoner) = false
}
