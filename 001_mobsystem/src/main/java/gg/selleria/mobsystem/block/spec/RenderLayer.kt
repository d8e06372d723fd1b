/*
 * Mirrors the four vanilla BlockRenderLayer values one-to-one and exposes each through mcLayer.
 */
package gg.selleria.mobsystem.block.spec

import net.minecraft.util.BlockRenderLayer

enum class RenderLayer(val mcLayer: BlockRenderLayer) {
    SOLID(BlockRenderLayer.SOLID),
    CUTOUT(BlockRenderLayer.CUTOUT),
    CUTOUT_MIPPED(BlockRenderLayer.CUTOUT_MIPPED),
    TRANSLUCENT(BlockRenderLayer.TRANSLUCENT),
}
