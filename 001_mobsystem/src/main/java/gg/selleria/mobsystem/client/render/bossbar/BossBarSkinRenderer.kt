/*
 * Replaces the boss bar overlay for bars that have a skin. The bar's UUID is looked up in
 * BossBarSkins, the default drawing is cancelled, and background, empty and filled textures are
 * stacked, followed by an optional name. Bars without a skin fall through to normal rendering.
 */
package gg.selleria.mobsystem.client.render.bossbar

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Gui
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object BossBarSkinRenderer {

    @SubscribeEvent
    fun onBossInfo(event: RenderGameOverlayEvent.BossInfo) {
        // Returning before the cancel leaves bars without a skin to the default renderer.
        val skin = BossBarSkins.skinFor(event.bossInfo.func_186737_d()) ?: return
        event.isCanceled = true
        // With the skins defined in BossBarSkins, this is always 42.
        event.increment = skin.verticalIncrement

        val mc = Minecraft.func_71410_x()
        // Centre the scaled texture horizontally on screen
        val x = event.resolution.func_78326_a() / 2f - (skin.textureWidth * skin.scale) / 2f

        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        GlStateManager.func_179147_l()
        // Colour uses standard alpha blending, while the written alpha is taken from the source
        // alone.
        GlStateManager.func_187428_a(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO,
        )

        // The matrix is popped before the name is drawn, so the name is placed in unscaled screen
        // coordinates.
        GlStateManager.func_179094_E()
        // The translation is applied before the scale, so draws below use texture pixels. For
        // example, a width of 480 with 400 × 0.5 gives x = 240 − 100 = 140.
        GlStateManager.func_179109_b(x, event.y.toFloat(), 0f)
        GlStateManager.func_179152_a(skin.scale, skin.scale, 1f)
        drawWhole(mc, skin, skin.background)
        // Each layer covers the previous one, so background must come first.
        drawWhole(mc, skin, skin.empty)

        // Only the filled part of the bar region is drawn from the "full" texture
        val filledWidth = (event.bossInfo.func_186738_f().coerceIn(0f, 1f) * skin.barWidth).toInt()
        // For example, a fraction of 0.5 with barWidth 352 gives 176 pixels; a result of 0 skips
        // the draw.
        if (filledWidth > 0) {
            mc.func_110434_K().func_110577_a(skin.full)
            // Using the same u/v as the position crops the full texture exactly over the matching
            // part of the empty layer.
            Gui.func_146110_a(
                skin.barX, skin.barY,
                skin.barX.toFloat(), skin.barY.toFloat(),
                filledWidth, skin.barHeight,
                skin.textureWidth.toFloat(), skin.textureHeight.toFloat(),
            )
        }
        GlStateManager.func_179121_F()

        if (!skin.hideName) {
            val name = event.bossInfo.func_186744_e().func_150254_d()
            val font = mc.field_71466_p
            // The name is centred on the screen and drawn 9 pixels above the bar's top.
            val nameX = event.resolution.func_78326_a() / 2 - font.func_78256_a(name) / 2
            font.func_175063_a(name, nameX.toFloat(), event.y - 9f, 0xFFFFFF)
        }

        // Resets the colour and rebinds Gui.field_110324_m so the skin texture is not left bound.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f)
        mc.func_110434_K().func_110577_a(Gui.field_110324_m)
    }

    /**
     * Draws the whole texture 1:1 at the current origin; the caller's matrix positions and scales
     * it.
     */
    private fun drawWhole(mc: Minecraft, skin: BossBarSkin, texture: ResourceLocation) {
        mc.func_110434_K().func_110577_a(texture)
        Gui.func_146110_a(
            0, 0,
            0f, 0f,
            skin.textureWidth, skin.textureHeight,
            skin.textureWidth.toFloat(), skin.textureHeight.toFloat(),
        )
    }
}
