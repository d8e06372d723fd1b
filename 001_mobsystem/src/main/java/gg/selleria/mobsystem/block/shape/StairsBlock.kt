/*
 * Wraps BlockStairs, using the default state of the spec preset's modelBlock as the stair model
 * and applying the spec's sound and preset settings.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec
import gg.selleria.mobsystem.block.spec.RenderLayer
import net.minecraft.block.BlockStairs
import net.minecraft.util.BlockRenderLayer

/**
 * Thin 1.12 wrapper around [BlockStairs] driven by a [BlockSpec].
 */
class StairsBlock(spec: BlockSpec) : BlockStairs(spec.preset.modelBlock.func_176223_P()) {

    private val layer: RenderLayer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * Passes both the spec layer and the superclass layer to layerOrSuper.
     */
    override fun func_180664_k(): BlockRenderLayer =
        layerOrSuper(layer, super.func_180664_k())
}
