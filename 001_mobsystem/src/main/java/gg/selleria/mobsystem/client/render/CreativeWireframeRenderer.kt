/*
 * Draws an inset wireframe cube in the renderer's fixed colour at 0.8 alpha. Nothing is drawn
 * unless a local player exists and has the creative flag. Every GL state change is made inside a
 * pushed matrix and undone afterwards in reverse order.
 */
package gg.selleria.mobsystem.client.render

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.RenderGlobal
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.AxisAlignedBB

/**
 * Draws a translucent wireframe box around a tile entity, only while the local player is in
 * creative mode.
 */
class CreativeWireframeRenderer<T : TileEntity>(
    private val red: Float,
    private val green: Float,
    private val blue: Float,
) : TileEntitySpecialRenderer<T>() {

    override fun func_192841_a(
        te: T,
        x: Double,
        y: Double,
        z: Double,
        partialTicks: Float,
        destroyStage: Int,
        alpha: Float,
    ) {
        // No local player, such as outside a world, means nothing is drawn.
        val player = Minecraft.func_71410_x().field_71439_g ?: return
        if (!player.field_71075_bZ.field_75098_d) return

        GlStateManager.func_179094_E()
        GlStateManager.func_179137_b(x, y, z)
        GlStateManager.func_179090_x()
        GlStateManager.func_179140_f()
        GlStateManager.func_179147_l()
        // Standard alpha blending lets the 0.8 alpha set below show the block behind the lines.
        GlStateManager.func_187401_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
        )
        GlStateManager.func_187441_d(2.0f)

        // Inset unit box so neighbouring boxes don't overlap.
        RenderGlobal.func_189697_a(
            AxisAlignedBB(0.05, 0.05, 0.05, 0.95, 0.95, 0.95),
            red, green, blue, 0.8f,
        )

        // Restores state in the reverse order of the changes above, ending with the pop that
        // undoes the translate.
        GlStateManager.func_179145_e()
        GlStateManager.func_179084_k()
        GlStateManager.func_179098_w()
        GlStateManager.func_179121_F()
    }

    override fun func_188185_a(te: T) = false
}
