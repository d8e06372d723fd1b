/*
 * Rotated pillar built from one BlockSpec: the material goes to the superclass, and init applies
 * the sound and the preset.
 */
package gg.selleria.mobsystem.block.shape

import gg.selleria.mobsystem.block.spec.BlockSpec

import net.minecraft.block.BlockRotatedPillar
import net.minecraft.util.BlockRenderLayer

/**
 * Axis-rotated pillar built from a single [BlockSpec].
 */
class PillarBlock(spec: BlockSpec) : BlockRotatedPillar(spec.preset.material) {

    private val layer = spec.renderLayer

    init {
        func_149672_a(spec.preset.soundType)
        applyPreset(spec)
    }

    /**
     * Passes the superclass layer to layerOrSuper as the fallback.
     */
    override fun func_180664_k(): BlockRenderLayer = layerOrSuper(layer, super.func_180664_k())
}
