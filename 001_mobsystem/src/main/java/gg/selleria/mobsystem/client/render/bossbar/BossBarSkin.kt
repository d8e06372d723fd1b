/*
 * Holds the three texture layers, the texture size and fill region in texture pixels, and the draw
 * scale and spacing for one boss bar style.
 */
package gg.selleria.mobsystem.client.render.bossbar

import net.minecraft.util.ResourceLocation

data class BossBarSkin(
    val background: ResourceLocation,
    val empty: ResourceLocation,
    val full: ResourceLocation,
    val textureWidth: Int,
    val textureHeight: Int,
    val barX: Int,
    val barY: Int,
    val barWidth: Int,
    val barHeight: Int,
    val scale: Float,
    val verticalIncrement: Int,
    val hideName: Boolean,
)
