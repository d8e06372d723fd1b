package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.Block
import net.minecraft.util.BlockRenderLayer

/** The spec's layer, or the block's own layer when the spec says SOLID. */
internal fun Block.layerOrSuper(layer: RenderLayer, superLayer: BlockRenderLayer): BlockRenderLayer =
    if (layer == RenderLayer.SOLID) superLayer else layer.mcLayer
